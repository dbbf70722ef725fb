package com.lanbefen.portal_paymentbird.pojo.giftcard_placeorder;

import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of a gift card order; only the status and remarks are read.
 */
public class GetPlaceOrder extends Reply<Object> {
}
