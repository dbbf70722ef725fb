package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.user_register;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the sender registration; Data status 0 means an OTP was sent.
 */
public class MoneyREgisterEko extends Reply<RegisterData> {
}
