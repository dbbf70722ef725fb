package com.lanbefen.portal_paymentbird.pojo.view_product;

/**
 * Gson reply of the product search; nothing reads its members.
 */
public class ViewProduct {
}
