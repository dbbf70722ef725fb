package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.refund_otp;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the refund OTP, refund and transaction inquiry calls.
 */
public class RefundOTP extends Reply<Data> {
}
