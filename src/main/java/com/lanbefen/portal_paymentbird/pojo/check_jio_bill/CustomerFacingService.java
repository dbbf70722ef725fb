package com.lanbefen.portal_paymentbird.pojo.check_jio_bill;

/**
 * Gson model of one customer facing service of the bill check; none of its values is read.
 */
public class CustomerFacingService {
}
