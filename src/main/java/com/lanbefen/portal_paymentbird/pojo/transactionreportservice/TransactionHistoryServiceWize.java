package com.lanbefen.portal_paymentbird.pojo.transactionreportservice;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the recharge report of one service.
 */
public class TransactionHistoryServiceWize extends Reply<List<TransactionHistoryServiceWizeData>> {
}
