/*
 * Runs the booking dialog for a TeacherDetailActivity. In it the user picks a topic or course (or
 * types one), picks time slots on a chosen day, can tick a test-course option, and picks a payment
 * method before paying. onCreateDialog sizes the window, looks up the views and wires their
 * listeners. onStart rebuilds the adapters through initView and fills the teacher, course and day
 * data from the host activity. Slot clicks keep selected, goodsId and the shown totals in step,
 * and onActivityResult takes a topic back from TopicActivity under request code 1005. On a
 * successful order, the pay button writes a booking summary into the host and into Constant, then
 * starts AliPay or WXPay.
 */
package com.torrato.english.ui.course.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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
import com.torrato.english.ui.course.activity.TeacherDetailActivity;
import com.torrato.english.ui.course.activity.TopicActivity;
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
 * 预约上课弹出框
 */

public class MeetingDialogFragment extends DialogFragment {

    /**
     * onCreateDialog assigns every one of these views with findViewById from the dialog's own
     * layout.
     */
    @BindView(R.id.ig_close_icon)
    ImageView close;
    @BindView(R.id.ig_chat_img)
    ImageView img;
    @BindView(R.id.tv_chat_title)
    TextView title;
    @BindView(R.id.tv_chat_num)
    TextView num;
    @BindView(R.id.tv_chat_level)
    TextView level;
    @BindView(R.id.rv_chat_sign)
    RecyclerView signRecycleView;
    @BindView(R.id.rv_day_list)
    RecyclerView dayRecycleView;
    @BindView(R.id.rl_class_time)
    RecyclerView classRecycleView;
    @BindView(R.id.tv_course_sum)
    TextView courseSum;
    @BindView(R.id.tv_sum_money)
    TextView money;
    @BindView(R.id.tv_no_course)
    TextView noCourse;
    @BindView(R.id.tv_pay)
    TextView pay;
    @BindView(R.id.ll_pay_item1)
    LinearLayout ali;
    @BindView(R.id.ll_talk_title1)
    LinearLayout title1;
    @BindView(R.id.rl_talk1)
    RelativeLayout talk1;
    @BindView(R.id.rl_talk2)
    RelativeLayout talk2;
    @BindView(R.id.et_talk_content)
    EditText content;
    @BindView(R.id.rl_choose)
    RelativeLayout choose;
    @BindView(R.id.metting_test)
    ImageView metting_test;
    @BindView(R.id.ll_pay_item2)
    LinearLayout wei;    //微信支付
    @BindView(R.id.tv_pay_now)
    TextView payNow;    //支付


    /**
     * initView recreates these adapters on each onStart over the list fields below, so any change
     * to those lists needs a notify call to show.
     */
    private ClassAdapter classAdapter;
    private ClassDayAdapter classDayAdapter;
    private SignAdapter signAdapter;

    private Dialog dialog;
    /**
     * The day whose slots are shown; null until the first onStart picks the first day, then kept
     * across restarts so the day choice survives.
     */
    private ClassModel classModel;
    private MemberModel memberModel;
    /**
     * Host activity, cast in onCreateDialog; the source of the teacher and course data and the
     * receiver of the booking summary after a successful order.
     */
    private TeacherDetailActivity detailActivity;
    /**
     * Chosen topic or course; while null, the pay button sends the typed topic text in place of a
     * goods id.
     */
    private GoodsModel good;
    /**
     * Empty until a payment row is tapped, then "alipay" or "wxpay"; the pay button refuses to
     * order while it is empty.
     */
    private String payment_code = "";
    private ArrayList<ClassModel> classModels = new ArrayList<>();
    private ArrayList<GoodsModel> goodsModels = new ArrayList<>();
    /**
     * Slots picked on the current day, shared with ClassAdapter; cleared when another day is
     * picked.
     */
    private ArrayList<GoodsModel> selected = new ArrayList<>();
    private ArrayList<AttributeModel> signModels = new ArrayList<>();//标签
    /**
     * Comma-joined ids of the selected slots, e.g. ids 12 and 15 give "12,15"; empty means no time
     * has been chosen.
     */
    private String goodsId = "";

