package com.lanbefen.portal_paymentbird.pojo.summary.commition_summary_report;

import com.lanbefen.portal_paymentbird.pojo.Reply;
import com.lanbefen.portal_paymentbird.pojo.earning_reports.MyEarningData;

import java.util.List;

/**
 * Gson reply of the commission per recharge in a date range. Its rows have the earning report
 * shape.
 */
public class CommitionSummaryReport extends Reply<List<MyEarningData>> {
}
