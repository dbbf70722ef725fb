package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.recipient_listezmoney;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the sender's beneficiary list.
 */
public class RecipientDetailsEzmoney extends Reply<Data> {
}
