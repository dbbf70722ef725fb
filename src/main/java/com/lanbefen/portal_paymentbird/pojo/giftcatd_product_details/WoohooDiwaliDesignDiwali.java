package com.lanbefen.portal_paymentbird.pojo.giftcatd_product_details;

import java.io.Serializable;

/**
 * Gson model of one card theme; nothing reads its members.
 */
public class WoohooDiwaliDesignDiwali implements Serializable {
}
