package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.login;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the sender search; Data holds the Eko-style sender status.
 */
public class MoneyLoginEko extends Reply<Data> {
}
