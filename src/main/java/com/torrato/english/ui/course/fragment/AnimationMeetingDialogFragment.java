/*
 * Bottom-sheet dialog for booking timed lessons on the goods held by its host, which must be an
 * AnimationDetailActivity or the cast in onCreateDialog fails. The user picks a teacher through
 * TeacherActivity, then a day and one or more time slots from that teacher's schedule, then a
 * payment channel. Choosing a teacher loads the teacher's detail, whose class list fills the day
 * list. Choosing a day fills the slot grid, and toggling slots updates the shared selected list,
 * the comma-joined goodsId and the totals. Paying places an order, writes booking summary strings
 * onto the host activity and passes the response to AliPay or WXPay. onCreateDialog binds the
 * views, and onStart builds the adapters over the shared lists, so onCreateDialog must run first.
 */
package com.torrato.english.ui.course.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.AttributeModel;
import com.torrato.english.model.english.ClassModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.PaymentModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.AnimationDetailActivity;
import com.torrato.english.ui.course.activity.TeacherActivity;
import com.torrato.english.ui.course.adapter.ClassAdapter;
import com.torrato.english.ui.course.adapter.ClassDayAdapter;
import com.torrato.english.ui.course.adapter.SignAdapter;
import com.torrato.english.view.MaterialRatingBar;

import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;
import foundation.util.Constant;
import foundation.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import payment.alipay.AliPay;
import payment.wxpay.WXPay;
import payment.wxpay.WXPayInfo;

/**
 * Holds all booking state in fields that the dialog's listeners, the adapters and the
 * activity-result callback read and change.
 */
public class AnimationMeetingDialogFragment extends DialogFragment {

