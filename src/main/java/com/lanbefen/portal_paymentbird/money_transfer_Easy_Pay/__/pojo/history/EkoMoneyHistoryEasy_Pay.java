package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.history;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the sender's transfer history, with this module's row type.
 */
public class EkoMoneyHistoryEasy_Pay extends Reply<List<EkoMoneyData>> {
}
