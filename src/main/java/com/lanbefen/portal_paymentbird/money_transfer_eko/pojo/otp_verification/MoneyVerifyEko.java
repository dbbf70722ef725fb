package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.otp_verification;

import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.otp_verification.OTPData;
import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the customer OTP verify and resend calls.
 */
public class MoneyVerifyEko extends Reply<OTPData> {
}
