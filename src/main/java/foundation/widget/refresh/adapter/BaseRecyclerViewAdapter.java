/*
 * Adds no members; the constructor passes context and list straight to BaseRecyclerAdapter, so all
 * behaviour is the base class's.
 */
package foundation.widget.refresh.adapter;

import android.content.Context;

import java.util.List;

import foundation.base.adapter.BaseRecyclerAdapter;

/**
 * Adapter of the refreshable lists (RefreshFragment); the same as BaseRecyclerAdapter.
 */
public abstract class BaseRecyclerViewAdapter<T> extends BaseRecyclerAdapter<T> {

    public BaseRecyclerViewAdapter(Context context, List<T> list) {
        super(context, list);
    }
}
