/*
 * Shows the current member on the "Mine" tab and routes taps to the personal pages. onCreateView
 * caches the avatar and name views and makes this fragment the click listener for every entry row.
 * onResume redraws the member header each time the tab returns, so changes made in the pages it
 * opens (nickname, avatar, login) show up on return. onClick opens the question and settings pages
 * without login, and sends every other tap to the login screen until DatasStore reports a
 * logged-in member.
 */
package com.torrato.english.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.english.R;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.login.LoginActivity;
import com.torrato.english.ui.mine.activity.CollectNewActivity;
import com.torrato.english.ui.mine.activity.FocusActivity;
import com.torrato.english.ui.mine.activity.JiangzhuangActivity;
import com.torrato.english.ui.mine.activity.MyInfoActivity;
import com.torrato.english.ui.mine.activity.QuestionActivity;
import com.torrato.english.ui.mine.activity.SettingActivity;
import com.torrato.english.ui.mine.activity.XunzhangActivity;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtil;

/**
 * “我的”标签：当前会员（头像、昵称）或登录入口，以及各个个人页面的入口。
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set once in onCreateView and rewritten by showMember on every resume.
     */
    private ImageView ivAvatar;
    private TextView tvName;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_mine);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view from onCreateContentView, so lookups run on the returned
        // view; getView is not set until this method returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ivAvatar = view.findViewById(R.id.iv_mine_avatar);
        tvName = view.findViewById(R.id.tv_mine_name);
        // The member row and the info row both lead to MyInfoActivity. Every id listed must exist
        // in fragment_mine, or findViewById returns null and setOnClickListener throws.
        int[] ids = {R.id.ll_mine_member, R.id.tv_mine_info, R.id.tv_mine_collect, R.id.tv_mine_focus,
                R.id.tv_mine_jiangzhuang, R.id.tv_mine_xunzhang, R.id.tv_mine_question, R.id.tv_mine_setting};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showMember();
    }

    /**
     * When logged in, the name falls back to member_name if the nickname is empty, so a member
     * with nick "" shows the login name. The not-logged-in avatar also serves as the Glide
     * placeholder.
     */
    private void showMember() {
        if (DatasStore.isLogin()) {
            MemberModel member = DatasStore.getCurMember();
            String name = TextUtils.isEmpty(member.member_nick) ? member.member_name : member.member_nick;
            tvName.setText(name);
            GlideUtil.getInstance().loadCircleImage(getActivity(), ivAvatar, member.member_avatar, R.mipmap.not_login_avatar);
        } else {
            tvName.setText("登录");
            ivAvatar.setImageResource(R.mipmap.not_login_avatar);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_mine_question) {
            QuestionActivity.into(getActivity());
            return;
        }
        if (id == R.id.tv_mine_setting) {
            SettingActivity.into(getActivity());
            return;
        }
        // 其余页面都要登录
        if (!DatasStore.isLogin()) {
            LoginActivity.into(getActivity());
            return;
        }
        // Reached only when logged in; any id not matched below does nothing.
        if (id == R.id.ll_mine_member || id == R.id.tv_mine_info) {
            MyInfoActivity.into(getActivity());
        } else if (id == R.id.tv_mine_collect) {
            startActivity(new Intent(getActivity(), CollectNewActivity.class));
        } else if (id == R.id.tv_mine_focus) {
            FocusActivity.into(getActivity());
        } else if (id == R.id.tv_mine_jiangzhuang) {
            JiangzhuangActivity.into(getActivity());
        } else if (id == R.id.tv_mine_xunzhang) {
            XunzhangActivity.into(getActivity());
        }
    }
}
