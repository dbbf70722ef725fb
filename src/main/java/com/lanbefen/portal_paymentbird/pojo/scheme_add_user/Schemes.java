package com.lanbefen.portal_paymentbird.pojo.scheme_add_user;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the schemes a new user can be given.
 */
public class Schemes extends Reply<List<SchemesData>> {
}
