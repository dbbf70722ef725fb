package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo;

import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.money_transfer.MoneyTransferEko;

/**
 * Gson reply of a money transfer; same shape as MoneyTransferEko.
 */
public class MoneyTransferEkoEasyPay extends MoneyTransferEko {
}
