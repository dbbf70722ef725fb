package com.lanbefen.portal_paymentbird.money_transfer_spaisa.add_beneficary;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the sender registration and of the beneficiary add, delete and validate calls.
 */
public class AddBeneficaryResponse extends Reply<Data> {
}
