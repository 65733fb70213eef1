/*
 * Detail screen for one booked lesson. It shows the teacher, time, price, topic or linked
 * material, and an action button whose meaning depends on the lesson's state. The launching intent
 * supplies an OrderGoodsModel under "good"; onCreate keeps it and sets up the horizontal tag list.
 * Each onResume fetches the order detail again, so the page refreshes after the user returns from
 * another screen. The fetched model fills the views and sets the button to open the evaluation
 * screen, show the lesson as evaluated, or recheck the course state and offer a call sheet.
 */
package com.torrato.english.ui.curriculum.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.donkingliang.labels.LabelsView;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.torrato.english.R;
import com.torrato.english.bean.UserInfo;
import com.torrato.english.enums.ClassifyEnums;
import com.torrato.english.meet.MeetHelper;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.AttributeModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.OrderGoodsModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.BookingDetailsActivity;
import com.torrato.english.ui.course.activity.MyStandardGSYVideoPlayer;
import com.torrato.english.ui.course.adapter.SignAdapter;
import com.torrato.english.ui.mine.activity.ServerActivity;
import com.torrato.english.utils.UserInfoDbUtils;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtil;
import foundation.glide.RoundedCornersTransformation;
import foundation.toast.ToastUtil;
import foundation.widget.BottomView;

import java.util.ArrayList;
import java.util.List;

public class MeetingDetailActivity extends BaseActivity {
  @BindView(R.id.ig_teacher_name)
  TextView teacherName;
  @BindView(R.id.ig_teacher_head_img)
  ImageView teacherHead;
  @BindView(R.id.tv_course_time)
  TextView courseTime;
  @BindView(R.id.tv_money)
  TextView money;
  @BindView(R.id.lv_advantages_list)
  LabelsView advantagesList;
  @BindView(R.id.lv_good_list)
  LabelsView goodList;
  @BindView(R.id.tv_talk1)
  RelativeLayout talk1;
  @BindView(R.id.tv_talk2)
  TextView talk2;
  @BindView(R.id.tv_video)
  TextView askVideo;
  @BindView(R.id.playback_tv_main_talk)
  TextView mPlayBack;

  @BindView(R.id.playback_tv_talk1)
  RelativeLayout mPlayBackTv;

  @BindView(R.id.playback_ig_chat_img)
  ImageView mPlaybackchatImg;
  @BindView(R.id.playback_tv_chat_title)
  TextView mPlaybacktitle;
  @BindView(R.id.playback_tv_chat_num)
  TextView mPlaybacknum;
  @BindView(R.id.playback_rv_chat_sign)
  RecyclerView mPlaybackchatRecycleView;

  @BindView(R.id.iv_icon_video)
  ImageView video;
  @BindView(R.id.ig_chat_img)
  ImageView chatImg;
  @BindView(R.id.tv_chat_title)
  TextView title;
  @BindView(R.id.tv_chat_num)
  TextView num;
  @BindView(R.id.rv_chat_sign)
  RecyclerView chatRecycleView;
  /**
   * Values from the teacher attribute group named 特点, shown in advantagesList; cleared and
   * refilled on each fetch so repeats do not pile up.
   */
  private ArrayList<String> advantages = new ArrayList<>();
  private ArrayList<String> goods = new ArrayList<>();
  /**
   * signAdapter holds this same list instance, so it is only cleared and refilled and never
   * replaced.
   */
  private ArrayList<AttributeModel> signs = new ArrayList<>();
  BottomView bottomView;
  private SignAdapter signAdapter;
  /**
   * Latest fetched detail; it stays null until a fetch succeeds, and the playback click is ignored
   * until then.
   */
  private OrderGoodsModel orderGoodsModel;
  @BindView(R.id.land_video)
  MyStandardGSYVideoPlayer videoPlayer;
  @BindView(R.id.tv_ask_video_now)
  RelativeLayout tvAskVideoNow;
  /**
   * Model from the launching intent; its ids drive every fetch and its class_end decides whether
   * the lesson is over.
   */
  private OrderGoodsModel goodModel;

  private boolean isPlay;

  private boolean isPause;

  private OrientationUtils orientationUtils;

  @Override protected View onCreateContentView() {
    return inflateContentView(R.layout.activity_meeting_detail);
  }

