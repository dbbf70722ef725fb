package com.lanbefen.portal_paymentbird.pojo.payment_request_history;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the user's payment requests in a date range.
 */
public class PaymentRequestHistory extends Reply<List<PaymentRequestHistoryData>> {
}
