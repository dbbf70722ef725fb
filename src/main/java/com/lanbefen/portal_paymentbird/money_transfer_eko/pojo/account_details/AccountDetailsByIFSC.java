package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.account_details;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of an account check; Data holds the account and its holder.
 */
public class AccountDetailsByIFSC extends Reply<Data> {
}
