/*
 * Lists feedback questions and opens a detail screen for the one tapped. onCreate builds the list
 * and adapter in initView first, and only then does getMsgList fetch questions into the shared
 * questionModels list. That order matters because the success callback notifies the adapter that
 * initView created. While the list is empty the adapter shows an empty-state view. A header icon
 * opens ServerActivity.
 */
package com.torrato.english.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.ArticleModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.ui.mine.adapter.QuestionAdapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class QuestionActivity extends BaseActivity {
    private QuestionAdapter questionAdapter;
    /**
     * This activity owns the list and passes it to QuestionAdapter. It is refreshed in place, so
     * the adapter's data reference stays valid.
     */
    private ArrayList<ArticleModel> questionModels = new ArrayList<>();
    @BindView(R.id.rv_question)
    RecyclerView questionRecycleView;
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_question);
    }

    /**
     * Static launcher that needs only a Context.
     */
    public static void into(Context context) {
        context.startActivity(new Intent(context, QuestionActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getMsgList();
    }
    private void getMsgList() {
        new MemberModel().member_feedbackqs(new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object returnObj) {
                ArrayList<ArticleModel> list = (ArrayList<ArticleModel>) returnObj;
                // A null result leaves the existing items untouched instead of clearing the list.
                if (list != null) {
                    questionModels.clear();
                    questionModels.addAll(list);
                    questionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(ResultsModel result) {
                // Failures other than the exact "请登录" message are shown as a bottom toast.
                if (!result.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(result.getErrorMsg());
                }
            }

            @Override
            public void StartOp() {

            }
        });
    }

    private void initView() {
        questionRecycleView.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new QuestionAdapter(R.layout.item_question, questionModels);
        questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's data at the tapped position, which is the same list as
                // questionModels.
                ArticleModel questionModel = questionAdapter.getData().get(position);
                Intent toQuestionDetail = new Intent(QuestionActivity.this, QuestionDetailActivity.class);
                // Passes the model under the "question" key, which QuestionDetailActivity reads
                // back with getSerializableExtra.
                toQuestionDetail.putExtra("question", questionModel);
                startActivity(toQuestionDetail);
            }
        });
        questionRecycleView.setAdapter(questionAdapter);
        // The empty view is set after setAdapter. The adapter shows it while the list has no
        // items, including before the request returns.
        questionAdapter.setEmptyView(initEmptyView());
    }

    @OnClick({R.id.ig_question_back, R.id.iv_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_question_back:
                finish();
                break;
            case R.id.iv_server:
                ServerActivity.into(this);
                break;
        }
    }
    private View initEmptyView() {

        // Inflates a separate empty layout, sets the search-empty image and the "无内容" label, and
        // returns the view for the adapter.
        View emptyView = inflateContentView(R.layout.empty_layout);
        ImageView emptyIv = emptyView.findViewById(R.id.empty_iv);
        emptyIv.setImageResource(R.mipmap.search_empty);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText("无内容");
        return emptyView;
    }
}
