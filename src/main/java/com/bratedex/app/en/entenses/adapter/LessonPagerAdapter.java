/*
 * Pages through one lesson using the title and content lists held by the caller. Every position
 * before the last shows the matching content string in a WebContentFragment. The last position
 * shows a NoteFragment built from mode and tenseId. The page count comes from titles alone.
 */
package com.bratedex.app.en.entenses.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bratedex.app.en.entenses.fragment.NoteFragment;
import com.bratedex.app.en.entenses.fragment.WebContentFragment;

import java.util.ArrayList;

public class LessonPagerAdapter extends FragmentPagerAdapter {
    ArrayList<String> contents;
    ArrayList<String> titles;
    int mode,tenseId;
    public LessonPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<String> contents, int mode, int tenseId) {
        super(fm);
        this.contents=contents;
        this.titles = titles;
        this.mode = mode;
        this.tenseId = tenseId;
    }

    // content pages first, the last page is the note page
    @Override
    public Fragment getItem(int position) {
        // The last position is the note page. For example, with 3 section titles plus Note there
        // are 4 pages: positions 0 to 2 are web pages and 3 is the note. contents needs at least
        // titles.size()-1 entries.
        if (position<(titles.size()-1)) {
            System.out.println("GetItem:"+position+":"+contents.get(position));
            return WebContentFragment.newInstance(contents.get(position));
        }else {
            return NoteFragment.newInstance(mode,tenseId);
        }
    }

    // page count
    @Override
    public int getCount() {
        // The count follows titles only, so contents must hold an entry for every page before the
        // Note page.
        return titles.size();
    }

    // page title
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end get a null title instead of an exception.
        return position < titles.size() ? titles.get(position) : null;
    }
}
