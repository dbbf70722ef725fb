package com.lanbefen.portal_paymentbird.pojo.summary.refund_report;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the refunded recharges in a date range.
 */
public class RefundReport extends Reply<List<RefundReportData>> {
}
