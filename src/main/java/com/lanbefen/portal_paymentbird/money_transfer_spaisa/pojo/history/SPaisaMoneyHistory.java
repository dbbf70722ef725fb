package com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.history;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the sender's transaction history.
 */
public class SPaisaMoneyHistory extends Reply<Data> {
}
