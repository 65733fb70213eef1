/*
 * Shows a bottom-anchored dialog over a video detail screen, in which the user picks a guide, a
 * day and one or more time slots, picks a payment method, and then places a booking order.
 * onCreateDialog builds the window, finds the views and wires the close, guide, payment-method and
 * booking taps. onStart then rebuilds the three lists through initView and fills the course header
 * from the host's good. Picking a guide starts TeacherActivity, and onActivityResult loads that
 * guide's schedule into classModels and goodsModels, which the day and slot adapters display. Slot
 * taps keep selected, goodsId and the price labels in step, and the booking tap reads them to call
 * order_add and hand the result to the matching payment helper.
 */
package com.torrato.english.ui.course.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrato.english.R;
import com.torrato.english.enums.ClassifyEnums;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.AttributeModel;
import com.torrato.english.model.english.ClassModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.PaymentModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.TeacherActivity;
import com.torrato.english.ui.course.activity.VideoDetailActivity;
import com.torrato.english.ui.course.adapter.ClassAdapter;
import com.torrato.english.ui.course.adapter.ClassDayAdapter;
import com.torrato.english.ui.course.adapter.SignAdapter;
import com.torrato.english.view.MaterialRatingBar;

import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;
import foundation.util.Constant;
import foundation.util.DimensUtils;
import foundation.util.GridSpacingItemDecoration;
import foundation.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import payment.alipay.AliPay;
import payment.wxpay.WXPay;
import payment.wxpay.WXPayInfo;

/**
 * Needs its host to be a VideoDetailActivity: the host is cast to that type, its good is read when
 * the dialog is created, and its summary fields are written after a successful order.
 */
public class VideoMeetingDialogFragment extends DialogFragment {
    private ImageView close;
    private VideoDetailActivity detailActivity;
    /**
     * The course being booked. Its goods_id is sent as the course id of the order, and its image,
     * name, click count and category fill the header in onStart.
     */
    private GoodsModel good;

    private RelativeLayout choose;//选择语导样式
    private RelativeLayout teacher;//语导约课样式
    private RecyclerView signRecycleView;//标签列表
    private SignAdapter signAdapter;
    private ArrayList<AttributeModel> signModels = new ArrayList<>();

    private RelativeLayout talk;
    private ImageView img;
    private TextView title;
    private TextView num;
    private TextView level;

    private ImageView head;
    private TextView name;
    private MaterialRatingBar star;
    private TextView point;
    private LinearLayout time;
    private TextView noCourse;

    private RecyclerView dayRecycleView;
    private RecyclerView classRecycleView;
    private ClassDayAdapter classDayAdapter;
    private ClassAdapter classAdapter;

    private TextView courseSum;
    private TextView money;

    private Dialog dialog;

    private LinearLayout ali;
    private LinearLayout wei;

    private TextView payNow;//立即预约
    private TextView pay;//支付价格标签

    /**
     * Stays empty until one of the two payment rows is tapped, then holds "alipay" or "wxpay". The
     * booking tap refuses an empty code, and the order callback uses it to decide how to read the
     * result.
     */
    private String payment_code = "";

