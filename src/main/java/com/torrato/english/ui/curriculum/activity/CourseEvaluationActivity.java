/*
 * Screen where a student rates a lesson's teacher and writes a comment. into() starts it with an
 * order-goods model in the intent, and onCreate reads that model back to show the teacher's
 * avatar, name, sex and age. onViewClicked either closes the screen or sends the star rating and
 * text through MemberModel.add_evaluation and then finishes. getAge turns a birthday given as
 * seconds since the epoch into whole years.
 */
package com.torrato.english.ui.curriculum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.OrderGoodsModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.view.MaterialRatingBar;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;

import java.util.Calendar;
import java.util.Date;

public class CourseEvaluationActivity extends BaseActivity {

  MemberModel memberModel;
  OrderGoodsModel goodModel;
  MaterialRatingBar mRatingBar;
  @BindView(R.id.ig_teacher_head_img)
  ImageView teacherHead;
  @BindView(R.id.ig_teacher_name)
  TextView teacherName;
  @BindView(R.id.ig_teacher_gender)
  TextView gender;
  @BindView(R.id.et_evaluation_content)
  TextView evaluation;
  @BindView(R.id.ig_teacher_age)
  TextView age;

  /**
   * The extra key here must match the one read back in onCreate, or the screen gets a null model.
   */
  public static void into(Context context, OrderGoodsModel goodsModel) {
    Intent intent = new Intent(context, CourseEvaluationActivity.class);
    intent.putExtra("orderGoodsModel", goodsModel);
    context.startActivity(intent);
  }

  @Override protected View onCreateContentView() {
    return inflateContentView(R.layout.activity_course_evaluation);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The rating bar has no binding annotation, so it is looked up by id after the layout is set.
    mRatingBar = (MaterialRatingBar) findViewById(R.id.rating_bar);
    goodModel = (OrderGoodsModel) getIntent().getSerializableExtra("orderGoodsModel");
    if (goodModel != null) {
      GlideUtil.getInstance().loadCircleImage(mContext, teacherHead, goodModel.member_info.member_teacher_avatar, R.mipmap.not_login_avatar, R.mipmap.not_login_avatar);
      teacherName.setText(goodModel.member_info.member_teacher_name);
    }
    memberModel = goodModel.member_info;
    // A member_sex of 1 shows 男; every other value, including 0, shows 女.
    gender.setText(memberModel.member_sex == 1 ? "男" : "女");
    // getAge returns "0" for an empty birthday, so the label then reads 0岁.
    age.setText(getAge(memberModel.member_birthday) + "岁");
  }

  @OnClick({ R.id.ig_evaluation_back, R.id.bt_submit })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ig_evaluation_back:
        finish();
        break;
      case R.id.bt_submit:
        if (TextUtils.isEmpty(evaluation.getText().toString().trim())) {
          ToastUtil.showToast("评论内容不能为空");
          return;
        }
        // The star rating is doubled before sending, e.g. 3.5 stars become the string "7.0";
        // rec_id identifies the lesson being rated.
        new MemberModel().add_evaluation(DatasStore.getCurMember().key, goodModel.rec_id + "", mRatingBar.getRating() * 2 + "", evaluation.getText().toString(), "", new BaseModel.BaseModelIB() {
          @Override public void successful(Object object) {
            ToastUtil.showToast("评价成功");
          }

          @Override public void failed(ResultsModel resultsModel) {
            ToastUtil.showToast(resultsModel.getErrorMsg());
          }

          @Override public void StartOp() {

          }
        });
        // finish is called right after the request is sent, not from the callbacks, so the screen
        // closes before the result arrives and only the toast reports it.
        finish();
        break;
    }
  }

  /**
   * birthDate is a decimal string of seconds since the epoch; each use multiplies it by 1000 to
   * get milliseconds for Date.
   */
  private String getAge(String birthDate) {
    if (StringUtils.isEmpty(birthDate)) {
      return "0";
    }
    Calendar cal = Calendar.getInstance();
    if (cal.before(new Date(Long.valueOf(birthDate) * 1000))) { //出生日期晚于当前时间，无法计算
      throw new IllegalArgumentException(
          "The birthDay is before Now.It's unbelievable!");
    }
    int yearNow = cal.get(Calendar.YEAR);  //当前年份
    int monthNow = cal.get(Calendar.MONTH);  //当前月份
    int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
    // The same Calendar is reused, so the current year, month and day must be read before setTime
    // replaces its time with the birthday.
    cal.setTime(new Date(Long.valueOf(birthDate) * 1000));
    int yearBirth = cal.get(Calendar.YEAR);
    int monthBirth = cal.get(Calendar.MONTH);
    int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
    // Example: the years differ by 30, both dates fall in the same month, today is day 10 and the
    // birthday is day 12, so the result is 29. MONTH is zero-based, but both sides use the same
    // base.
    int age = yearNow - yearBirth;   //计算整岁数
    if (monthNow <= monthBirth) {
      if (monthNow == monthBirth) {
        if (dayOfMonthNow < dayOfMonthBirth) age--;//当前日期在生日之前，年龄减一
      } else {
        age--;//当前月份在生日之前，年龄减一
      }
    }
    return String.valueOf(age);
  }
}
