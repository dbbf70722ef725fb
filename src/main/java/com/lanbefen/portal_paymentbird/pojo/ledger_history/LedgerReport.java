package com.lanbefen.portal_paymentbird.pojo.ledger_history;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the wallet ledger in a date range.
 */
public class LedgerReport extends Reply<List<LedgerHistoryData>> {
}
