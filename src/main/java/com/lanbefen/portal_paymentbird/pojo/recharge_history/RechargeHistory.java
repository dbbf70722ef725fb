package com.lanbefen.portal_paymentbird.pojo.recharge_history;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of a recharge report.
 */
public class RechargeHistory extends Reply<List<TransHistoryData>> {
}
