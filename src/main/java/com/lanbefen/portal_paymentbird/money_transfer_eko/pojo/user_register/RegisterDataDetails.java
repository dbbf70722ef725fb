package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.user_register;

/**
 * The "data" object of a registration reply; nothing in it is read.
 */
public class RegisterDataDetails {
}
