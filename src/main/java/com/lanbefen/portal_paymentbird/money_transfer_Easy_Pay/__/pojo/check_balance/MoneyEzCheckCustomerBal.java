package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.check_balance;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the sender balance: Remarks holds the balance, Data a "~"-separated record.
 */
public class MoneyEzCheckCustomerBal extends Reply<String> {
}
