/*
 * Drives the top-level pager. Fragments are fixed by position: 0 is the tense lessons, 1 the tense
 * tables, 2 practice and 3 the practice list. The page count and titles come from the titles list,
 * so its length decides how many pages appear. Any position past 3 gets another lessons page.
 */
package com.bratedex.app.en.entenses.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bratedex.app.en.entenses.fragment.LearnTenseFragment;
import com.bratedex.app.en.entenses.fragment.LearnTenseTableFragment;
import com.bratedex.app.en.entenses.fragment.PracticeListFragment;
import com.bratedex.app.en.entenses.fragment.PracticeTenseFragment;

import java.util.ArrayList;

public class TopicPagerAdapter extends FragmentPagerAdapter {
    ArrayList<String> contents;
    ArrayList<String> titles;

    public TopicPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<String> contents) {
        super(fm);
        this.contents=contents;
        this.titles = titles;
    }

    // fragment for the given page
    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment through the class's newInstance factory; the pager base
        // class decides when getItem is called.
        Fragment fragment=null;
        switch (position){
            case 0:
                fragment = LearnTenseFragment.newInstance();
                break;
            case 1:
                fragment = LearnTenseTableFragment.newInstance();
                break;
            case 2:
                fragment = PracticeTenseFragment.newInstance();
                break;
            case 3:
                fragment = PracticeListFragment.newInstance();
                break;
            // Positions beyond 3 fall back to the lessons fragment. For example, a five-entry
            // titles list shows lessons again on page 4.
            default:
                fragment = LearnTenseFragment.newInstance();
                break;
        }
        return fragment;
    }

    // page count
    @Override
    public int getCount() {
        // The count comes from titles rather than from the four fixed cases above, so a shorter
        // list hides the later pages.
        return titles.size();
    }

    // page title
    @Override
    public CharSequence getPageTitle(int position) {
        // Out-of-range positions get a null title rather than throwing.
        return position < titles.size() ? titles.get(position) : null;
    }
}
