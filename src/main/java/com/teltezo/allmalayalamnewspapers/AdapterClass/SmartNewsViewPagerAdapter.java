/*
 * Holds an ordered list of page fragments and titles for a ViewPager, added in pairs by
 * addFragment so index i of both lists describes the same page. It also reads a color array from
 * resources to give each tab a color by position.
 */
package com.teltezo.allmalayalamnewspapers.AdapterClass;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.teltezo.allmalayalamnewspapers.R;

import java.util.ArrayList;
import java.util.List;

public class SmartNewsViewPagerAdapter extends FragmentPagerAdapter {
    Context context;
    List<Fragment> fragments = new ArrayList<Fragment>();
    List<String> titles = new ArrayList<String>();
    TypedArray colors;


    public SmartNewsViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        // The typed array is obtained once and kept for the adapter's whole life.
        colors =  context.getResources().obtainTypedArray(R.array.category_colors);
    }

    /**
     * Pages added after the adapter is set on a pager need notifyDataSetChanged before the pager
     * shows them.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; FragmentPagerAdapter calls this only when it has no
        // fragment for that position yet.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
    public String getTabAt(int position) {
        return titles.get(position);
    }

    public int getTabAtColor(int position) {
        // Colors repeat in a cycle: with five colors, position 7 uses index 2. An entry that is
        // not a color gives 0, and an empty array makes the modulo throw an ArithmeticException.
        return colors.getColor(position % colors.length(), 0);
    }
}
