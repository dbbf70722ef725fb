package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.delete_recepient;

import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.delete_recepient.MoneyDeleteRecipientEko;

/**
 * Gson reply of a beneficiary deletion; same as MoneyDeleteRecipientEko.
 */
public class MoneyDeleteRecipientEkoEasy_Pay extends MoneyDeleteRecipientEko {
}
