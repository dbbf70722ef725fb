package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.refund_otp;

import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.refund_otp.RefundOTP;

/**
 * Gson reply of the refund OTP, refund and inquiry calls; same shape as RefundOTP.
 */
public class RefundOTPEasy_Pay extends RefundOTP {
}
