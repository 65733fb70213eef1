/*
 * Lets the user pick a VIP plan and a payment method, then starts a payment. onCreate requests the
 * plan list through MemberModel.vip_list, and initView builds the plan grid over the shared
 * vipModels list. Tapping a plan stores it in vipModel and shows its price, and the two payment
 * rows set payment_code. The confirm button calls PaymentModel.member_addvip with the current
 * member key only after both a plan and a payment code are chosen. It then hands the reply to
 * AliPay or WXPay according to payment_code. Orientation changes rebuild the layout manager and
 * the adapter.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.PaymentModel;
import com.torrato.english.model.english.VipModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.mine.adapter.VipAdapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.Constant;

import java.util.ArrayList;

import payment.alipay.AliPay;
import payment.wxpay.WXPay;
import payment.wxpay.WXPayInfo;

public class MemberAddActivity extends BaseActivity {

    @BindView(R.id.tv_pay_money)
    TextView payMoney;
    @BindView(R.id.rv_vip_list)
    RecyclerView vipList;
    @BindView(R.id.ll_pay_item1)
    LinearLayout ali;
    @BindView(R.id.ll_pay_item2)
    LinearLayout wei;

    private VipAdapter vipAdapter;
    /**
     * Plan chosen by the last item tap. It stays null until the user taps one, and while it is
     * null the pay button only shows a toast.
     */
    private VipModel vipModel;
    /**
     * List shared with vipAdapter and updated in place, so the adapter keeps seeing the same
     * object.
     */
    private ArrayList<VipModel> vipModels = new ArrayList<>();
    /**
     * Empty means no payment method is chosen yet. The two payment rows set it to "alipay" or
     * "wxpay".
     */
    private String payment_code = "";

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_member_add);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getVipList();
        initView(getResources().getConfiguration().orientation);
    }

    public static void into(Context context) {
        context.startActivity(new Intent(context, MemberAddActivity.class));
    }

    private void getVipList() {
        new MemberModel().vip_list(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                // This local name shadows the field, which is why the field is reached through
                // MemberAddActivity.this below.
                ArrayList<VipModel> vipModels = (ArrayList<VipModel>) object;
                if (vipModels != null) {
                    // Clearing and then adding replaces the contents without swapping the list
                    // object that vipAdapter holds.
                    MemberAddActivity.this.vipModels.clear();
                    MemberAddActivity.this.vipModels.addAll(vipModels);
                    vipAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure the list keeps its earlier contents.
                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
            }
        });
    }

    private void initView(int orientation) {
        // Landscape shows the plans in one horizontal row; any other orientation shows them in a
        // two-column vertical grid.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
            vipList.setLayoutManager(staggeredGridLayoutManager);
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            vipList.setLayoutManager(staggeredGridLayoutManager);
        }

        // Each call builds a new adapter over the same vipModels list. vipModel and payment_code
        // are not reset here, so a choice made before a rotation still counts for payment.
        vipAdapter = new VipAdapter(this, R.layout.item_vip, vipModels);
        vipList.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes vipModels directly because the adapter shows that same
                // list. The chosen plan and its position are passed to the adapter's two-argument
                // notify method, then vip_price is shown as the amount to pay.
                vipModel = vipModels.get(position);
                vipAdapter.notifyDataSetChanged(vipModel, position);
                payMoney.setText(String.valueOf(vipModel.vip_price));
            }
        });
    }

    @OnClick({R.id.tv_vip_now, R.id.ll_pay_item1, R.id.ll_pay_item2,R.id.tv_vip_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vip_now:
                // Both checks run before any network call, so a missing plan or payment method
                // only produces a toast.
                if (vipModel == null) {
                    ToastUtil.showToastbottom("请选择开通会员类型");
                    return;
                }
                if (payment_code.equals("")) {
                    ToastUtil.showToastbottom("请选择支付方式");
                    return;
                }
                PaymentModel paymentModel = new PaymentModel();
                // Sends the member key, the plan id as a string and the payment code. The type of
                // the reply depends on the payment code.
                paymentModel.member_addvip(DatasStore.getCurMember().key, String.valueOf(vipModel.vip_id)
                        , payment_code, new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {

                            }

                            @Override
                            public void successful(Object object) {
                                // Stores a label and a reference to this activity in static fields
                                // of Constant before the payment starts.
                                Constant.pay = "会员充值";
                                Constant.activity = MemberAddActivity.this;
                                // For "alipay" the reply is read as a PaymentModel, whose
                                // order_info and sign are combined into the order string for
                                // AliPay.pay. The only other code that can reach this point is
                                // "wxpay", and that reply is cast to WXPayInfo.
                                if (payment_code.equals("alipay")){
                                    PaymentModel payData = (PaymentModel)object;
                                    String mOrderInfo = AliPay.getOrderInfoForAliClient(payData.order_info, payData.sign);
                                    AliPay.pay(MemberAddActivity.this, mOrderInfo);
                                }else {
                                    WXPay.pay(MemberAddActivity.this, (WXPayInfo) object);
                                }
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                            }
                        });
                break;
            case R.id.ll_pay_item1:
                // Choosing a row highlights it and resets the other row, so only the selected
                // method shows the green background.
                payment_code = "alipay";
                ali.setBackground(getResources().getDrawable(R.drawable.bg_pay_green_press));
                wei.setBackground(getResources().getDrawable(R.drawable.bg_pay_no_press));
                break;
            case R.id.ll_pay_item2:
                payment_code = "wxpay";
                ali.setBackground(getResources().getDrawable(R.drawable.bg_pay_no_press));
                wei.setBackground(getResources().getDrawable(R.drawable.bg_pay_green_press));
                break;
            case R.id.tv_vip_back:
                finish();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        checkOrientation(newConfig.orientation);
    }

    private void checkOrientation(int orientation) {
        initView(orientation);
    }
}
