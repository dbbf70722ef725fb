package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.check_customer;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the sender search: Remarks "Sender Exists" means a known sender.
 */
public class MoneyEzCheckCustomervalid extends Reply<String> {
}
