package com.lanbefen.portal_paymentbird.pojo.balance;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the wallet balance; Data holds the balance as text.
 */
public class GetBalance extends Reply<String> {
}
