package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.history;

/**
 * One transfer of the history; same shape as the Eko module's EkoMoneyData.
 */
public class EkoMoneyData
        extends com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.history.EkoMoneyData {
}
