package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.recepient_list;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the sender's recipient list.
 */
public class MoneyRecipientEko extends Reply<RecipientData> {
}