    private MemberModel memberModel;//语导模型
    /**
     * The day whose slots are in goodsModels. A day tap replaces it, and it is set to the first
     * day when a guide's schedule loads.
     */
    private ClassModel classModel;
    private ArrayList<ClassModel> classModels = new ArrayList<>();//上课的日历
    private ArrayList<GoodsModel> goodsModels = new ArrayList<>();//上课的时间区间
    /**
     * Slots picked on the current day, in tap order. It is cleared whenever the day or the guide
     * changes, and goodsId and the totals are built from it.
     */
    private ArrayList<GoodsModel> selected = new ArrayList<>();
    /**
     * Empty means no slot is picked; otherwise it holds the picked slot ids joined by commas.
     */
    private String goodsId = "";//预约的课程ID

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Throws ClassCastException if the dialog is shown from any other activity.
        detailActivity = (VideoDetailActivity) getActivity();
        good = detailActivity.good;
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_animation_meeting);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the dialog to the bottom edge at full width, with a fixed height of 550dp
        // converted to pixels.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ScreenUtils.dip2px(550);
        window.setAttributes(params);
        close = (ImageView) dialog.findViewById(R.id.ig_close_icon);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        talk = (RelativeLayout) dialog.findViewById(R.id.rl_talk);
        img = (ImageView) dialog.findViewById(R.id.ig_chat_img);
        title = (TextView) dialog.findViewById(R.id.tv_chat_title);
        num = (TextView) dialog.findViewById(R.id.tv_chat_num);
        level = (TextView) dialog.findViewById(R.id.tv_chat_level);
        signRecycleView = (RecyclerView) dialog.findViewById(R.id.rv_chat_sign);

        choose = (RelativeLayout) dialog.findViewById(R.id.rl_choose);
        // Both the empty placeholder and the chosen-guide card open the guide list with request
        // code 1006, so a guide can be picked again; onActivityResult matches on that code.
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TeacherActivity.class);
                startActivityForResult(intent, 1006);
            }
        });
        teacher = (RelativeLayout) dialog.findViewById(R.id.rl_teacher);
        teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TeacherActivity.class);
                startActivityForResult(intent, 1006);
            }
        });
        head = (ImageView) dialog.findViewById(R.id.ig_focus_head);
        name = (TextView) dialog.findViewById(R.id.tv_teacher_name);
        star = (MaterialRatingBar) dialog.findViewById(R.id.rating_bar);
        point = (TextView) dialog.findViewById(R.id.tv_focus_point);

        time = (LinearLayout) dialog.findViewById(R.id.ll_choose_time);
        dayRecycleView = (RecyclerView) dialog.findViewById(R.id.rv_day_list);
        classRecycleView = (RecyclerView) dialog.findViewById(R.id.rl_class_time);
        noCourse = (TextView) dialog.findViewById(R.id.tv_no_course);

        courseSum = (TextView) dialog.findViewById(R.id.tv_course_sum);
        money = (TextView) dialog.findViewById(R.id.tv_sum_money);

        ali = (LinearLayout) dialog.findViewById(R.id.ll_pay_item1);
        // The two payment rows act as a pair: tapping either one sets payment_code and swaps the
        // pressed and unpressed backgrounds on both rows.
        ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payment_code = "alipay";
                ali.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_pay_press));
                wei.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_pay_no_press));
            }
        });
        wei = (LinearLayout) dialog.findViewById(R.id.ll_pay_item2);
        wei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payment_code = "wxpay";
                ali.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_pay_no_press));
                wei.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_pay_press));
            }
        });

        pay = (TextView) dialog.findViewById(R.id.tv_pay);
        payNow = (TextView) dialog.findViewById(R.id.tv_pay_now);
        payNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order (guide, payment method, slots), and the first
                // missing item shows its toast and stops the booking.
                if (memberModel == null) {
                    ToastUtil.showToast("请选择预约语导");
                    return;
                }
                if (payment_code.equals("")) {
                    ToastUtil.showToast("请选择支付方式");
                    return;
                }
                if (TextUtils.isEmpty(goodsId)) {
                    ToastUtil.showToast("请选择课程");
                    return;
                }
                //下单预约课程
                Constant.activity = detailActivity;
                // Sends the member key, the comma-joined slot ids, the course id, an empty string,
                // zero and the payment code. The host is stored in Constant.activity just before
                // this call.
                new PaymentModel().order_add(
                        DatasStore.getCurMember().key,
                        goodsId,
                        String.valueOf(good.goods_id),
                        "",
                        0,
                        payment_code,
                        new BaseModel.BaseModelIB() {
                            @Override
                            public void successful(Object object) {
                                // On success, the host's summary fields are filled from the
                                // current selection before the payment call is made.
                                Constant.pay = "视频预约课程";
                                detailActivity.goodsModelInfo = good;
                                // The day label comes from the first picked slot only. class_time
                                // is in seconds, so it is multiplied by 1000 for Date. The first
                                // 11 characters of the pattern are the year, month and day with
                                // their unit characters, and the cut stops just before the space.
                                if (selected.size() > 0) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                                    String d = sdf.format(new Date(Long.valueOf(selected.get(0).class_time) * 1000L));
                                    detailActivity.dayInfo = d.substring(0, 11);
                                }
                                detailActivity.timeInfo = "";
                                // Each slot adds characters 11 to 16 of its start and end, which
                                // are the space plus HH:mm. So a slot from 14:00 to 14:45 adds "
                                // 14:00- 14:45;".
                                for (GoodsModel model : selected) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                                    String start = sdf.format(new Date(Long.valueOf(model.class_time) * 1000L));
                                    String end = sdf.format(new Date(Long.valueOf(model.class_end) * 1000L));
                                    detailActivity.timeInfo += start.substring(11, 17) + "-" + end.substring(11, 17) + ";";
                                }
                                // Drops the final semicolon. The check skips the cut when no slot
                                // added any text.
                                if (detailActivity.timeInfo.length() > 0) {
                                    detailActivity.timeInfo = detailActivity.timeInfo.substring(0, detailActivity.timeInfo.length() - 1);
                                }
                                // The total is copied from the money label, so it carries the same
                                // rounding and currency sign as the screen.
                                detailActivity.sumInfo = money.getText().toString();
                                // The result type follows the payment code. An alipay order comes
                                // back as a PaymentModel whose order_info and sign feed the AliPay
                                // helper; any other code is read as a WXPayInfo. Either way, the
                                // order id is kept in Constant.order_id.
                                if (payment_code.equals("alipay")) {
                                    PaymentModel paymentModel = (PaymentModel) object;
                                    AliPay.pay(getActivity(), AliPay.getOrderInfoForAliClient(paymentModel.order_info, paymentModel.sign));
                                    Constant.order_id = paymentModel.order_id;
                                } else {
                                    WXPayInfo payInfo = (WXPayInfo) object;
                                    WXPay.pay(getActivity(), payInfo);
                                    Constant.order_id = payInfo.order_id;
                                }
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                // A failed order only shows the server message; the selection and
                                // the open dialog stay as they are.
                                ToastUtil.showToast(resultsModel.getErrorMsg());
                            }

                            @Override
                            public void StartOp() {

                            }
                        }
                );
            }
        });

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run more than once, and initView recreates all three adapters each time over
        // the same lists. Slots already in selected are therefore kept and passed to the new slot
        // adapter.
        initView();
        GlideUtil.getInstance().loadImage(getActivity(), img, good.goods_image_url, R.mipmap.bg_jifen, R.mipmap.bg_jifen, new RoundedCornersTransformation(getActivity(), 10, 0, RoundedCornersTransformation.CornerType.ALL));
        title.setText(good.goods_name.toString());
        num.setText(String.valueOf(good.goods_click));
        level.setText(good.gc_name.toString());
        //onStart 会多次调用，先清空避免标签重复
        signModels.clear();
        // Shows at most the first three tags; with fewer than three, all are copied, and an empty
        // list leaves the tag row empty.
        if (good.getAdvModel().size() > 2) {
            signModels.add(good.getAdvModel().get(0));
            signModels.add(good.getAdvModel().get(1));
            signModels.add(good.getAdvModel().get(2));
        } else {
            signModels.addAll(good.getAdvModel());
        }
        signAdapter.notifyDataSetChanged();
    }

    private void initView() {
        //初始化日期的横向列表
        GridLayoutManager roomManager = new GridLayoutManager(getActivity(), 7);
        // The decoration check keeps repeated onStart calls from stacking extra spacing on the
        // same RecyclerView. The day grid has seven columns and passes a spacing of 10 as it is,
        // while the slot grid converts 10dp to pixels.
        if (dayRecycleView.getItemDecorationCount() == 0) {
            dayRecycleView.addItemDecoration(new GridSpacingItemDecoration(7, 10, false));
        }
        dayRecycleView.setLayoutManager(roomManager);
        // The day adapter gets the day list together with the current day.
        classDayAdapter = new ClassDayAdapter(getActivity(), R.layout.item_week_day, classModels, classModel);
        classDayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                //当从列表中选择不同的日期后，对应的时间段区间也会相应的变化
                classModel = classModels.get(i);
                // Slots belong to a day, so a day change drops the picked slots and ids and resets
                // the count and both price labels to zero. When the new day has no slots, the slot
                // grid is swapped for the no-course text.
                selected.clear();
                goodsId = "";
                goodsModels.clear();
                goodsModels.addAll(classModel.getGoods());
                if (goodsModels.size() > 0) {
                    classRecycleView.setVisibility(View.VISIBLE);
                    noCourse.setVisibility(View.GONE);
                } else {
                    classRecycleView.setVisibility(View.GONE);
                    noCourse.setVisibility(View.VISIBLE);
                }
                classDayAdapter.notifyDataSetChanged(classModel);
                classAdapter.notifyDataSetChanged();
                courseSum.setText("0");
                money.setText("￥0.0");
                pay.setText("￥0.0");
            }
        });
        dayRecycleView.setAdapter(classDayAdapter);

        //初始化上课的小时列表
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        if (classRecycleView.getItemDecorationCount() == 0) {
            classRecycleView.addItemDecoration(new GridSpacingItemDecoration(4, DimensUtils.dipToPx(getActivity(), 10), false));
        }
        classRecycleView.setLayoutManager(manager);
        // The slot adapter gets both the day's slots and the selected list.
        classAdapter = new ClassAdapter(getActivity(), R.layout.item_class, goodsModels, selected);
        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                //切换课表时间段的选中状态，并重新计算已选数量和总价
                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_class);
                TextView hour = (TextView) view.findViewById(R.id.tv_hour);
                TextView time = (TextView) view.findViewById(R.id.tv_time);
                // Restyles the tapped cell here directly. A picked slot goes back to the normal
                // background and text color and leaves selected; an unpicked one takes the
                // highlighted style and joins it.
                if (selected.contains(goodsModels.get(i))) {
                    layout.setBackgroundResource(R.drawable.bg_a);
                    hour.setTextColor(getResources().getColor(R.color.title_normal));
                    time.setTextColor(getResources().getColor(R.color.title_normal));
                    selected.remove(goodsModels.get(i));
                } else {
                    layout.setBackgroundResource(R.drawable.bg_b);
                    hour.setTextColor(getResources().getColor(R.color.white));
                    time.setTextColor(getResources().getColor(R.color.white));
                    selected.add(goodsModels.get(i));
                }
                // Totals are recomputed from the whole selection on every tap, not adjusted by the
                // one tapped slot.
                Double sum = 0.0;
                goodsId = "";
                for (GoodsModel model : selected) {
                    sum += model.goods_price;
                    goodsId += String.valueOf(model.goods_id) + ",";
                }
                // Strips the trailing comma, so picked ids 12 and 15 give "12,15" instead of
                // "12,15,". With nothing picked, goodsId stays empty.
                if (selected.size() > 0) {
                    goodsId = goodsId.substring(0, goodsId.length() - 1);
                }
                courseSum.setText(String.valueOf(selected.size()));
                // Rounds to two decimals before display. Prices 19.9 and 29.9, whose double sum
                // can carry a tiny error, show as ￥49.8; whole sums keep one decimal, as in ￥50.0.
                money.setText("￥" + Math.round(sum * 100) / 100.0);
                pay.setText("￥" + Math.round(sum * 100) / 100.0);
            }
        });
        classRecycleView.setAdapter(classAdapter);

        //标签列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        signRecycleView.setLayoutManager(linearLayoutManager);
        signAdapter = new SignAdapter(R.layout.item_video_sign, signModels, ClassifyEnums.TEACHER.getCode());
        signRecycleView.setAdapter(signAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from the guide list; a cancel leaves the current guide
        // and schedule untouched.
        if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {
            //视频语导选择成功
            memberModel = (MemberModel) data.getSerializableExtra("memberModel");
            // Sends the picked guide's id twice to fetch full details. The returned model replaces
            // the one from the intent before anything is shown.
            new MemberModel().teacher_detail(String.valueOf(memberModel.member_id), String.valueOf(memberModel.member_id), new BaseModel.BaseModelIB() {
                @Override
                public void successful(Object object) {
                    memberModel = (MemberModel) object;
                    // Swaps the placeholder for the guide card, and makes the time picker, the day
                    // list and the slot list visible.
                    if (memberModel != null) {
                        choose.setVisibility(View.GONE);
                        teacher.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadCircleImage(getActivity(), head, memberModel.member_teacher_avatar, R.mipmap.not_login_avatar, R.mipmap.not_login_avatar);
                        name.setText(memberModel.member_teacher_name);
                        // teacher_star is halved for the rating bar, so a score of 9 shows 4.5
                        // stars, while the label next to it shows the raw score.
                        star.setRating(Float.parseFloat(memberModel.teacher_star.toString()) / 2);
                        point.setText(String.valueOf(memberModel.teacher_star));
                        time.setVisibility(View.VISIBLE);
                        dayRecycleView.setVisibility(View.VISIBLE);
                        classRecycleView.setVisibility(View.VISIBLE);
                        // A new guide drops the earlier guide's selected slots and totals.
                        selected.clear();
                        goodsId = "";
                        courseSum.setText("0");
                        money.setText("￥0.0");
                        pay.setText("￥0.0");
                        // Replaces the day list with the new guide's schedule.
                        classModels.clear();
                        classModels.addAll(memberModel.getClassList());
                        if (classModels.size() > 0) {
                            // The first day is preselected and its slots are loaded. With no days,
                            // a toast is shown and the earlier guide's slots are dropped.
                            classModel = classModels.get(0);
                            goodsModels.clear();
                            goodsModels.addAll(classModel.getGoods());
                            classAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast("此语导无课程安排");
                            goodsModels.clear();
                            classAdapter.notifyDataSetChanged();
                        }
                        // Picks between the slot grid and the no-course text once goodsModels
                        // holds the new guide's slots.
                        if (goodsModels.size() > 0) {
                            classRecycleView.setVisibility(View.VISIBLE);
                            noCourse.setVisibility(View.GONE);
                        } else {
                            classRecycleView.setVisibility(View.GONE);
                            noCourse.setVisibility(View.VISIBLE);
                        }
                        // The day grid is refreshed last, after classModels and classModel are
                        // settled.
                        classDayAdapter.notifyDataSetChanged(classModel);
                    }
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    // A failed detail request only shows a toast; memberModel keeps the guide read
                    // from the intent, and the dialog keeps its earlier schedule.
                    ToastUtil.showToast(resultsModel.getErrorMsg());
                }

                @Override
                public void StartOp() {

                }
            });
        }
    }
}
