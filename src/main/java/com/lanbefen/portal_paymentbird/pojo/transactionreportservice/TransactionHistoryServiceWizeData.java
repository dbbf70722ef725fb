package com.lanbefen.portal_paymentbird.pojo.transactionreportservice;

import com.lanbefen.portal_paymentbird.pojo.recharge_history.TransHistoryData;

/**
 * One recharge of the report of one service: the same row as TransHistoryData.
 */
public class TransactionHistoryServiceWizeData extends TransHistoryData {
}