    /**
     * isTest and isChoosed keep the test option and a chosen course apart: isTest blocks opening
     * TopicActivity, and isChoosed blocks ticking the test option.
     */
    private boolean isTest = false;//是否选择测试课程
    private boolean isChoosed = false;

    private ImageView head;
    private TextView name;
    private TextView point;
    private MaterialRatingBar star;

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The host must be a TeacherDetailActivity; any other host makes this cast throw
        // ClassCastException.
        detailActivity = (TeacherDetailActivity) getActivity();
        memberModel = detailActivity.memberModel;
        //初始化Dialog
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_meeting);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Pins the window to the bottom of the screen at full width, with a height of 550dp
        // converted to pixels.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = ScreenUtils.dip2px(550);
        window.setAttributes(wl);
        //初始化标题栏
        close = (ImageView) dialog.findViewById(R.id.ig_close_icon);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        title1 = (LinearLayout) dialog.findViewById(R.id.ll_talk_title1);
        talk1 = (RelativeLayout) dialog.findViewById(R.id.rl_talk1);
        // Reopens the topic picker; 1005 is the request code that onActivityResult checks for.
        talk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TopicActivity.class);
                startActivityForResult(intent, 1005);
            }
        });
        talk2 = (RelativeLayout) dialog.findViewById(R.id.rl_talk2);
        content = (EditText) dialog.findViewById(R.id.et_talk_content);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing a topic cancels the test-course choice and resets its icon. metting_test
                // is assigned below, before any text can be entered. Emptied text leaves a course
                // chosen only when one is shown.
                if (charSequence.length() != 0) {
                    isTest = false;
                    metting_test.setImageResource(R.mipmap.icon_choose);
                } else {
                    isChoosed = talk1.getVisibility() == View.VISIBLE;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        choose = (RelativeLayout) dialog.findViewById(R.id.rl_choose);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topic picker opens only while the test course is unticked; otherwise a toast
                // says no course can be chosen after the test course.
                if (!isTest) {
                    Intent intent = new Intent(getActivity(), TopicActivity.class);
                    startActivityForResult(intent, 1005);
                } else {
                    ToastUtil.showToast("选择测试课程后~不能再选课程");
                }
            }
        });
        //初始化记录
        courseSum = (TextView) dialog.findViewById(R.id.tv_course_sum);
        money = (TextView) dialog.findViewById(R.id.tv_sum_money);
        noCourse = (TextView) dialog.findViewById(R.id.tv_no_course);
        pay = (TextView) dialog.findViewById(R.id.tv_pay);
        ali = (LinearLayout) dialog.findViewById(R.id.ll_pay_item1);
        metting_test = (ImageView) dialog.findViewById(R.id.metting_test);
        // The test option toggles between ticked and unticked, with the icon to match, only while
        // no course has been chosen.
        metting_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isChoosed) {
                    if (!isTest) {
                        isTest = true;
                        metting_test.setImageResource(R.mipmap.icon_choosed);
                    } else {
                        isTest = false;
                        metting_test.setImageResource(R.mipmap.icon_choose);
                    }
                } else {
                    ToastUtil.showToast("选择测试课程后~不能再选课程");
                }
            }
        });
        // This listener refers to wei, which is assigned a few lines below; clicks only arrive
        // after onCreateDialog has returned, so wei is set by then.
        ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payment_code = "alipay";
                ali.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_pay_green_press));
                wei.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_pay_no_press));
            }
        });
        wei = (LinearLayout) dialog.findViewById(R.id.ll_pay_item2);
        wei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payment_code = "wxpay";
                ali.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_pay_no_press));
                wei.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_pay_green_press));
            }
        });
        payNow = (TextView) dialog.findViewById(R.id.tv_pay_now);
        payNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: a topic or a course card, then at least one time
                // slot, then a payment method; only the first failing one is shown.
                if (TextUtils.isEmpty(content.getText().toString().trim()) && talk1.getVisibility() == View.GONE) {
                    ToastUtil.showToast("请选择课程或者输入聊天话题");
                } else if (TextUtils.isEmpty(goodsId)) {
                    ToastUtil.showToast("请选择预约时间");
                } else if (payment_code.equals("")) {
                    ToastUtil.showToast("请选择支付方式");
                } else {
                    // The host activity is stored in Constant before the request is sent.
                    Constant.activity = detailActivity;
                    // The test flag is sent as 1 or 0, and the goods argument is the chosen
                    // course's goods_id, or the trimmed topic text when no course is set.
                    new PaymentModel().order_add(DatasStore.getCurMember().key, goodsId, good == null ? content.getText().toString().trim() : String.valueOf(good.goods_id), content.getText().toString(), isTest ? 1 : 0, payment_code, new BaseModel.BaseModelIB() {
                        @Override
                        public void successful(Object o) {
                            Constant.pay = "老师预约课程";
                            detailActivity.goodsModelInfo = good;
                            // With the pattern "yyyy年MM月dd日 HH:mm", the first 11 characters are
                            // the date part, so dayInfo holds the first selected slot's date.
                            String start = "";
                            if (selected.size() > 0) {
                                start = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(Long.valueOf(selected.get(0).class_time) * 1000L));
                                detailActivity.dayInfo = start.substring(0, 11);
                            }
                            detailActivity.timeInfo = "";
                            // Characters 11 to 17 are the space and "HH:mm", so slots 09:00-09:30
                            // and 10:00-10:30 build " 09:00- 09:30; 10:00- 10:30;".
                            for (GoodsModel goodsModel : selected) {
                                start = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(Long.valueOf(goodsModel.class_time) * 1000L));
                                String end = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(Long.valueOf(goodsModel.class_end) * 1000L));
                                detailActivity.timeInfo = detailActivity.timeInfo + start.substring(11, 17) + "-" + end.substring(11, 17) + ";";
                            }
                            // Drops the trailing ';' and is skipped when no slot added text.
                            if (detailActivity.timeInfo.length() > 0) detailActivity.timeInfo = detailActivity.timeInfo.substring(0, detailActivity.timeInfo.length() - 1);

                            if (isTest) {
                                detailActivity.contentInfo = "测试课程";
                            } else {
                                detailActivity.contentInfo = content.getText().toString();
                            }

                            // The sum is copied from the displayed text, for example "￥75.5", so
                            // it carries the currency sign.
                            detailActivity.sumInfo = money.getText().toString();
                            // The success object's type follows the chosen method: a PaymentModel
                            // with order_info and sign for "alipay", otherwise a WXPayInfo; the
                            // order id is kept in Constant either way.
                            if (payment_code.equals("alipay")) {
                                PaymentModel paymentModel = (PaymentModel) o;
                                AliPay.pay(getActivity(), AliPay.getOrderInfoForAliClient(paymentModel.order_info, paymentModel.sign));
                                Constant.order_id = paymentModel.order_id;
                            } else {
                                WXPay.pay(getActivity(), (WXPayInfo) o);
                                Constant.order_id = ((WXPayInfo) o).order_id;
                            }
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            // A failed order only shows the server message; the dialog and its
                            // choices stay as they were.
                            ToastUtil.showToast(resultsModel.getErrorMsg());
                        }

                        @Override
                        public void StartOp() {
                        }
                    });
                }
            }
        });
        dayRecycleView = (RecyclerView) dialog.findViewById(R.id.rv_day_list);
        classRecycleView = (RecyclerView) dialog.findViewById(R.id.rl_class_time);
        img = (ImageView) dialog.findViewById(R.id.ig_chat_img);
        title = (TextView) dialog.findViewById(R.id.tv_chat_title);
        num = (TextView) dialog.findViewById(R.id.tv_chat_num);
        level = (TextView) dialog.findViewById(R.id.tv_chat_level);
        signRecycleView = (RecyclerView) dialog.findViewById(R.id.rv_chat_sign);
        //主讲老师信息
        head = (ImageView) dialog.findViewById(R.id.ig_focus_head);
        name = (TextView) dialog.findViewById(R.id.tv_teacher_name);
        star = (MaterialRatingBar) dialog.findViewById(R.id.rating_bar);
        point = (TextView) dialog.findViewById(R.id.tv_focus_point);
        return dialog;
    }

    /**
     * Runs on every start, so the adapters and the displayed course are rebuilt each time the
     * dialog comes back.
     */
    @Override
    public void onStart() {
        super.onStart();
        initView();
        // initView has already run, so a missing member still leaves working, empty lists.
        if (memberModel == null) return;
        GlideUtil.getInstance().loadCircleImage(getActivity(), head, memberModel.member_teacher_avatar, R.mipmap.not_login_avatar, R.mipmap.not_login_avatar);
        name.setText(memberModel.member_teacher_name);
        // The rating bar shows half the stored value while the text shows it whole: teacher_star 9
        // gives 4.5 stars and the text "9".
        star.setRating(Float.parseFloat(memberModel.teacher_star.toString()) / 2);
        point.setText(String.valueOf(memberModel.teacher_star));
        // A course picked in this dialog is written back to the host, so a later start finds it in
        // detailActivity.course and restores it.
        if (good != null) {//点击聊天话题
            detailActivity.course = good;
            title1.setVisibility(View.VISIBLE);
            talk1.setVisibility(View.VISIBLE);
            talk2.setVisibility(View.GONE);
            GlideUtil.getInstance().loadImage(getActivity(), img, good.goods_image_url,
                    R.mipmap.bg_jifen, R.mipmap.bg_jifen, new CenterCrop(getActivity()),
                    new RoundedCornersTransformation(getActivity(), 10, 0, RoundedCornersTransformation.CornerType.ALL));
            title.setText(good.goods_name.toString());
            num.setText(String.valueOf(good.goods_click));
            level.setText(good.gc_name.toString());
            signModels.clear();
            // At most the first three tags are shown; shorter tag lists are shown whole.
            if (good.getAdvModel().size() > 2) {
                signModels.add(good.getAdvModel().get(0));
                signModels.add(good.getAdvModel().get(1));
                signModels.add(good.getAdvModel().get(2));
            } else signModels.addAll(good.getAdvModel());
            signAdapter.notifyDataSetChanged();
        } else {
            // With no course picked here, the host's course is shown in the talk2 layout instead
            // of talk1.
            if (detailActivity.course != null) {
                good = detailActivity.course;
                title1.setVisibility(View.VISIBLE);
                talk1.setVisibility(View.GONE);
                talk2.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadImage(getActivity(), img, good.goods_image_url,
                        R.mipmap.bg_jifen, R.mipmap.bg_jifen, new CenterCrop(getActivity()),
                        new RoundedCornersTransformation(getActivity(), 10, 0, RoundedCornersTransformation.CornerType.ALL));
                title.setText(good.goods_name.toString());
                num.setText(String.valueOf(good.goods_click));
                level.setText(good.gc_name.toString());
                signModels.clear();
                if (good.getAdvModel().size() > 2) {
                    signModels.add(good.getAdvModel().get(0));
                    signModels.add(good.getAdvModel().get(1));
                    signModels.add(good.getAdvModel().get(2));
                } else signModels.addAll(good.getAdvModel());
                signAdapter.notifyDataSetChanged();
            }
        }

        // Rereads the member from the host, because the earlier value may be null, and reloads its
        // day list.
        memberModel = detailActivity.memberModel;
        classModels.clear();
        classModels.addAll(memberModel.getClassList());
        // Only on the first start: the first day is chosen, which needs a non-empty class list,
        // since get(0) throws on an empty one.
        if (classModel == null) {
            classModel = classModels.get(0);
            goodsModels.clear();
            goodsModels.addAll(classModel.getGoods());
            if (goodsModels.size() > 0 ) {
                classAdapter.notifyDataSetChanged();
                classRecycleView.setVisibility(View.VISIBLE);
                noCourse.setVisibility(View.GONE);
            } else {
                classRecycleView.setVisibility(View.GONE);
                noCourse.setVisibility(View.VISIBLE);
            }
        }
        // Passes the current day so the day adapter can mark it.
        classDayAdapter.notifyDataSetChanged(classModel);

    }

    private void initView() {

        //星期
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dayRecycleView.setLayoutManager(linearLayoutManager);
        // Horizontal day strip built over classModels.
        classDayAdapter = new ClassDayAdapter(getActivity(), R.layout.item_week_day, classModels, classModel);
        classDayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A new day drops the earlier slot picks and resets the count and both price
                // labels to zero.
                classModel = classModels.get(position);
                selected.clear();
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

        //时间
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        classRecycleView.setLayoutManager(staggeredGridLayoutManager);
        // ClassAdapter gets the same selected list, so rebinding shows the picked slots.
        classAdapter = new ClassAdapter(getActivity(), R.layout.item_class, goodsModels, selected);
        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_class);
                TextView hour = (TextView) view.findViewById(R.id.tv_hour);
                TextView time = (TextView) view.findViewById(R.id.tv_time);

                // Flips the clicked slot's look directly on its view and toggles its membership in
                // selected.
                if (selected.contains(goodsModels.get(position))) {
                    relativeLayout.setBackgroundResource(R.drawable.bg_a);
                    hour.setTextColor(getResources().getColor(R.color.title_normal));
                    time.setTextColor(getResources().getColor(R.color.title_normal));
                    selected.remove(goodsModels.get(position));
                } else {
                    relativeLayout.setBackgroundResource(R.drawable.bg_b);
                    hour.setTextColor(getResources().getColor(R.color.white));
                    time.setTextColor(getResources().getColor(R.color.white));
                    selected.add(goodsModels.get(position));
                }

                // Totals and goodsId are rebuilt from the whole selection on each click rather
                // than adjusted by one slot.
                Double sum = 0.0;
                goodsId = "";
                for (GoodsModel goodsModel : selected) {
                    sum = sum + goodsModel.goods_price;
                    goodsId = goodsId + goodsModel.goods_id + ",";
                }
                // Drops the trailing comma, and only when at least one id was added.
                if (selected.size() > 0)
                    goodsId = goodsId.substring(0, goodsId.length() - 1);
                courseSum.setText(String.valueOf(selected.size()));
                // Rounds to two decimals: 0.1 + 0.2 gives 0.30000000000000004, times 100 rounds to
                // 30, then divided by 100 shows "￥0.3".
                money.setText("￥" + (double) Math.round(sum * 100) / 100);
                pay.setText("￥" + (double) Math.round(sum * 100) / 100);
            }
        });
        classRecycleView.setAdapter(classAdapter);

        //标签
        LinearLayoutManager signLayout = new LinearLayoutManager(getActivity());
        signLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        signRecycleView.setLayoutManager(signLayout);
        // Tag strip over signModels, which the course display code refills.
        signAdapter = new SignAdapter(R.layout.item_sign, signModels, ClassifyEnums.VIDEO.getCode());
        signRecycleView.setAdapter(signAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 1005 is handled; a cancelled pick leaves the current
        // choice as it was.
        if (requestCode==1005 && resultCode== Activity.RESULT_OK){
            // isChoosed is set before the extra is read, so even a result without a course blocks
            // the test option.
            isChoosed = true;
            // The picker returns the course as the serializable extra "good"; the course card is
            // shown in the talk1 layout.
            good = (GoodsModel)data.getSerializableExtra("good");
            if (good != null) {//点击聊天话题
                title1.setVisibility(View.VISIBLE);
                talk1.setVisibility(View.VISIBLE);
                talk2.setVisibility(View.GONE);
                GlideUtil.getInstance().loadImage(getActivity(), img, good.goods_image_url,
                        R.mipmap.bg_jifen, R.mipmap.bg_jifen, new CenterCrop(getActivity()),
                        new RoundedCornersTransformation(getActivity(), 10, 0, RoundedCornersTransformation.CornerType.ALL));
                title.setText(good.goods_name.toString());
                num.setText(String.valueOf(good.goods_click));
                level.setText(good.gc_name.toString());
                signModels.clear();
                if (good.getAdvModel().size() > 2) {
                    signModels.add(good.getAdvModel().get(0));
                    signModels.add(good.getAdvModel().get(1));
                    signModels.add(good.getAdvModel().get(2));
                } else signModels.addAll(good.getAdvModel());
                signAdapter.notifyDataSetChanged();
            }
        }
    }
}
