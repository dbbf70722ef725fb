package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.verify_customer;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the customer OTP verify and resend calls: Status and Remarks.
 */
public class MoneyEzVerifyCustomer extends Reply<String> {
}
