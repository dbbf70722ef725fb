package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.login;

/**
 * Remaining limit of one pipe; same shape as the Eko module's Limit.
 */
public class Limit
        extends com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.login.Limit {
}
