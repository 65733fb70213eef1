/*
 * Shows one message. The title comes from the MessageModel passed in the intent extra "msg". The
 * body and the time come from a MemberModel.showmsgbatch request made with the current member key
 * and that message's id. The back image finishes the activity.
 */
package com.torrato.english.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.MessageModel;
import com.torrato.english.system.DatasStore;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageDetailedActivity extends BaseActivity {


    @BindView(R.id.tv_message_content)
    TextView content;
    @BindView(R.id.tv_message_title)
    TextView title;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_message_detailed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageModel messageModelext = (MessageModel) getIntent().getSerializableExtra("msg");
        // A message with an empty or null title shows the sender's nickname instead.
        if (TextUtils.isEmpty(messageModelext.message_title)) {
            title.setText(messageModelext.from_member_nick);
        } else {
            title.setText(messageModelext.message_title);
        }

        MemberModel memberModel = new MemberModel();
        memberModel.showmsgbatch(DatasStore.getCurMember().key, String.valueOf(messageModelext.message_id), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                MessageModel messageModel = (MessageModel) object;
                content.setText(messageModel.message_body);
                // message_time arrives as a string of seconds and is turned into display text by
                // convertTimestamp.
                tvTime.setText(convertTimestamp(messageModel.message_time));
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // One specific error text is suppressed, and every other failure message appears
                // as a toast.
                if (!resultsModel.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                }
            }
        });
    }

    /**
     * Reads str as seconds since the epoch, multiplies by 1000 for Date's milliseconds, and
     * formats the result in the device's default time zone. Example: "60" becomes 60000 ms, which
     * displays one minute later than "0". A non-numeric str makes Long.parseLong throw
     * NumberFormatException.
     */
    private String convertTimestamp(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String res;
        long lt = Long.parseLong(str);
        Date date = new Date(lt * 1000);
        res = simpleDateFormat.format(date);
        return res;
    }



    @OnClick(R.id.ig_icon_back)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ig_icon_back:
                finish();
                break;
        }
    }
}
