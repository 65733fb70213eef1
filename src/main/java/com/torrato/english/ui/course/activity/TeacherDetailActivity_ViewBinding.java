/*
 * Connects a TeacherDetailActivity to its layout. The constructor looks up each required view
 * under a source view, stores it in the activity's fields, and attaches debounced click listeners
 * to four views that all forward to the activity's onViewClicked. unbind reverses this by clearing
 * the fields and listeners, and it may run only once per binding object. Two views, collect and
 * more, are both stored and clickable. The back and reservation views are only clickable, so only
 * this class's own fields hold them.
 */
package com.torrato.english.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.torrato.english.R;

import foundation.widget.imageview.CheckableImageView;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private TeacherDetailActivity target;

    /**
     * Each of these holds one view that received a click listener, so unbind can detach it later
     * even though the activity keeps no field for some of them.
     */
    private View view2131296721;
    private View view2131297577;
    private View view2131296763;
    private View view2131297616;

    @UiThread
    public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
        // Uses the window's decor view as the search root, so every id only has to exist somewhere
        // in the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted text names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.ig_add_collect, "field 'collect' and method 'onViewClicked'");
        // castView also fails if the found view is not a CheckableImageView.
        target.collect = Utils.castView(view, R.id.ig_add_collect, "field 'collect'", CheckableImageView.class);
        view2131296721 = view;
        // Every listener here forwards to the same onViewClicked, so that method must tell the
        // four views apart by id. The debouncing base ignores further clicks until the current one
        // has been handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.teacherHead = Utils.findRequiredViewAsType(source, R.id.ig_teacher_head_img, "field 'teacherHead'", ImageView.class);
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.ig_teacher_name, "field 'teacherName'", TextView.class);
        target.fans = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'fans'", TextView.class);
        target.advantagesList = Utils.findRequiredViewAsType(source, R.id.lv_advantages_list, "field 'advantagesList'", LabelsView.class);
        target.goodList = Utils.findRequiredViewAsType(source, R.id.lv_good_list, "field 'goodList'", LabelsView.class);
        target.point = Utils.findRequiredViewAsType(source, R.id.tv_teacher_point, "field 'point'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_reservation, "field 'more' and method 'onViewClicked'");
        target.more = Utils.castView(view, R.id.tv_more_reservation, "field 'more'", TextView.class);
        view2131297577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.evaluationRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_evaluation_list, "field 'evaluationRecycleView'", RecyclerView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_teacher_detail, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.ig_teacher_back, "method 'onViewClicked'");
        view2131296763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reservation, "method 'onViewClicked'");
        view2131297616 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherDetailActivity target = this.target;
        // A second call fails with an exception instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collect = null;
        target.teacherHead = null;
        target.teacherName = null;
        target.fans = null;
        target.advantagesList = null;
        target.goodList = null;
        target.point = null;
        target.more = null;
        target.evaluationRecycleView = null;
        target.webView = null;

        // Removing the listeners drops the anonymous objects that capture the activity, so the
        // views no longer keep it reachable.
        view2131296721.setOnClickListener(null);
        view2131296721 = null;
        view2131297577.setOnClickListener(null);
        view2131297577 = null;
        view2131296763.setOnClickListener(null);
        view2131296763 = null;
        view2131297616.setOnClickListener(null);
        view2131297616 = null;
    }
}
