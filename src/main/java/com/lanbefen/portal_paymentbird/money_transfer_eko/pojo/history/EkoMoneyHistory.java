package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.history;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the sender's transfer history.
 */
public class EkoMoneyHistory extends Reply<List<EkoMoneyData>> {
}
