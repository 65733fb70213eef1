/*
 * Fragments build their view in onCreateContentView, which onCreateView calls before binding the
 * result with ButterKnife. mActivity is taken in onAttach. inflateContentView inflates with that
 * activity, using one lazily made FrameLayout as the parent.
 */
package foundation.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: the view comes from onCreateContentView and is bound with
 * ButterKnife.
 */
public class BaseFragment extends Fragment {

    protected Activity mActivity;
    private FrameLayout inflateParent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set at attach time; inflateContentView relies on it.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateContentView();
        if (view != null) {
            // Binding only happens when there is a view; a null view is returned as is.
            ButterKnife.bind(this, view);
        }
        return view;
    }

    /**
     * The fragment's view; null shows nothing.
     */
    protected View onCreateContentView() {
        return null;
    }

    /**
     * Inflates a layout without attaching it, keeping its own layout_width/height. Works at any
     * time after the fragment was first attached (e.g. for list items).
     */
    protected View inflateContentView(@LayoutRes int layoutId) {
        if (inflateParent == null) {
            // Built once with the first attached activity and reused for every later inflation.
            inflateParent = new FrameLayout(mActivity);
        }
        return LayoutInflater.from(mActivity).inflate(layoutId, inflateParent, false);
    }
}
