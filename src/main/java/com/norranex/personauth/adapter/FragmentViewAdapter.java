package com.norranex.personauth.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norranex.personauth.fragment.BaseFragment;

import java.util.List;

/**
 * Pager adapter over the fragments handed to it, one page each in list order; a page's tab title
 * is the title its fragment carries (BaseFragment.setArguments).
 */
public class FragmentViewAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> mFragments;

    public FragmentViewAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        // Only the visible page is resumed, and off-screen pages go no further than started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept, not copied. Changing it needs notifyDataSetChanged(), because
        // getCount() reads it directly.
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A fragment given no title yields whatever getTitle() returns for it.
        return mFragments.get(position).getTitle();
    }
}
