package com.lanbefen.portal_paymentbird.pojo.userchildelist;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the users under the logged in user.
 */
public class UserChild extends Reply<List<UserChildData>> {
}
