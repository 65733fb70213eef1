/*
 * onCreateContentView inflates getLayoutId. onViewCreated connects the RecyclerView to an adapter
 * over the shared dataList, hooks up pull-to-refresh and the scroll listener, calls initData and
 * starts the first load. The loading and hasMore flags allow at most one request at a time and
 * stop paging after an empty page. Every loadListData must end in setListData, even with null;
 * otherwise loading stays true and no further page is requested.
 */
package foundation.base.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.common.library.R;

import java.util.ArrayList;
import java.util.List;

import foundation.widget.recyclerView.SpaceItemDecoration;
import foundation.widget.refresh.adapter.BaseRecyclerViewAdapter;

/**
 * Paged list with pull-to-refresh and load-more. The layout from getLayoutId must hold a
 * SwipeRefreshLayout with id swipe_refresh and a RecyclerView with id recyclerView. The list is
 * loaded on first show (page 1), on refresh (page 1) and when scrolled to its end (next page);
 * loadListData fetches page kPage and hands the result to setListData.
 */
public abstract class RefreshFragment extends BaseFragment {

    /** Page being loaded, from 1. */
    protected int kPage = 1;

    /**
     * This one list instance feeds the adapter; it changes only in setListData, which then calls
     * notifyDataSetChanged.
     */
    private final List<Object> dataList = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private BaseRecyclerViewAdapter<Object> adapter;
    private boolean loading;
    private boolean hasMore = true;

    public abstract int getLayoutId();

    /** Called once the view is set up, before the first load. */
    protected abstract void initData();

    public abstract void loadListData();

    /**
     * Receives only the view type and no parent, so the holder must build its own view.
     */
    public abstract RecyclerView.ViewHolder getViewHolder(int viewType);

    /**
     * itemData is dataList.get(position), fetched for the subclass.
     */
    public abstract void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object itemData);

    /** Gap between list items in px. */
    protected int getSpacingInPixels() {
        return 0;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(getLayoutId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getSpacingInPixels()));
        // The anonymous subclass routes holder creation and binding to this fragment's abstract
        // methods.
        adapter = new BaseRecyclerViewAdapter<Object>(getActivity(), dataList) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return getViewHolder(viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                BindViewHolder(holder, position, getItemViewType(position), dataList.get(position));
            }
        };
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.app_style_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The next page loads only while scrolling down, with no request running, more
                // data expected and the last item visible. Example: with 20 items and last visible
                // position 19, 19 ≥ 19, so kPage goes from 1 to 2.
                if (dy > 0 && !loading && hasMore
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    // loading is set first so that further scroll events do not request the same
                    // page again.
                    loading = true;
                    kPage++;
                    loadListData();
                }
            }
        });

        initData();
        // The spinner is started by hand for the first load; a pull shows it on its own.
        refreshLayout.setRefreshing(true);
        refresh();
    }

    private void refresh() {
        // Resetting hasMore allows paging again after an earlier empty page.
        kPage = 1;
        hasMore = true;
        loading = true;
        loadListData();
    }

    /**
     * Result of loadListData: page 1 replaces the list, later pages are appended. An empty page
     * means there is no more data.
     */
    public void setListData(List<?> list) {
        if (kPage == 1) {
            dataList.clear();
        }
        if (list != null) {
            dataList.addAll(list);
        }
        // A null or empty page ends paging until the next refresh; a short but non-empty page does
        // not.
        hasMore = list != null && !list.isEmpty();
        loading = false;
        // The views may not exist yet if a result arrives before onViewCreated; the data is still
        // stored.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
