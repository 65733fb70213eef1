/*
 * Shows the current member's membership status above a help page. Each onStart asks the server for
 * member info and starts loading the page from BaseModel.SERVER at the same time. The answer
 * decides whether the VIP or the non-VIP views show, and it fills the validity dates. The join and
 * renew controls both open MemberAddActivity, and because the fetch runs in onStart, returning
 * from there shows the status again from a new request.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyMemberActivity extends BaseActivity {

    @BindView(R.id.tv_not_vip)
    TextView notVip;
    @BindView(R.id.ll_is_vip)
    LinearLayout isVip;
    @BindView(R.id.tv_be_vip)
    ImageView beVip;
    @BindView(R.id.tv_date)
    TextView date;
    @BindView(R.id.tv_keep_member)
    TextView keep;
    @BindView(R.id.web_view)
    WebView web;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_member);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart rather than onCreate so the status is read again each time the screen
        // becomes visible.
        new MemberModel().member_info(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                MemberModel memberModel = (MemberModel) object;
                // Only member_isvip equal to 1 counts as VIP; any other value takes the non-VIP
                // branch.
                if (memberModel.member_isvip==1){
                    isVip.setVisibility(View.VISIBLE);
                    notVip.setVisibility(View.GONE);
                    beVip.setVisibility(View.GONE);
                    keep.setVisibility(View.VISIBLE);
                    // member_begin and member_end hold epoch seconds as strings; multiplying by
                    // 1000 gives the milliseconds Date expects. The yyyy.MM.dd pattern yields ten
                    // characters for a four-digit year, so substring(0,10) keeps the whole date.
                    String s = new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.valueOf(memberModel.member_begin)*1000));
                    String ss = new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.valueOf(memberModel.member_end)*1000));
                    date.setText("有效期：" + s.substring(0,10) + "-" + ss.substring(0,10));
                }else{
                    isVip.setVisibility(View.GONE);
                    notVip.setVisibility(View.VISIBLE);
                    beVip.setVisibility(View.VISIBLE);
                    keep.setVisibility(View.GONE);
                }
                // The web view is shown only after a successful answer; a failure hides it.
                web.setVisibility(View.VISIBLE);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                web.setVisibility(View.GONE);
                // A failure whose message is the login prompt "请登录" shows no toast; any other
                // message is toasted.
                if (!resultsModel.getErrorMsg().equals("请登录")){
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                }
            }
        });
        // Starts loading at once, without waiting for the member request to finish.
        web.loadUrl(BaseModel.SERVER + "/mobile/UserHelp/member_vip");
    }

    public static void into(Context context) {
        Intent intent = new Intent(context, MyMemberActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_vip_back, R.id.tv_be_vip, R.id.tv_keep_member})
    public void onViewClicked(View view) {
        // The join icon and the renew text both lead to the same purchase screen.
        switch (view.getId()) {
            case R.id.iv_vip_back:
                finish();
                break;
            case R.id.tv_be_vip:
            case R.id.tv_keep_member:
                MemberAddActivity.into(this);
                break;
        }
    }
}
