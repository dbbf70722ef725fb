/*
 * Wraps a delete-recipient response in an event holder: the constructor stores the given
 * reference, and the getter returns that same reference.
 */
package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__;

import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.delete_recepient.MoneyDeleteRecipientEkoEasy_Pay;

public class MoneyTransferDeleteEkoEventEasy_Pay {

    public MoneyDeleteRecipientEkoEasy_Pay getMoneyDeleteRecipientEko() {
        return moneyDeleteRecipientEko;
    }

    public MoneyTransferDeleteEkoEventEasy_Pay(MoneyDeleteRecipientEkoEasy_Pay moneyDeleteRecipientEko) {
        this.moneyDeleteRecipientEko = moneyDeleteRecipientEko;
    }

    MoneyDeleteRecipientEkoEasy_Pay moneyDeleteRecipientEko;
}
