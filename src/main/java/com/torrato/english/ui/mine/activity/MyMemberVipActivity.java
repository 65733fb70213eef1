/*
 * Shows a member's validity dates over the membership help page, under a transparent status bar.
 * Each onStart applies the translucent status bar again, asks the server for member info and
 * starts loading the page at once. A VIP answer fills the date text, and any other answer leaves
 * the text as it was. Back finishes the screen, and the renew control opens MemberAddActivity.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;

import foundation.base.activity.BaseActivity;
import foundation.status.StatusBarUtil;
import foundation.toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyMemberVipActivity extends BaseActivity {

    @BindView(R.id.tv_date)
    TextView date;
    @BindView(R.id.web_view)
    WebView web;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_member_vip);
    }

    /**
     * Tells the base activity to use a transparent status bar; onStart also calls StatusBarUtil to
     * make it translucent.
     */
    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtil.setTranslucentStatus(this);
        new MemberModel().member_info(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                MemberModel memberModel = (MemberModel) object;
                // member_begin and member_end are epoch seconds, multiplied by 1000 to give the
                // milliseconds Date expects. Each yyyy.MM.dd result has ten characters for a
                // four-digit year, so substring(0,10) keeps the whole date.
                if (memberModel.member_isvip==1){
                    String s = new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.valueOf(memberModel.member_begin)*1000));
                    String ss = new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.valueOf(memberModel.member_end)*1000));
                    date.setText("有效期：" + s.substring(0,10) + "-" + ss.substring(0,10));
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // The login prompt is the one failure message that is not toasted; unlike
                // MyMemberActivity, a failure leaves the web view visible.
                if (!resultsModel.getErrorMsg().equals("请登录")){
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                }
            }
        });
        web.loadUrl(BaseModel.SERVER + "/mobile/UserHelp/member_vip");
    }

    public static void into(Context context) {
        Intent intent = new Intent(context, MyMemberVipActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_vip_back, R.id.tv_keep_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_vip_back:
                finish();
                break;
            case R.id.tv_keep_member:
                MemberAddActivity.into(this);
                break;
        }
    }
}
