/*
 * Checks that each of two layouts on the money transfer chooser starts its own module's login
 * screen, comparing class names.
 */
package com.lanbefen.portal_paymentbird.activities;

import com.lanbefen.portal_paymentbird.AppTest;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.MoneyLoginActivityEkoEasy_Pay;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MoneyTransferMainActivityTest extends AppTest {
    @Test
    public void chooserOpensEachModule() {
        loginAs("retailer1", "pass123");
        MoneyTransferMainActivity screen = Robolectric.setupActivity(MoneyTransferMainActivity.class);
        screen.findViewById(R.id.layoutmoney1).performClick();
        // getNextStartedActivity consumes the intent it returns, so the second read gets the
        // intent from the second click.
        assertEquals(MoneyLoginActivityEkoEasy_Pay.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.layoutmoney2).performClick();
        assertEquals("com.lanbefen.portal_paymentbird.money_transfer_spaisa.MoneyLoginActivitySPaisa",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
