/*
 * Shows one one-to-many course, fetched by the course_id extra, and lets the user sign up, pay, or
 * join the live class. getData runs from onResume, from an EventModel with flag 1, and after an
 * Alipay success. Each run fills the header, the goods row and the bottom button from the returned
 * details. setBottomView and the click handler both read oneToManyModelDetails and course_id, so
 * they rely on at least one load having completed. payCourse creates the order and hands it to
 * Alipay or WeChat Pay, depending on which option was tapped.
 */
package com.torrato.english.ui.onetomany.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.meet.MeetHelper;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.EventModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.OneToManyModelDetails;
import com.torrato.english.model.english.PaymentModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.TeacherDetailActivity;
import com.torrato.english.ui.course.activity.VideoDetailActivity;
import com.torrato.english.ui.login.LoginActivity;
import com.torrato.english.ui.onetomany.adapter.OneToManyGoosAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import foundation.base.activity.BaseActivity;
import foundation.callback.ICallback;
import foundation.date.DateUtils;
import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;
import foundation.util.Constant;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import payment.alipay.AliPay;
import payment.wxpay.WXPay;
import payment.wxpay.WXPayInfo;

/**
 * @Description: 1 vN详情平台
 */
public class OneToManyDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_quota)
    TextView tvQuota;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_teacher_info)
    View llTeacherInfo;
    @BindView(R.id.tv_class_status)
    TextView tvClassStatus;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.rl_goods)
    RecyclerView goodsRecyclerView;
    @BindView(R.id.comment_reply_title)
    TextView comment_reply_title;
    @BindView(R.id.layout_pay)
    LinearLayout mLayoutPay;
    @BindView(R.id.layout_alipay)
    LinearLayout mLayoutAliPay;
    @BindView(R.id.layout_weipay)
    LinearLayout mLayoutWeiPay;
    @BindView(R.id.iv_teacher_head)
    CircleImageView ivTeacherHead;


    private OneToManyGoosAdapter oneToManyGoosAdapter;
    /**
     * This is null until the first successful load and is replaced on every reload.
     */
    private OneToManyModelDetails oneToManyModelDetails;
    /**
     * The goods adapter shares this list, so it is refilled in place rather than reassigned.
     */
    private ArrayList<GoodsModel> goodsList = new ArrayList<>();
    /**
     * getData fills this from the intent, and payCourse reuses it to create the order.
     */
    String course_id;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_one_to_many_details);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate only builds the views. The first fetch happens in onResume, which also
        // refreshes the screen each time the activity returns to the foreground.
        initView();
    }

    public void getData() {
        // The extra is re-read on every load, and a missing extra is passed to the request as
        // null.
        course_id = getIntent().getStringExtra("course_id");
        new MemberModel().getOneToManyDetails(course_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object object) {
                oneToManyModelDetails = (OneToManyModelDetails) object;
                //课程封面图
                GlideUtil.getInstance().loadImage(mContext, ivTitle, oneToManyModelDetails.course_image, R.mipmap.bg_jifen, R.mipmap.bg_jifen);
                //课程名
                tvClassName.setText(oneToManyModelDetails.course_name);
                //限额,计算方法为：剩余 = 课程名额 - 已购买数量
                int left_num = oneToManyModelDetails.course_num - oneToManyModelDetails.course_order_num;
                // For example, 20 places with 17 orders shows a count of 3. The value is not
                // clamped, so more orders than places gives a negative count.
                tvQuota.setText("剩余" + left_num + "名额");
                //价格
                tvPrice.setText(oneToManyModelDetails.course_price);
                //直播时间
                tvTime.setText("直播时间：" + DateUtils.getTime(oneToManyModelDetails.course_starttime) + "-" + DateUtils.getTime(oneToManyModelDetails.course_endtime));
                //老师头像
                GlideUtil.getInstance().loadImage(mContext, ivTeacherHead, oneToManyModelDetails.teacher_info.member_teacher_avatar, R.mipmap.not_login_avatar, R.mipmap.not_login_avatar);
                //老师名字
                tvTeacherName.setText(oneToManyModelDetails.teacher_info.member_teacher_name);
                setBottomView();
                // An empty goods_list leaves the previous items on screen; only a non-empty list
                // replaces them.
                if (oneToManyModelDetails.goods_list.size() != 0) {
                    goodsList.clear();
                    goodsList.addAll(oneToManyModelDetails.goods_list);
                    oneToManyGoosAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Unlike the list screen, this shows every failure message, including login
                // errors.
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());

            }
        });
    }

    /**
     * Chooses the bottom button's text, background and enabled state, and whether the pay options
     * show, by checking login first, then purchase, then course state.
     */
    private void setBottomView() {
        // Each load starts from an enabled button and hidden pay options, as an earlier load may
        // have disabled the one or shown the other.
        tvClassStatus.setEnabled(true);
        mLayoutPay.setVisibility(View.GONE);
        //0-未购买  1-已购买
        int is_course_order = oneToManyModelDetails.my_is_course_order;
        // Logged-out users always get the sign-up button and pay options. Tapping the button sends
        // them to login instead.
        if (!DatasStore.isLogin()) {
            //没有登录状态下是还未购买按钮
            tvClassStatus.setText("立即报名");
            mLayoutPay.setVisibility(View.VISIBLE);
            tvClassStatus.setBackgroundResource(R.drawable.shape_red_bt_bg);
            return;
        }

        //课程状态 1-未开始 2-进行中 3-已结束
        int class_state = oneToManyModelDetails.course_state;
        //课程名额
        int course_num = oneToManyModelDetails.course_num;
        //某课程报名订单数
        int course_order_num = oneToManyModelDetails.course_order_num;
        if (is_course_order == 0) {
            //判断是否报满了
            if (course_num == course_order_num) {
                tvClassStatus.setText("已报满");
                tvClassStatus.setBackgroundResource(R.drawable.shape_e9e9e9_bg);
                tvClassStatus.setEnabled(false);

            } else {
                tvClassStatus.setText("立即报名");
                mLayoutPay.setVisibility(View.VISIBLE);
                tvClassStatus.setBackgroundResource(R.drawable.shape_red_bt_bg);
            }
        } else {
            // A course_state other than 1, 2 or 3 leaves the button's text and background as they
            // were.
            if (class_state == 1) {
                tvClassStatus.setText("未开始");
                tvClassStatus.setBackgroundResource(R.drawable.shape_5a322f_bg);
            } else if (class_state == 2) {
                tvClassStatus.setText("进入课堂");
                tvClassStatus.setBackgroundResource(R.drawable.shape_ffb320_bg);
            } else if (class_state == 3) {
                tvClassStatus.setText("已结束");
                tvClassStatus.setBackgroundResource(R.drawable.shape_e9e9e9_bg);
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventModel eventModel) {
        // Events with any other flag are ignored; flag 1 triggers a full reload of the details.
        if (eventModel.eventFlag == 1) {
            getData();
        }
    }

    private void initView() {
        comment_reply_title.setText("互动详情");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The goods scroll horizontally in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goodsRecyclerView.setLayoutManager(linearLayoutManager);

        oneToManyGoosAdapter = new OneToManyGoosAdapter(this, R.layout.item_one_to_many_goods, goodsList);
        goodsRecyclerView.setAdapter(oneToManyGoosAdapter);

        oneToManyGoosAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, VideoDetailActivity.class);
            // The tapped GoodsModel itself is passed as the "good" extra.
            intent.putExtra("good", goodsList.get(position));
            startActivity(intent);
        });

    }

    @OnClick({R.id.comment_focus_back, R.id.ll_teacher_info, R.id.tv_class_status, R.id.layout_alipay, R.id.layout_weipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_focus_back:
                finish();
                break;
            case R.id.ll_teacher_info:
                //跳转到老师详情
                MemberModel memberModel = new MemberModel();
                // course_member_id must be a numeric string, or parseInt throws.
                memberModel.member_id = Integer.parseInt(oneToManyModelDetails.course_member_id);
                Intent intent = new Intent(this, TeacherDetailActivity.class);
                intent.putExtra("member",memberModel);
                startActivity(intent);
                break;
            case R.id.tv_class_status:
                //课程状态 1-未开始 2-进行中 3-已结束
                if (!DatasStore.isLogin()) {
                    LoginActivity.into(this);
                    return;
                }
                // The checks run in order: login first, then purchase. For a course that has not
                // ended and is not bought, the button only prompts for a payment choice, because
                // the pay options are shown below it. For example, state 2 and not bought stops
                // here, while state 3 and not bought falls through and does nothing.
                if (oneToManyModelDetails.course_state != 3) {
                    if (oneToManyModelDetails.my_is_course_order == 0) {
                        ToastUtil.showToast("选择支付方式");
                        return;
                    }
                }

                // Only a bought course in progress opens the live room, using the course id and
                // the "_2" suffix. A course in state 1 that reaches this point is always bought,
                // so it shows a wait message, and state 3 does nothing.
                if (oneToManyModelDetails.course_state == 2 && oneToManyModelDetails.my_is_course_order == 1) {
                    //进入课堂
                    MeetHelper.openLive(this, oneToManyModelDetails.course_id, "_2");

                } else if (oneToManyModelDetails.course_state == 1) {
                    ToastUtil.showToast("老师暂未进入课堂，请耐心等待");
                }
                break;
            case R.id.layout_alipay:
                //支付宝报名
                payCourse("alipay");
                break;
            case R.id.layout_weipay:
                //微信
                payCourse("wxpay");
                break;
            default:
                break;
        }
    }

    private void payCourse(String payment_code) {
        new MemberModel().add_course_order(course_id, payment_code, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                // These shared static Constant fields record the payment label, this activity and,
                // below, the order id. They keep a reference to this activity until they are
                // overwritten.
                Constant.pay = "课程报名";
                Constant.activity = OneToManyDetailsActivity.this;
                // The response type depends on the payment code: PaymentModel for Alipay and
                // WXPayInfo otherwise. The casts fail if the order call returns the other type.
                if (payment_code.equals("alipay")) {
                    PaymentModel model = (PaymentModel) object;
                    String alipayInfo = AliPay.getOrderInfoForAliClient(model.order_info, model.sign);
                    // Only the Alipay path gets a completion callback here. It reloads the details
                    // so the bottom button switches to the bought state.
                    AliPay.pay(OneToManyDetailsActivity.this, alipayInfo, new ICallback() {
                        @Override
                        public void callback() {
                            ToastUtil.showToast("支付成功");
                            getData();
                        }
                    });
                    Constant.order_id = model.order_id;
                } else {
                    WXPayInfo model = (WXPayInfo) object;
                    // The WeChat path has no callback here, so the screen updates on the next
                    // reload, such as onResume or a flag-1 event.
                    WXPay.pay(OneToManyDetailsActivity.this, model);
                    Constant.order_id = model.order_id;
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the purchase and course state current after the user
        // returns from login or a payment screen.
        getData();
    }
}
