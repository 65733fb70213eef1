/*
 * Binds the views of a MeetingDialogFragment's inflated layout onto that fragment's fields, and
 * later clears them. The constructor looks up each view in the given root by resource id and
 * assigns it, with its type, to the matching field. unbind drops every one of those references
 * again. The constructor must run after the layout is inflated and before any field is read, and
 * unbind may run only once per binding.
 */
package com.torrato.english.ui.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.english.R;

public class MeetingDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled so that unbind can reach them. Whether this is
   * null also records whether unbinding has already happened.
   */
  private MeetingDialogFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the stated class,
   * and the message carries the quoted field description. A layout lacking any of these twenty-one
   * views therefore fails here rather than on first use.
   */
  @UiThread
  public MeetingDialogFragment_ViewBinding(MeetingDialogFragment target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.ig_close_icon, "field 'close'", ImageView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.ll_talk_title1, "field 'title1'", LinearLayout.class);
    target.talk1 = Utils.findRequiredViewAsType(source, R.id.rl_talk1, "field 'talk1'", RelativeLayout.class);
    target.talk2 = Utils.findRequiredViewAsType(source, R.id.rl_talk2, "field 'talk2'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.et_talk_content, "field 'content'", EditText.class);
    target.choose = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'choose'", RelativeLayout.class);
    target.courseSum = Utils.findRequiredViewAsType(source, R.id.tv_course_sum, "field 'courseSum'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'money'", TextView.class);
    target.noCourse = Utils.findRequiredViewAsType(source, R.id.tv_no_course, "field 'noCourse'", TextView.class);
    target.ali = Utils.findRequiredViewAsType(source, R.id.ll_pay_item1, "field 'ali'", LinearLayout.class);
    target.wei = Utils.findRequiredViewAsType(source, R.id.ll_pay_item2, "field 'wei'", LinearLayout.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'pay'", TextView.class);
    target.payNow = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'payNow'", TextView.class);
    target.dayRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_day_list, "field 'dayRecycleView'", RecyclerView.class);
    target.classRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_class_time, "field 'classRecycleView'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.ig_chat_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'title'", TextView.class);
    target.metting_test = Utils.findRequiredViewAsType(source, R.id.metting_test, "field 'metting_test'", ImageView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.tv_chat_num, "field 'num'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.tv_chat_level, "field 'level'", TextView.class);
    target.signRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_chat_sign, "field 'signRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingDialogFragment target = this.target;
    // The field is read into a local and nulled before the views are cleared. A second call then
    // finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the destroyed view tree be released while the fragment object lives
    // on. Any of these fields read after unbind is null.
    target.close = null;
    target.title1 = null;
    target.talk1 = null;
    target.talk2 = null;
    target.content = null;
    target.choose = null;
    target.courseSum = null;
    target.money = null;
    target.noCourse = null;
    target.ali = null;
    target.wei = null;
    target.pay = null;
    target.payNow = null;
    target.dayRecycleView = null;
    target.classRecycleView = null;
    target.img = null;
    target.title = null;
    target.metting_test = null;
    target.num = null;
    target.level = null;
    target.signRecycleView = null;
  }
}
