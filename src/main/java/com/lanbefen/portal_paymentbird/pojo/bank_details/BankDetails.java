package com.lanbefen.portal_paymentbird.pojo.bank_details;

import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the company's deposit banks.
 */
public class BankDetails extends Reply<List<BankDetailsData>> {
}
