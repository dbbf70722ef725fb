package com.lanbefen.portal_paymentbird.pojo.summary.surcharge_summary_report;

import com.lanbefen.portal_paymentbird.pojo.Reply;
import com.lanbefen.portal_paymentbird.pojo.earning_reports.MyEarningData;

import java.util.List;

/**
 * Gson reply of the surcharge per recharge in a date range. Its rows have the earning report
 * shape, with the surcharge under Commission.
 */
public class SurchargeSummaryReport extends Reply<List<MyEarningData>> {
}
