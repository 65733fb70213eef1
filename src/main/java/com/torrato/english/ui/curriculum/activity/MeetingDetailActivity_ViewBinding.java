/*
 * Binds the views of MeetingDetailActivity's layout to the activity's fields under ButterKnife's
 * Unbinder contract, and sends taps on three views to the activity's onViewClicked. The
 * constructor looks up each required view under a root view, casts it to the field's type and
 * stores it on the activity. It also keeps the three clickable views in this object's own fields
 * so that unbind can detach their listeners later. unbind must run once, after construction, and
 * it clears both the activity's fields and those listeners.
 */
package com.torrato.english.ui.curriculum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.torrato.english.R;
import com.torrato.english.ui.course.activity.MyStandardGSYVideoPlayer;

public class MeetingDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; set to null by unbind, which marks the
     * bindings as cleared.
     */
    private MeetingDetailActivity target;
    /**
     * These three fields hold the clickable views found under playback_tv_talk1, ig_teacher_back
     * and rl_call_server, in that order, so their listeners can be removed in unbind.
     */
    private View view2131297100;
    private View view2131296763;
    private View view2131297171;

    @UiThread
    public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target) {
        // Searches from the window's decor view, so IDs are found anywhere in the window; the
        // activity's layout must already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeetingDetailActivity_ViewBinding(final MeetingDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the ID is missing or the view has a different type; the
        // quoted text names the field in that error message.
        target.teacherHead = Utils.findRequiredViewAsType(source, R.id.ig_teacher_head_img, "field 'teacherHead'", ImageView.class);
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.ig_teacher_name, "field 'teacherName'", TextView.class);
        target.advantagesList = Utils.findRequiredViewAsType(source, R.id.lv_advantages_list, "field 'advantagesList'", LabelsView.class);
        target.goodList = Utils.findRequiredViewAsType(source, R.id.lv_good_list, "field 'goodList'", LabelsView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.land_video, "field 'videoPlayer'", MyStandardGSYVideoPlayer.class);
        // This view is both stored in mPlayBackTv and made clickable, so it is found once with
        // findRequiredView and then cast in a separate step.
        view = Utils.findRequiredView(source, R.id.playback_tv_talk1, "field 'mPlayBackTv' and method 'onViewClicked'");
        target.mPlayBackTv = Utils.castView(view, R.id.playback_tv_talk1, "field 'mPlayBackTv'", RelativeLayout.class);
        view2131297100 = view;
        // DebouncingOnClickListener ignores repeated taps that arrive before its reset runs on the
        // main thread, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same onViewClicked, which has to tell the views
                // apart by v's ID.
                target.onViewClicked(v);
            }
        });
        target.mPlayBack = Utils.findRequiredViewAsType(source, R.id.playback_tv_main_talk, "field 'mPlayBack'", TextView.class);
        target.courseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'courseTime'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'money'", TextView.class);
        target.talk2 = Utils.findRequiredViewAsType(source, R.id.tv_talk2, "field 'talk2'", TextView.class);
        target.talk1 = Utils.findRequiredViewAsType(source, R.id.tv_talk1, "field 'talk1'", RelativeLayout.class);
        target.chatImg = Utils.findRequiredViewAsType(source, R.id.ig_chat_img, "field 'chatImg'", ImageView.class);
        target.video = Utils.findRequiredViewAsType(source, R.id.iv_icon_video, "field 'video'", ImageView.class);
        target.askVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'askVideo'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'title'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.tv_chat_num, "field 'num'", TextView.class);
        target.chatRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_chat_sign, "field 'chatRecycleView'", RecyclerView.class);
        target.mPlaybackchatImg = Utils.findRequiredViewAsType(source, R.id.playback_ig_chat_img, "field 'mPlaybackchatImg'", ImageView.class);
        target.mPlaybacktitle = Utils.findRequiredViewAsType(source, R.id.playback_tv_chat_title, "field 'mPlaybacktitle'", TextView.class);
        target.mPlaybacknum = Utils.findRequiredViewAsType(source, R.id.playback_tv_chat_num, "field 'mPlaybacknum'", TextView.class);
        target.mPlaybackchatRecycleView = Utils.findRequiredViewAsType(source, R.id.playback_rv_chat_sign, "field 'mPlaybackchatRecycleView'", RecyclerView.class);
        target.tvAskVideoNow = Utils.findRequiredViewAsType(source, R.id.tv_ask_video_now, "field 'tvAskVideoNow'", RelativeLayout.class);
        // ig_teacher_back and rl_call_server have no field on the activity; they are looked up
        // only to attach a click listener.
        view = Utils.findRequiredView(source, R.id.ig_teacher_back, "method 'onViewClicked'");
        view2131296763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_call_server, "method 'onViewClicked'");
        view2131297171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingDetailActivity target = this.target;
        // A second call throws instead of passing silently, because the first call has already
        // nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teacherHead = null;
        target.teacherName = null;
        target.advantagesList = null;
        target.goodList = null;
        target.videoPlayer = null;
        target.mPlayBackTv = null;
        target.mPlayBack = null;
        target.courseTime = null;
        target.money = null;
        target.talk2 = null;
        target.talk1 = null;
        target.chatImg = null;
        target.video = null;
        target.askVideo = null;
        target.title = null;
        target.num = null;
        target.chatRecycleView = null;
        target.mPlaybackchatImg = null;
        target.mPlaybacktitle = null;
        target.mPlaybacknum = null;
        target.mPlaybackchatRecycleView = null;
        target.tvAskVideoNow = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which in
        // turn hold the activity.
        view2131297100.setOnClickListener(null);
        view2131297100 = null;
        view2131296763.setOnClickListener(null);
        view2131296763 = null;
        view2131297171.setOnClickListener(null);
        view2131297171 = null;
    }
}
