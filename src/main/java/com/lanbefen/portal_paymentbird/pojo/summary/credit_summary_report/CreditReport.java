package com.lanbefen.portal_paymentbird.pojo.summary.credit_summary_report;

import com.lanbefen.portal_paymentbird.pojo.Reply;
import com.lanbefen.portal_paymentbird.pojo.ledger_history.LedgerHistoryData;

import java.util.List;

/**
 * Gson reply of the wallet credits in a date range; its rows have the ledger shape.
 */
public class CreditReport extends Reply<List<LedgerHistoryData>> {
}
