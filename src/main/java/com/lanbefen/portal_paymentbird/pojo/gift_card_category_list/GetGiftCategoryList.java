package com.lanbefen.portal_paymentbird.pojo.gift_card_category_list;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the gift card categories.
 */
public class GetGiftCategoryList extends Reply<List<GiftCategoryData>> {
}
