package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.user_register;

/**
 * The "data" object of a registration reply; same as the Eko module's.
 */
public class RegisterDataDetails
        extends com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.user_register.RegisterDataDetails {
}
