package com.lanbefen.portal_paymentbird.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.adapter.ViewPagerPlansAdapter;

/**
 * The plans of a circle and operator in six tabs; a picked plan returns result code 200 with its
 * "Amount".
 */
public class RechargePlansActivity extends MainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.history, frameLayout);
        setTitle("Browse Plans");
        // The plan tabs read the operator under "operator", the form sends it as "operatorName".
        Bundle bundle = new Bundle();
        bundle.putString("circleName", getIntent().getStringExtra("circleName"));
        bundle.putString("operator", getIntent().getStringExtra("operatorName"));
        TabLayout tabs = findViewById(R.id.detail_tabs);
        ViewPager pager = findViewById(R.id.viewpager);
        for (String title : new String[]{"Topup", "Full Talk Time", "3G", "2G", "Roaming", "Special"}) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        pager.setAdapter(new ViewPagerPlansAdapter(getSupportFragmentManager(), tabs.getTabCount(), bundle));
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }
}
