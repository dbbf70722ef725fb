package com.lanbefen.portal_paymentbird.pojo.earning_reports;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the commission earned per recharge in a date range.
 */
public class MyEarning extends Reply<List<MyEarningData>> {
}
