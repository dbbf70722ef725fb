package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.add_ben_account_verify;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of an account check; Remarks holds the account holder's name.
 */
public class AccountVeryfyEz extends Reply<String> {
}
