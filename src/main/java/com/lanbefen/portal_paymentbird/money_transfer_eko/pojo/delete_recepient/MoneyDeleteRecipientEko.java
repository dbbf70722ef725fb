package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.delete_recepient;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of a recipient deletion: Status and Remarks.
 */
public class MoneyDeleteRecipientEko extends Reply<String> {
}
