package com.lanbefen.portal_paymentbird.pojo.summary_report;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the day by day summary report.
 */
public class SummaryReport extends Reply<List<SummaryReportData>> {
}
