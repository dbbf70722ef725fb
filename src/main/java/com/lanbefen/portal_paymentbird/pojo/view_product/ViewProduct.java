package com.lanbefen.portal_paymentbird.pojo.view_product;

import com.lanbefen.portal_paymentbird.pojo.Reply;
import com.lanbefen.portal_paymentbird.pojo.gift_card_product.GiftCardProductData;

import java.util.List;

/**
 * Gson reply of the product search: the gift card products whose name holds the text.
 */
public class ViewProduct extends Reply<List<GiftCardProductData>> {
}
