package com.lanbefen.portal_paymentbird.pojo.giftcatd_product_details;

import java.io.Serializable;

/**
 * Gson model of the product's _links object; nothing reads its members.
 */
public class Links implements Serializable {
}
