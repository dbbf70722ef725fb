package com.lanbefen.portal_paymentbird.pojo.gift_card_product;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the gift card products of one category.
 */
public class GiftCardProduct extends Reply<List<GiftCardProductData>> {
}
