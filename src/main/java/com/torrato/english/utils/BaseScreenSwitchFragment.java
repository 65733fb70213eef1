/*
 * Fragment counterpart of the activity helper: screenChecked rebuilds a RecyclerView's grid for
 * the host activity's orientation, replacing the previous spacing decoration and layout manager
 * with new ones that share the same column count.
 */
package com.torrato.english.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torrato.english.enums.ScreenEnums;
import com.torrato.english.system.AppContext;

import foundation.base.fragment.BaseFragment;
import foundation.util.DpUtil;
import foundation.util.GridSpacingItemDecoration;

import java.util.Objects;

public class BaseScreenSwitchFragment extends BaseFragment {

    /**
     * Last decoration added, removed on the next call so spacing does not accumulate.
     */
    private GridSpacingItemDecoration decoration;

    protected void screenChecked(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        recyclerView.removeItemDecoration(decoration);
        // getActivity() is null while the fragment is detached, so requireNonNull makes the call
        // throw NullPointerException at that point rather than continue.
        if (AppContext.isLandscape(Objects.requireNonNull(getActivity()))) {
            decoration = new GridSpacingItemDecoration(ScreenEnums.LANDSCAPE.getCode(), DpUtil.dip2px(10), false);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setLayoutManager(new GridLayoutManager(Objects.requireNonNull(getActivity()), ScreenEnums.LANDSCAPE.getCode(), GridLayoutManager.VERTICAL, false));
        } else {
            decoration = new GridSpacingItemDecoration(ScreenEnums.PORTRAIT.getCode(), DpUtil.dip2px(10), false);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setLayoutManager(new GridLayoutManager(Objects.requireNonNull(getActivity()), ScreenEnums.PORTRAIT.getCode(), GridLayoutManager.VERTICAL, false));
        }

    }
}
