package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.otp_verification;

import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.otp_verification.MoneyVerifyEko;

/**
 * Gson reply of the customer OTP resend; same shape as MoneyVerifyEko.
 */
public class MoneyVerifyEkoEasy_Pay extends MoneyVerifyEko {
}
