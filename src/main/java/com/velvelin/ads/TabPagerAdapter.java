/*
 * Pages through a fixed list of channel fragments, with only the current fragment resumed and
 * every tab title empty.
 */
package com.velvelin.ads;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public List<BaseChannelFragment> fragments;


    public TabPagerAdapter(@NonNull FragmentManager fm, List<BaseChannelFragment> fragments) {
        // Delegates to the behavior constructor and then stores the list, which getCount and
        // getItem read directly. The list must not be null, and each position must lie within it.
        this(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public TabPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