  /**
   * The intent must carry a model under "good", because onResume reads its ids without a null
   * check.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    goodModel = (OrderGoodsModel) getIntent().getSerializableExtra("good");
    initView();
  }

  @Override protected void onResume() {
    super.onResume();
    // Refetching on each resume means that, for example, after an evaluation is sent the button
    // changes to the evaluated state.
    getData(String.valueOf(goodModel.order_id), String.valueOf(goodModel.rec_id));
  }

  public void getData(String orderid, String rec_id) {
    new MemberModel().order_goods_detail(DatasStore.getCurMember().key, orderid, rec_id, new BaseModel.BaseModelIB() {
      @Override public void successful(Object object) {
        OrderGoodsModel resultsModel = (OrderGoodsModel) object;
        orderGoodsModel = resultsModel;
        if (resultsModel != null) {
          GlideUtil.getInstance().loadCircleImage(mContext, teacherHead, resultsModel.member_info.member_teacher_avatar, R.mipmap.not_login_avatar, R.mipmap.not_login_avatar);
          teacherName.setText(resultsModel.member_info.member_teacher_name);
          List<AttributeModel> attributeModels = resultsModel.member_info.getAttrModel();
          // Only the groups named 特点 and 擅长 are used; any other group is skipped, and a missing
          // group leaves its previous labels in place.
          for (AttributeModel attributeGroup : attributeModels) {
            if (attributeGroup.attr_name.equals("特点")) {
              advantages.clear();
              for (AttributeModel attributeModel : attributeGroup.getAttrModel()) {
                advantages.add(attributeModel.attr_value_name);
              }
            } else if (attributeGroup.attr_name.equals("擅长")) {
              goods.clear();
              for (AttributeModel attributeModel : attributeGroup.getAttrModel()) {
                goods.add(attributeModel.attr_value_name);
              }
            }
          }
          advantagesList.setLabels(advantages);
          goodList.setLabels(goods);
          courseTime.setText(resultsModel.date);
          money.setText("￥" + resultsModel.order_amount);
          // With no related goods, or goods with an empty name, only the plain chat topic is
          // shown; the null check comes first so goods_name is never read on null.
          if (resultsModel.relation_goods == null || resultsModel.relation_goods.goods_name.equals("")) {
            talk1.setVisibility(View.GONE);
            talk2.setVisibility(View.VISIBLE);
            talk2.setText(resultsModel.chat_topic);
          } else {
            talk1.setVisibility(View.VISIBLE);
            talk2.setVisibility(View.GONE);
            GlideUtil.getInstance()
                .loadImage(mContext, chatImg, resultsModel.relation_goods.goods_image_url, R.mipmap.bg_jifen, R.mipmap.bg_jifen, new CenterCrop(mContext),
                    new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL));
            title.setText(resultsModel.relation_goods.goods_name);
            num.setText(resultsModel.relation_goods.goods_click + "");
            // Refilling the shared list and then notifying updates the adapter created in initView
            // without creating a new one.
            signs.clear();
            signs.addAll(resultsModel.relation_goods.getAdvModel());
            signAdapter.notifyDataSetChanged();
          }

          // The lesson counts as over when the server state is 1 or class_end, in seconds, is at
          // or before now. For example, class_end 1,000 becomes 1,000,000 ms, and any later
          // current time matches.
          if (resultsModel.order_goods_state == 1 || (goodModel.class_end * 1000L <= System.currentTimeMillis())) {
            // An eva_state under 1 opens the evaluation screen on tap. Otherwise the label
            // changes, the icon is hidden, and the earlier click action is cleared.
            if (resultsModel.eva_state < 1) {
              askVideo.setText("评价课程");
              video.setImageResource(R.mipmap.icon_evaluate);
              tvAskVideoNow.setOnClickListener(v -> CourseEvaluationActivity.into(MeetingDetailActivity.this, resultsModel));
            } else {
              askVideo.setText("已评价");
              video.setVisibility(View.GONE);
              tvAskVideoNow.setOnClickListener(null);
            }
          } else {
            // For a lesson not yet over, the icon is made visible again and a tap first checks the
            // live course state before offering a call.
            video.setVisibility(View.VISIBLE);
            video.setImageResource(R.mipmap.icon_video);
            tvAskVideoNow.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                queryCourseState(resultsModel.rec_id + "", resultsModel);
              }
            });
          }

          // Only the first recording's URL is passed on; an empty or null list hides the playback
          // card.
          if (resultsModel.video_url != null && resultsModel.video_url.size() > 0) {
            mPlayBackTv.setVisibility(View.VISIBLE);
            initVideo(resultsModel.video_url.get(0).getRecording_video_url());
          } else {
            mPlayBackTv.setVisibility(View.GONE);
          }
        }
      }

      // A failure whose message is exactly 请登录 shows no toast; any other message is shown at the
      // bottom of the screen.
      @Override public void failed(ResultsModel resultsModel) {
        if (!resultsModel.getErrorMsg().equals("请登录")) {
          ToastUtil.showToastbottom(resultsModel.getErrorMsg());
        }
      }

      @Override public void StartOp() {

      }
    });
  }

  /**
   * Must run before the first fetch, because getData notifies signAdapter, which is created here
   * with a horizontal layout over signs.
   */
  private void initView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    chatRecycleView.setLayoutManager(linearLayoutManager);
    signAdapter = new SignAdapter(R.layout.item_sign, signs, ClassifyEnums.TEACHER.getCode());
    chatRecycleView.setAdapter(signAdapter);
  }

  @OnClick({ R.id.ig_teacher_back, R.id.playback_tv_talk1, R.id.rl_call_server })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ig_teacher_back:
        finish();
        break;
      // The intent is built first, but nothing starts until a detail fetch has succeeded; the ids
      // come from the launching model as strings.
      case R.id.playback_tv_talk1:
        Intent intent = new Intent(MeetingDetailActivity.this, BookingDetailsActivity.class);
        if (orderGoodsModel == null) {
          return;
        }
        intent.putExtra("order_id", String.valueOf(goodModel.order_id));
        intent.putExtra("rec_id", String.valueOf(goodModel.rec_id));
        startActivity(intent);
        break;
      case R.id.rl_call_server:
        ServerActivity.into(this);
        break;
    }
  }

  /**
   * Asks the server for the current state right before a call, since the page's data may be out of
   * date. State 1 only shows a toast. Any other state saves the teacher's display data locally and
   * then opens the call sheet.
   */
  private void queryCourseState(String rec_id, OrderGoodsModel model) {
    new OrderGoodsModel().order_goods_state(rec_id, new BaseModel.BaseModelIB() {
      @Override public void successful(Object object) {
        if (object != null) {
          OrderGoodsModel goodsModel = (OrderGoodsModel) object;
          if (goodsModel.order_goods_state == 1) {
            ToastUtil.showToast("该课程已结束!");
          } else {
            // Rows are looked up by member_name: the first match is updated with its existing id,
            // otherwise a new row is inserted with a null id.
            List<UserInfo> list = UserInfoDbUtils.getInstance().queryUserInfoByQueryBuilder(model.member_info.member_name);
            try {
              if (list.size() != 0) {
                UserInfoDbUtils.getInstance()
                    .update(new UserInfo(list.get(0).getId(), model.member_info.member_name, model.member_info.member_teacher_name, model.member_info.member_teacher_avatar));
              } else {
                UserInfoDbUtils.getInstance().insert(new UserInfo(null, model.member_info.member_name, model.member_info.member_teacher_name, model.member_info.member_teacher_avatar));
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            showBottomView(model.member_info.HX_userName, goodsModel.order_id + "");
          }
        }
      }

      @Override public void failed(ResultsModel resultsModel) {
        if (!resultsModel.getErrorMsg().equals("请登录")) {
          ToastUtil.showToastbottom(resultsModel.getErrorMsg());
        }
      }

      @Override public void StartOp() {

      }
    });
  }

  @Override protected void onPause() {
    // The player is paused before the superclass pause runs.
    videoPlayer.getCurrentPlayer().onVideoPause();
    super.onPause();
    isPause = true;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (isPlay) {
      videoPlayer.getCurrentPlayer().release();
    }
    if (orientationUtils != null) orientationUtils.releaseListener();
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    //如果旋转了就全屏
    if (isPlay && !isPause) {
      videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
    }
  }

  private void initVideo(String url) {
  }

  /**
   * A new sheet is built on each call. Voice and video both start the call and then dismiss the
   * sheet; cancel only dismisses it.
   */
  public void showBottomView(String HX_userName, String order_id) {
    bottomView = new BottomView(this, R.style.BottomScheme, R.layout.select_call_type_layout);
    bottomView.setAnimation(R.style.AnimationBottomFade);
    bottomView.showBottomView(true);
    bottomView.getView().findViewById(R.id.call_voice).setOnClickListener(view -> {
      callVideo(false, HX_userName, order_id);
      bottomView.dismissBottomView();
    });
    bottomView.getView().findViewById(R.id.call_video).setOnClickListener(view -> {
      callVideo(true, HX_userName, order_id);
      bottomView.dismissBottomView();
    });
    bottomView.getView().findViewById(R.id.tv_cancle).setOnClickListener(view -> {
      bottomView.dismissBottomView();
    });
  }

  /**
   * Both sheet buttons reach this method; the meeting is opened through MeetHelper.openLive for
   * the given order id.
   */
  private void callVideo(boolean isvideo, String HX_userName, String order_id) {
    MeetHelper.openLive(this, order_id, "_1");
  }
}
