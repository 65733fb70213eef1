/*
 * Connects VideoDetailActivity's layout to the activity with ButterKnife. The constructor looks up
 * each required view and stores it in a field of the target. For twelve views it also installs a
 * debouncing click listener that forwards to the target's single onViewClicked(View) handler,
 * which must tell the views apart by the view it receives. unbind() reverses this: it nulls the
 * target's view fields and detaches the listeners, and it may run only once per binding. Both
 * constructors must run on the UI thread after the activity's layout has been set, because every
 * lookup is required.
 */
package com.torrato.english.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.torrato.english.R;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets this to null, which is how a second
   * unbind() is detected.
   */
  private VideoDetailActivity target;

  /**
   * Each view* field keeps one clicked view so that unbind() can remove its listener; all of them
   * are set in the constructor and nulled in unbind().
   */
  private View view2131296769;

  private View view2131296847;

  private View view2131296826;

  private View view2131296816;

  private View view2131296822;

  private View view2131297434;

  private View view2131297435;

  private View view2131296740;

  private View view2131296770;

  private View view2131297616;

  private View view2131297474;

  private View view2131297678;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Reused for each clicked view: the lookup result is stored here first, then cast into the
    // target field where there is one, and kept in the matching view* field.
    View view;
    // Required lookups throw an exception naming the quoted field if the id is missing from source
    // or the view has another type, so the layout and these fields must stay in step.
    target.tv_video_hint = Utils.findRequiredViewAsType(source, R.id.tv_video_hint, "field 'tv_video_hint'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.sl_video, "field 'nestedScrollView'", NestedScrollView.class);
    // Views that are both a field and a click source are looked up untyped first, so the same
    // reference can get the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ig_video_collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.ig_video_collect, "field 'collect'", ImageView.class);
    view2131296769 = view;
    // Every listener forwards to onViewClicked; ButterKnife's DebouncingOnClickListener drops
    // clicks that arrive before the current one has been handled, so a quick double tap fires
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'videoTitle'", TextView.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'peopleNum'", TextView.class);
    target.courseDetail = Utils.findRequiredViewAsType(source, R.id.tv_video_detail, "field 'courseDetail'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.lv_sign_list, "field 'labelsView'", LabelsView.class);
    target.noVideo = Utils.findRequiredViewAsType(source, R.id.rl_no_video, "field 'noVideo'", RelativeLayout.class);
    target.mivNoVideo = Utils.findRequiredViewAsType(source, R.id.iv_no_video, "field 'mivNoVideo'", ImageView.class);
    target.musicDuration = Utils.findRequiredViewAsType(source, R.id.music_duration, "field 'musicDuration'", TextView.class);
    target.musicDurationPlayed = Utils.findRequiredViewAsType(source, R.id.music_duration_played, "field 'musicDurationPlayed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.iv_play, "field 'play'", ImageView.class);
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // MyStandardGSYVideoPlayer is used without an import, so it lives in this activity's package.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.land_video, "field 'videoPlayer'", MyStandardGSYVideoPlayer.class);
    target.mVideoTextView = Utils.findRequiredViewAsType(source, R.id.tv_video_text_web, "field 'mVideoTextView'", WebView.class);
    target.rvCommentVideo = Utils.findRequiredViewAsType(source, R.id.rv_comment_video, "field 'rvCommentVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_good_fill, "field 'ivGoodFill' and method 'onViewClicked'");
    target.ivGoodFill = Utils.castView(view, R.id.iv_good_fill, "field 'ivGoodFill'", ImageView.class);
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_num, "field 'ivCommentNum' and method 'onViewClicked'");
    target.ivCommentNum = Utils.castView(view, R.id.iv_comment_num, "field 'ivCommentNum'", ImageView.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_play, "field 'mIvCoursePlay' and method 'onViewClicked'");
    target.mIvCoursePlay = Utils.castView(view, R.id.iv_course_play, "field 'mIvCoursePlay'", ImageView.class);
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining seven views have no field on the target; they are looked up only to receive
    // the click listener, and only their view* field keeps them.
    view = Utils.findRequiredView(source, R.id.to_all_comment_iv, "method 'onViewClicked'");
    view2131297434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_all_comment_tv, "method 'onViewClicked'");
    view2131297435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_icon_back, "method 'onViewClicked'");
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_video_share, "method 'onViewClicked'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reservation, "method 'onViewClicked'");
    view2131297616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_become_vip, "method 'onViewClicked'");
    view2131297474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_comment, "method 'onViewClicked'");
    view2131297678 = view;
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
    VideoDetailActivity target = this.target;
    // A second call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so that even a call interrupted later in this method leaves
    // the binding marked as cleared.
    this.target = null;

    // Only the eighteen fields the constructor assigned are nulled, so the activity must not read
    // any of them after unbind().
    target.tv_video_hint = null;
    target.nestedScrollView = null;
    target.collect = null;
    target.videoTitle = null;
    target.peopleNum = null;
    target.courseDetail = null;
    target.labelsView = null;
    target.noVideo = null;
    target.mivNoVideo = null;
    target.musicDuration = null;
    target.musicDurationPlayed = null;
    target.play = null;
    target.videoPlayer = null;
    target.mVideoTextView = null;
    target.rvCommentVideo = null;
    target.ivGoodFill = null;
    target.ivCommentNum = null;
    target.mIvCoursePlay = null;

    // Each listener is removed before its reference is dropped, so a view that outlives this
    // binding stops calling into the activity.
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
    view2131297435.setOnClickListener(null);
    view2131297435 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131297616.setOnClickListener(null);
    view2131297616 = null;
    view2131297474.setOnClickListener(null);
    view2131297474 = null;
    view2131297678.setOnClickListener(null);
    view2131297678 = null;
  }
}
