/*
 * Supplies a fixed set of ten pages to a view pager, and each page is a PageFragment created for
 * its position index.
 */
package com.Telvato.FiltersforSelfie.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.Telvato.FiltersforSelfie.ui.PageFragment;

public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    final int PAGE_COUNT = 10;
    /**
     * Holds one title per page, so its length has to match PAGE_COUNT or getPageTitle would run
     * past the array.
     */
    private String tabTitles[] = new String[]{"", "", "", "", "", "", "", "", "", ""};

    public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment manager asks for a page only when it has no fragment for that position yet,
        // so one instance may be reused across visits.
        return PageFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
