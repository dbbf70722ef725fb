package com.lanbefen.portal_paymentbird.pojo.dispute_history;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the user's disputed transactions.
 */
public class DisputesHistory extends Reply<List<DisputesHistoryData>> {
}
