package com.lanbefen.portal_paymentbird.pojo.user_profile;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the user profile.
 */
public class UserDetails extends Reply<List<UserDetailsData>> {
}
