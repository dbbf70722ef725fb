package com.lanbefen.portal_paymentbird.pojo.web_details;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the white label site details.
 */
public class LogoUrldetails extends Reply<List<Datum>> {
}
