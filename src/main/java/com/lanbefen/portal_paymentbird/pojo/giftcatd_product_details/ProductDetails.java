package com.lanbefen.portal_paymentbird.pojo.giftcatd_product_details;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of one gift card product's details.
 */
public class ProductDetails extends Reply<Data> {
}
