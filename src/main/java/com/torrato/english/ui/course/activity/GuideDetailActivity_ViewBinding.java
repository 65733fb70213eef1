/*
 * Looks up sixteen views under a root view and stores them in the guide detail activity's fields,
 * among them a web view, a label list and a video player of a type from this same package. It also
 * wires ten views to debounced listeners that all call the same onViewClicked, so the activity
 * dispatches on the clicked view's id. Four click targets are also bound fields, and the other six
 * are looked up only for their listener. Each click view is held in a field so unbind can detach
 * its listener. Unbind then nulls all sixteen fields and cannot run a second time.
 */
package com.torrato.english.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class GuideDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is what makes a repeated unbind throw.
   */
  private GuideDetailActivity target;

  /**
   * First of ten held click views; each one is paired with a setOnClickListener(null) in unbind,
   * so a new click target needs a field here and both lines there.
   */
  private View view2131296769;

  private View view2131296847;

  private View view2131296826;

  private View view2131296816;

  private View view2131296740;

  private View view2131296770;

  private View view2131297616;

  private View view2131297474;

  private View view2131297434;

  private View view2131297435;

  @UiThread
  public GuideDetailActivity_ViewBinding(GuideDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideDetailActivity_ViewBinding(final GuideDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_video_hint = Utils.findRequiredViewAsType(source, R.id.tv_video_hint, "field 'tv_video_hint'", TextView.class);
    // Field plus click target: the view is found once, cast to ImageView for collect, then stored
    // for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.ig_video_collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.ig_video_collect, "field 'collect'", ImageView.class);
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'videoTitle'", TextView.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'peopleNum'", TextView.class);
    target.courseDetail = Utils.findRequiredViewAsType(source, R.id.tv_video_detail, "field 'courseDetail'", TextView.class);
    // The lookup checks the class, so the layout must declare a LabelsView at this id or binding
    // throws with the quoted field name.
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The player type needs no import because it is in this package; a different player class at
    // this id fails the type check.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.land_video, "field 'videoPlayer'", MyStandardGSYVideoPlayer.class);
    target.mGuideTextView = Utils.findRequiredViewAsType(source, R.id.tv_guide_text_web, "field 'mGuideTextView'", WebView.class);
    target.rvCommentVideo = Utils.findRequiredViewAsType(source, R.id.rv_comment_video, "field 'rvCommentVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_good_fill, "field 'ivGoodFill' and method 'onViewClicked'");
    target.ivGoodFill = Utils.castView(view, R.id.iv_good_fill, "field 'ivGoodFill'", ImageView.class);
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_num, "field 'ivCommentNum' and method 'onViewClicked'");
    target.ivCommentNum = Utils.castView(view, R.id.iv_comment_num, "field 'ivCommentNum'", ImageView.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only: the back icon sets no field, so the activity can reach it only through the view
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ig_icon_back, "method 'onViewClicked'");
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_video_share, "method 'onViewClicked'");
    view2131296770 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_become_vip, "method 'onViewClicked'");
    view2131297474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two ids reach onViewClicked as different views, so the activity needs a case for each
    // id for both of them to act.
    view = Utils.findRequiredView(source, R.id.to_all_comment_iv, "method 'onViewClicked'");
    view2131297434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_all_comment_tv, "method 'onViewClicked'");
    view2131297435 = view;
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
    GuideDetailActivity target = this.target;
    // Throws on a second call instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed, and unbind does the same work whatever
    // order the fields are in.
    target.tv_video_hint = null;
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
    target.mGuideTextView = null;
    target.rvCommentVideo = null;
    target.ivGoodFill = null;
    target.ivCommentNum = null;

    // Each held view loses its listener and then its reference, so no click reaches the activity
    // after unbind.
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131297616.setOnClickListener(null);
    view2131297616 = null;
    view2131297474.setOnClickListener(null);
    view2131297474 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
    view2131297435.setOnClickListener(null);
    view2131297435 = null;
  }
}
