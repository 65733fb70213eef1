/*
 * Numbers each question row from its position and shows the article title.
 */
package com.torrato.english.ui.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.english.ArticleModel;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<ArticleModel,
        BaseViewHolder> {

    public QuestionAdapter(int layoutResId, @Nullable
            List<ArticleModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleModel item) {

        // The layout position is zero-based, so the first row reads "1、". It counts every row the
        // RecyclerView shows above this one.
        int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.tv_question_code,String.valueOf(layoutPosition + 1)+"、");
        helper.setText(R.id.tv_question_title,item.article_title);

    }

    public interface ShowPopWidow {
        void show(ArticleModel messageModel);
    }

}
