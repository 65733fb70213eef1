/*
 * Receives WeChat payment results and decides where the app goes next. onCreate and onNewIntent
 * hand each incoming intent to the IWXAPI, which calls back into onResp. onResp reads the shared
 * static Constant.pay string and Constant.activity to pick a follow-up screen, or to cancel a
 * pending order. Before payment starts, the buying screen must have set Constant.pay, and for
 * reservations Constant.activity must hold the matching detail activity, because the casts rely on
 * it. The api is created in onCreate and detached in onDestroy.
 */
package com.torrato.english.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.PaymentModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.AnimationDetailActivity;
import com.torrato.english.ui.course.activity.BuySuccessActivity;
import com.torrato.english.ui.course.activity.TeacherDetailActivity;
import com.torrato.english.ui.course.activity.VideoDetailActivity;
import com.torrato.english.ui.mine.activity.AddResultActivity;

import foundation.toast.ToastUtil;
import foundation.util.Constant;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this newest delivery instead
        // of the one that first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: WeChat pay response
        if (resp.getType() == 5) {
            // Only 0 (success), -1 (failure) and -2 (cancel) have branches; any other code shows
            // no toast and goes straight to finish below.
            switch (resp.errCode) {
                case 0:
                    Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                    if (Constant.pay.equals("老师预约课程")) {
                        // The cast throws if Constant.activity is not a TeacherDetailActivity. Its
                        // fields are copied into the extras before that screen is finished. Only
                        // this branch also passes "content".
                        TeacherDetailActivity teacherDetailActivity = (TeacherDetailActivity) Constant.activity;
                        Intent intent = new Intent(WXPayEntryActivity.this, BuySuccessActivity.class);
                        intent.putExtra("day", teacherDetailActivity.dayInfo);
                        intent.putExtra("time", teacherDetailActivity.timeInfo);
                        intent.putExtra("content", teacherDetailActivity.contentInfo);
                        intent.putExtra("money", teacherDetailActivity.sumInfo);
                        intent.putExtra("goods", teacherDetailActivity.goodsModelInfo);
                        startActivity(intent);
                        teacherDetailActivity.finish();
                    } else if (Constant.pay.equals("视频预约课程")) {
                        VideoDetailActivity videoDetailActivity = (VideoDetailActivity) Constant.activity;
                        Intent intent = new Intent(WXPayEntryActivity.this, BuySuccessActivity.class);
                        intent.putExtra("day", videoDetailActivity.dayInfo);
                        intent.putExtra("time", videoDetailActivity.timeInfo);
                        intent.putExtra("money", videoDetailActivity.sumInfo);
                        intent.putExtra("goods", videoDetailActivity.goodsModelInfo);
                        startActivity(intent);
                        videoDetailActivity.finish();
                    } else if (Constant.pay.equals("动画预约课程")) {
                        AnimationDetailActivity animationDetailActivity = (AnimationDetailActivity) Constant.activity;
                        Intent intent = new Intent(WXPayEntryActivity.this, BuySuccessActivity.class);
                        intent.putExtra("day", animationDetailActivity.dayInfo);
                        intent.putExtra("time", animationDetailActivity.timeInfo);
                        intent.putExtra("money", animationDetailActivity.sumInfo);
                        intent.putExtra("goods", animationDetailActivity.goodsModelInfo);
                        startActivity(intent);
                        animationDetailActivity.finish();
                    } else if (Constant.pay.equals("课程报名")) {
                        // For "课程报名" no follow-up screen opens; this activity just closes.
                        finish();
                    } else {
                        // Any pay value not matched above opens AddResultActivity, including an
                        // empty string.
                        startActivity(new Intent(this, AddResultActivity.class));
                        finish();
                    }
                    break;
                case -1:
                    Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                    // The order is cancelled only when pay equals exactly "预约课程". The success
                    // branches compare against longer strings, so a value like "老师预约课程" leaves the
                    // order uncancelled here. The cancel sends the current member key and
                    // Constant.order_id as a string. Success is ignored, and failure shows the
                    // server's error message.
                    if (Constant.pay.equals("预约课程")) {
                        PaymentModel paymentModel = new PaymentModel();
                        paymentModel.order_cancel(DatasStore.getCurMember().key, String.valueOf(Constant.order_id), new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {

                            }

                            @Override
                            public void successful(Object t) {
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                ToastUtil.showToast(resultsModel.getErrorMsg());
                            }
                        });
                    }
                    break;
                // Cancellation by the user runs the same order-cancel step as a failed payment.
                case -2:
                    Toast.makeText(WXPayEntryActivity.this, "支付取消", Toast.LENGTH_LONG).show();
                    if (Constant.pay.equals("预约课程")) {
                        PaymentModel paymentModel = new PaymentModel();
                        paymentModel.order_cancel(DatasStore.getCurMember().key, String.valueOf(Constant.order_id), new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {

                            }

                            @Override
                            public void successful(Object t) {
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                ToastUtil.showToast(resultsModel.getErrorMsg());
                            }
                        });
                    }
                    break;
            }

            // Runs for every pay-type response, whatever its code. Responses of other types leave
            // this activity open.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the api created in onCreate when the activity goes away.
        api.detach();
    }
}