    private Dialog dialog;
    private ImageView close, head, img;
    private RecyclerView dayRecycleView, classRecycleView, signRecycleView;
    private RelativeLayout talk, teacher, choose;
    private TextView title, num, level, name, point;
    private LinearLayout time, ali, wei;
    /**
     * Empty until a payment item is tapped, then "alipay" or "wxpay". Any other value takes the
     * WXPay branch after ordering.
     */
    private String payment_code = "";
    /**
     * Days of the chosen teacher. This list is the backing list of classDayAdapter, so it is
     * refilled in place, never replaced.
     */
    private ArrayList<ClassModel> classModels = new ArrayList<>();
    /**
     * Slots of the current day, backing ClassAdapter and refilled in place on a day or teacher
     * change.
     */
    private ArrayList<GoodsModel> goodsModels = new ArrayList<>();
    /**
     * Slots the user has toggled on, kept in tap order. The same list is handed to ClassAdapter.
     */
    private ArrayList<GoodsModel> selected = new ArrayList<>();
    private ArrayList<AttributeModel> signModels = new ArrayList<>();
    private MaterialRatingBar star;
    private ClassDayAdapter classDayAdapter;
    private ClassAdapter classAdapter;
    /**
     * The day currently shown. It stays null until a teacher with at least one day is loaded or a
     * day is tapped.
     */
    private ClassModel classModel;
    private SignAdapter signAdapter;
    private TextView noCourse, courseSum, money, pay, payNow;
    /**
     * Comma-joined goods_id values of the selected slots. It is empty when nothing is selected,
     * and an empty value blocks payment.
     */
    private String goodsId = "";
    private AnimationDetailActivity detailActivity;
    private GoodsModel good;
    /**
     * Null until a teacher is picked and loaded. While it is null, the pay button only shows a
     * toast.
     */
    private MemberModel memberModel;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The host activity's good is read once here and used in onStart and in the order call.
        detailActivity = (AnimationDetailActivity) getActivity();
        good = detailActivity.good;
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_animation_meeting);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is 550 converted through ScreenUtils.dip2px. Width spans the screen, and gravity
        // pins the dialog to the bottom.
        params.height = ScreenUtils.dip2px(550);
        window.setAttributes(params);

        close = (ImageView) dialog.findViewById(R.id.ig_close_icon);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Both the empty chooser and the filled teacher row open the same picker with request code
        // 1006, which onActivityResult matches.
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TeacherActivity.class);
                startActivityForResult(intent, 1006);
            }
        });
        teacher = (RelativeLayout) dialog.findViewById(R.id.rl_teacher);
        teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the channel and highlights only the tapped item. The listener reads the
                // wei field when clicked, so it works even though wei is assigned after this
                // listener is created.
                payment_code = "alipay";
                ali.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_pay_green_press));
                wei.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_pay_no_press));
            }
        });
        wei = (LinearLayout) dialog.findViewById(R.id.ll_pay_item2);
        wei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payment_code = "wxpay";
                ali.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_pay_no_press));
                wei.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_pay_green_press));
            }
        });
        pay = (TextView) dialog.findViewById(R.id.tv_pay);
        payNow = (TextView) dialog.findViewById(R.id.tv_pay_now);
        payNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order: teacher, then channel, then at least one slot. Only
                // the first missing item is reported.
                if (memberModel == null) {
                    ToastUtil.showToast("请选择预约教师");
                } else {
                    if (payment_code.equals("")) {
                        ToastUtil.showToast("请选择支付方式");
                    } else {
                        if (TextUtils.isEmpty(goodsId)) {
                            ToastUtil.showToast("请选择课程");
                        } else {
                            Constant.activity = detailActivity;
                            // Sends the member key, the selected slot ids and the parent goods id.
                            // The empty string and 0 are passed as they stand.
                            new PaymentModel().order_add(DatasStore.getCurMember().key, goodsId, String.valueOf(good.goods_id), "", 0, payment_code, new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {

                                }

                                @Override
                                public void successful(Object responseModel) {
                                    Constant.pay = "动画预约课程";
                                    detailActivity.goodsModelInfo = good;
                                    // The date shown comes from the first slot in tap order, not
                                    // the earliest by time. substring(0, 11) keeps the date
                                    // pattern up to and including the day character.
                                    if (selected.size() > 0) {
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                                        // class_time holds seconds, so it is multiplied by 1000 to
                                        // get Date's milliseconds.
                                        String times = sdf.format(new Date(Long.valueOf(selected.get(0).class_time) * 1000L));
                                        detailActivity.dayInfo = times.substring(0, 11);
                                    }
                                    // timeInfo is reset here because the host activity keeps its
                                    // fields between orders.
                                    detailActivity.timeInfo = "";
                                    for (GoodsModel goodsModel : selected) {
                                        SimpleDateFormat timesdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                                        String startt = timesdf.format(new Date(Long.valueOf(goodsModel.class_time) * 1000L));
                                        SimpleDateFormat endsdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                                        String endt = endsdf.format(new Date(Long.valueOf(goodsModel.class_end) * 1000L));
                                        // substring(11, 17) takes the space plus HH:mm. Two slots
                                        // from 09:00-09:30 and 10:00-10:30 build " 09:00- 09:30;
                                        // 10:00- 10:30;".
                                        detailActivity.timeInfo = detailActivity.timeInfo + startt.substring(11, 17) + "-" + endt.substring(11, 17) + ";";
                                    }
                                    // Drops the trailing semicolon. The length check keeps an
                                    // empty string from reaching substring with -1.
                                    if (detailActivity.timeInfo.length() > 0) {
                                        detailActivity.timeInfo = detailActivity.timeInfo.substring(0, detailActivity.timeInfo.length() - 1);
                                    }
                                    // Copies the displayed total, including the currency sign.
                                    detailActivity.sumInfo = money.getText().toString();
                                    // The response's type follows the channel sent: a PaymentModel
                                    // carrying order_info and sign for Alipay, otherwise a
                                    // WXPayInfo.
                                    if (payment_code.equals("alipay")) {
                                        PaymentModel paymentModel = (PaymentModel) responseModel;
                                        AliPay.pay(getActivity(), AliPay.getOrderInfoForAliClient(paymentModel.order_info, paymentModel.sign));
                                        Constant.order_id = paymentModel.order_id;
                                    } else {
                                        WXPay.pay(getActivity(), (WXPayInfo) responseModel);
                                        Constant.order_id = ((WXPayInfo) responseModel).order_id;
                                    }
                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {
                                    ToastUtil.showToast(resultsModel.getErrorMsg());
                                }
                            });
                        }
                    }
                }

            }
        });

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        initView();
        // Loads the goods image with a center crop and rounded corners, using bg_jifen as both the
        // placeholder and the error image.
        GlideUtil.getInstance().loadImage(getActivity(), img, good.goods_image_url,
                R.mipmap.bg_jifen, R.mipmap.bg_jifen, new CenterCrop(getActivity()), new RoundedCornersTransformation(getActivity(), 10, 0, RoundedCornersTransformation.CornerType.ALL));
        title.setText(good.goods_name.toString());
        num.setText(String.valueOf(good.goods_click));
        level.setText(good.gc_name.toString());
        // Shows at most the first three tags of the goods. onStart runs again after the teacher
        // picker closes, so the list is cleared first.
        signModels.clear();
        if (good.getAdvModel().size() > 2) {
            signModels.add(good.getAdvModel().get(0));
            signModels.add(good.getAdvModel().get(1));
            signModels.add(good.getAdvModel().get(2));
        } else {
            signModels.addAll(good.getAdvModel());
        }
        signAdapter.notifyDataSetChanged();
    }

    /**
     * Builds all three adapters on each call and attaches them to their RecyclerViews. Each
     * adapter wraps the shared field lists, so later code changes those lists and calls notify
     * instead of creating new adapters.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dayRecycleView.setLayoutManager(layoutManager);
        // Receives the current classModel as the selected day. On the first call this is null.
        classDayAdapter = new ClassDayAdapter(getActivity(), R.layout.item_week_day, classModels, classModel);
        classDayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching day empties the selection and goodsId, because selected slots belong
                // to the day that was shown before.
                classModel = classModels.get(position);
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
                // This overload passes the new day so the day adapter can mark it, then the slot
                // grid refreshes from the refilled goodsModels.
                classDayAdapter.notifyDataSetChanged(classModel);
                classAdapter.notifyDataSetChanged();
                courseSum.setText("0");
                money.setText("￥" + 0.0);
                pay.setText("￥" + 0.0);

            }
        });
        dayRecycleView.setAdapter(classDayAdapter);
        // Four columns of slots laid out vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL);//列数,方向
        classRecycleView.setLayoutManager(staggeredGridLayoutManager);
        classAdapter = new ClassAdapter(getActivity(), R.layout.item_class, goodsModels, selected);
        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Restyles the tapped cell directly instead of notifying the adapter. The adapter
                // reads selected when cells are rebound.
                RelativeLayout classrl = view.findViewById(R.id.rl_class);
                TextView hour = view.findViewById(R.id.tv_hour);
                TextView time = view.findViewById(R.id.tv_time);
                // contains and remove depend on GoodsModel equality, so tapping the same slot
                // again deselects it.
                if (selected.contains(goodsModels.get(position))) {
                    classrl.setBackgroundResource(R.drawable.bg_a);
                    hour.setTextColor(getResources().getColor(R.color.title_normal));
                    time.setTextColor(getResources().getColor(R.color.title_normal));
                    selected.remove(goodsModels.get(position));
                } else {
                    classrl.setBackgroundResource(R.drawable.bg_b);
                    hour.setTextColor(getResources().getColor(R.color.white));
                    time.setTextColor(getResources().getColor(R.color.white));
                    selected.add(goodsModels.get(position));
                }
                // Recomputes the total and the id list from the whole selection on every tap, not
                // by adding or subtracting the tapped item.
                Double goodsprice = 0d;
                goodsId = "";
                for (GoodsModel goodsModel : selected) {
                    goodsprice = goodsprice + goodsModel.goods_price;
                    goodsId = goodsId + String.valueOf(goodsModel.goods_id) + ",";
                }
                if (selected.size() > 0) {
                    // Trims the last comma. For example, ids 12 and 15 give "12,15," which becomes
                    // "12,15". With no selection the string stays empty.
                    goodsId = goodsId.substring(0, goodsId.length() - 1);
                }
                courseSum.setText(String.valueOf(selected.size()));
                // Rounds to two decimals. For example, 19.9 plus 29.9 sums to about
                // 49.800000000000004, Math.round(4980.0000000000004) gives 4980, and dividing by
                // 100 gives 49.8.
                money.setText("￥" + ((double) Math.round(goodsprice * 100) / 100));
                pay.setText("￥" + ((double) Math.round(goodsprice * 100) / 100));
            }
        });
        classRecycleView.setAdapter(classAdapter);

        LinearLayoutManager signLayoutManager = new LinearLayoutManager(getActivity());
        signLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        signRecycleView.setLayoutManager(signLayoutManager);
        signAdapter = new SignAdapter(R.layout.item_sign, signModels, 0);
        signRecycleView.setAdapter(signAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the teacher picker is handled. Cancelling leaves the current
        // teacher and schedule unchanged.
        if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {
            memberModel = (MemberModel) data.getSerializableExtra("memberModel");
            // The picked model only supplies member_id, which is passed as both arguments. The
            // detail response supplies the fields shown below.
            new MemberModel().teacher_detail(String.valueOf(memberModel.member_id), String.valueOf(memberModel.member_id), new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {

                }

                @Override
                public void successful(Object responseModel) {
                    // The detail response replaces the picked model. A null response leaves
                    // memberModel null and so blocks payment.
                    memberModel = (MemberModel) responseModel;
                    if (memberModel != null) {
                        // Swaps the empty chooser for the filled teacher row. Both rows still
                        // reopen the picker.
                        choose.setVisibility(View.GONE);
                        teacher.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadCircleImage(getActivity(), head, memberModel.member_teacher_avatar, R.mipmap.not_login_avatar, R.mipmap.not_login_avatar);
                        name.setText(memberModel.member_teacher_name);
                        // teacher_star is halved for the rating bar, so 9 shows 4.5, while point
                        // shows the raw value.
                        star.setRating(Float.parseFloat(memberModel.teacher_star.toString()) / 2);
                        point.setText(String.valueOf(memberModel.teacher_star));
                        // Reveals the day and slot sections, which stay hidden until a teacher is
                        // loaded.
                        time.setVisibility(View.VISIBLE);
                        dayRecycleView.setVisibility(View.VISIBLE);
                        classRecycleView.setVisibility(View.VISIBLE);
                        // A new teacher drops the earlier teacher's selected slots and totals.
                        selected.clear();
                        goodsId = "";
                        courseSum.setText("0");
                        money.setText("￥" + 0.0);
                        pay.setText("￥" + 0.0);
                        // When a teacher is chosen, their schedule replaces the day list and the
                        // first day is shown by default. If the teacher has no days, the earlier
                        // teacher's slots are dropped.
                        classModels.clear();
                        classModels.addAll(memberModel.getClassList());
                        if (classModels.size() > 0) {
                            // The first day is selected by default. With no days, classModel keeps
                            // the previous day's value, while the slot list is emptied.
                            classModel = classModels.get(0);
                            goodsModels.clear();
                            goodsModels.addAll(classModel.getGoods());
                            classAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast("此教师无课程安排");
                            goodsModels.clear();
                            classAdapter.notifyDataSetChanged();
                        }
                        // Either the slot grid or the "no course" text is shown, never both.
                        if (goodsModels.size() > 0) {
                            classRecycleView.setVisibility(View.VISIBLE);
                            noCourse.setVisibility(View.GONE);
                        } else {
                            classRecycleView.setVisibility(View.GONE);
                            noCourse.setVisibility(View.VISIBLE);
                        }
                        // Marks the default day in the day list and refreshes it from the new
                        // classModels.
                        classDayAdapter.notifyDataSetChanged(classModel);

                    }

                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    ToastUtil.showToast(resultsModel.getErrorMsg());
                }
            });
        }
    }
}
