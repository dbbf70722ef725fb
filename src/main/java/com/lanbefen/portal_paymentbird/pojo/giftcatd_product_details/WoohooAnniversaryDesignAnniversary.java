package com.lanbefen.portal_paymentbird.pojo.giftcatd_product_details;

/**
 * Gson model of one card theme; nothing reads its members.
 */
public class WoohooAnniversaryDesignAnniversary {
}
