/*
 * Wraps a MoneyDeleteRecipientEko result in an event object: the constructor sets its only field,
 * and the getter reads it back unchanged.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko;

import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.delete_recepient.MoneyDeleteRecipientEko;

public class MoneyTransferDeleteEkoEvent {

    MoneyDeleteRecipientEko moneyDeleteRecipientEko;

    public MoneyDeleteRecipientEko getMoneyDeleteRecipientEko() {
        return moneyDeleteRecipientEko;
    }

    public MoneyTransferDeleteEkoEvent(MoneyDeleteRecipientEko moneyDeleteRecipientEko) {
        this.moneyDeleteRecipientEko = moneyDeleteRecipientEko;
    }
}
