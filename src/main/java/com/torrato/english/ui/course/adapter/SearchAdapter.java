/*
 * Turns a list of tab titles into pager pages, where each title picks one of three search
 * fragments and every page gets the current value of key under the "keyword" argument. key is read
 * inside getItem, so it must hold the search text before the pager asks for a page.
 * FragmentPagerAdapter keeps fragments it has already made, so changing key later does not reach
 * pages that already exist.
 */
package com.torrato.english.ui.course.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torrato.english.ui.course.fragment.SearchGuideFragment;
import com.torrato.english.ui.course.fragment.SearchTeacherFragment;
import com.torrato.english.ui.course.fragment.SearchVideoFragment;

import java.util.List;

public class SearchAdapter extends FragmentPagerAdapter {

    private List<String> list;
    private int type;
    String key;

    public SearchAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        this.list = list;

    }

    @Override
    public Fragment getItem(int position) {
        SearchTeacherFragment searchTeacherFragment;
        SearchVideoFragment searchVideoFragment;
        SearchGuideFragment searchGuideFragment;
        Bundle bundle = new Bundle();
        bundle.putString("keyword", key);
        // A String switch matches by equals, so a title must equal one of the three case strings
        // exactly to get a fragment.
        switch (list.get(position)) {
            case "\u5b66\u4e60\u6307\u5bfc":
                searchGuideFragment = new SearchGuideFragment();
                searchGuideFragment.setArguments(bundle);
                return searchGuideFragment;
            case "i+1\u8f93\u5165":
                searchVideoFragment = new SearchVideoFragment();
                searchVideoFragment.setArguments(bundle);
                return searchVideoFragment;
            case "1V1\u8f93\u51fa":
                searchTeacherFragment = new SearchTeacherFragment();
                searchTeacherFragment.setArguments(bundle);
                return searchTeacherFragment;
        }
        // Reached only for a title that matches none of the three cases.
        return null;
    }

    @Override
    public int getCount() {
        // Page count and page titles both come from the same list, so each tab label is the very
        // string that chose its fragment.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }

}
