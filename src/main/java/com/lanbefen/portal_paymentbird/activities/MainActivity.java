package com.lanbefen.portal_paymentbird.activities;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.utils.RestService;

/**
 * The shell of the app's screens: a toolbar over the frame that each screen inflates its own
 * layout into.
 */
public class MainActivity extends AppCompatActivity {
    protected FrameLayout frameLayout;
    protected RestService restService = new RestService();
    protected AlertDialog alertDialog;
    protected PrefUtils prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.main_toolbar));
        frameLayout = (FrameLayout) findViewById(R.id.main_content_frame);
        alertDialog = new AlertDialog.Builder(this).create();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
