/*
 * Serves pager pages from a fragment list supplied by the caller and held by reference. The page
 * count is the list size, and page n is the fragment at index n.
 */
package com.lanrobex.office.explorer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class RecentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public RecentPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int position) {
    	  return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    

}
