/*
 * Supplies the scrollable TabLayout above a ViewPager and swaps each tab's default label for a
 * TextView coloured from the pager's SmartNewsViewPagerAdapter. onCreateView must run before
 * setViewPager, which uses tabLayout, and the pager must already hold its adapter.
 */
package com.teltezo.allmalayalamnewspapers.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltezo.allmalayalamnewspapers.AdapterClass.SmartNewsViewPagerAdapter;

/**
 * The tab strip above a SmartNewsViewPagerAdapter's pages: one coloured tab a page.
 */
public class TabsFragment extends Fragment {
    TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabLayout = new TabLayout(getContext());
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        return tabLayout;
    }

    /**
     * The pager must already hold its SmartNewsViewPagerAdapter.
     */
    public void setViewPager(ViewPager viewPager) {
        SmartNewsViewPagerAdapter adapter = (SmartNewsViewPagerAdapter) viewPager.getAdapter();
        // setupWithViewPager creates one tab per adapter page and keeps tab selection and current
        // page in step both ways. It must run before getTabAt(i) below, which would otherwise find
        // no tabs.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            // MATCH_PARENT lets the background colour fill the whole tab, not just the text's
            // width.
            tab.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getTabAt(i));
            tab.setTextColor(Color.WHITE);
            tab.setBackgroundColor(adapter.getTabAtColor(i));
            tabLayout.getTabAt(i).setCustomView(tab);
        }
    }
}
