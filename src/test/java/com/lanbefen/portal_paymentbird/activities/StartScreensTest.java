/*
 * Drives four start-up screens under Robolectric and checks what each shows or stores: the
 * forgot-password form, the contact page, the profile page and the settings page. Each test sets
 * up its activity, acts on its views and reads the results through the AppTest helpers text and
 * dialogMessage. The contact and profile tests wait for their fields to fill before asserting. The
 * settings test then opens another screen to check that it uses what settings saved.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lanbefen.portal_paymentbird.AppTest;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.tabactivities.tab.MobileRechargeMainActivity;
import com.lanbefen.portal_paymentbird.helper.OtherPrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartScreensTest extends AppTest {
    @Test
    public void forgotPasswordSendsTheUserNameAndShowsTheAnswer() throws Exception {
        ForgetPassword screen = Robolectric.setupActivity(ForgetPassword.class);
        ((EditText) screen.findViewById(R.id.editBoxForget)).setText("retailer1");
        // Clicking sends the entered name. The reply is checked as the dialog message, and the
        // entry box is expected to be empty afterwards.
        screen.findViewById(R.id.btnForgetPassword).performClick();
        assertEquals("Your password has been sent to your mobile number 9876500001", dialogMessage());
        assertEquals("", text(screen, R.id.editBoxForget));
    }

    @Test
    public void contactUsShowsTheSiteDetails() throws Exception {
        OtherPrefUtils.saveToPrefs(context, "urldemo", "shop.example");
        ContactUs screen = Robolectric.setupActivity(ContactUs.class);
        // The contact details are filled after setup, so the test waits on the number field before
        // reading any of them.
        waitUntil(() -> !text(screen, R.id.contact_number).isEmpty());
        assertEquals("Demo Portal - Recharge and bill payment", text(screen, R.id.contact_title));
        assertEquals("1800-200-300", text(screen, R.id.contact_number));
        assertEquals("Email :care@shop.example", text(screen, R.id.contact_email));
        assertEquals("Website :https://shop.example", text(screen, R.id.contact_website));
        assertTrue(text(screen, R.id.contact_address).contains("12 Market Road, Pune"));
    }

    @Test
    public void profileShowsTheLoggedInUser() throws Exception {
        // Logging in first gives the profile screen a user whose stored name, mobile, firm and PAN
        // it can show.
        loginAs("retailer1", "pass123");
        ProfileActivity screen = Robolectric.setupActivity(ProfileActivity.class);
        waitUntil(() -> !text(screen, R.id.txtUserName).isEmpty());
        assertEquals("retailer1", text(screen, R.id.txtUserName));
        assertEquals("9876500001", text(screen, R.id.txtUserMobile));
        assertEquals("Ravi Mobiles", text(screen, R.id.txtFarmName));
        assertEquals("ABCDE1234F", text(screen, R.id.txtPanNo));
    }

    @Test
    public void settingsChangeTheScreensThatReadThem() {
        SettingsActivity screen = Robolectric.setupActivity(SettingsActivity.class);
        ((SwitchCompat) screen.findViewById(R.id.switchTheme)).setChecked(true);
        ((RadioButton) screen.findViewById(R.id.radioColorGreen)).setChecked(true);
        // Toggling the switch and the green radio button writes straight into the default shared
        // preferences, under theme_switch and mythemeColor.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("theme_switch", false));
        assertEquals(ContextCompat.getColor(context, R.color.green),
                PreferenceManager.getDefaultSharedPreferences(context).getInt("mythemeColor", 0));
        // A fresh settings screen must read the saved colour back and show the green button as
        // checked.
        assertTrue(((RadioButton) Robolectric.setupActivity(SettingsActivity.class).findViewById(R.id.radioColorGreen)).isChecked());
        loginAs("retailer1", "pass123");
        MobileRechargeMainActivity recharge = Robolectric.setupActivity(MobileRechargeMainActivity.class);
        // With the dark theme on and green saved, the recharge screen paints its button green and
        // its top-up area with the dark background colour.
        assertEquals(ContextCompat.getColor(context, R.color.green), ((ColorDrawable) recharge.findViewById(R.id.mbtnRecharge).getBackground()).getColor());
        assertEquals(ContextCompat.getColor(context, R.color.dark_theme_rect_background), ((ColorDrawable) recharge.findViewById(R.id.top_up).getBackground()).getColor());
    }
}
