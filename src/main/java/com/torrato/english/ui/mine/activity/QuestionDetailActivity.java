/*
 * Shows one question: its title, the answer rendered from HTML with images handled by
 * URLImageParser, and a web view that loads article_index. The ArticleModel arrives as the
 * "question" serializable extra sent by QuestionActivity. If the extra is missing, model is null
 * and the first field read throws.
 */
package com.torrato.english.ui.mine.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torrato.english.R;
import com.torrato.english.model.english.ArticleModel;
import com.torrato.english.ui.mine.utils.URLImageParser;

import foundation.base.activity.BaseActivity;
import foundation.widget.webview.SimpleWebView;

public class QuestionDetailActivity extends BaseActivity {

    @BindView(R.id.tv_question_title)
    TextView title;
    @BindView(R.id.tv_answer)
    TextView answer;
    @BindView(R.id.webview)
    SimpleWebView webview;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_question_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the extra to hold an ArticleModel, as QuestionActivity puts it.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("question");
        title.setText(model.article_title);

        URLImageParser imageParser = new URLImageParser(answer, this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        answer.setText(Html.fromHtml(model.article_content, imageParser, null));
        // Making the view clickable and setting LinkMovementMethod lets links in the rendered HTML
        // respond to taps.
        answer.setClickable(true);
        answer.setMovementMethod(LinkMovementMethod.getInstance());

        // article_index is used directly as the URL for the web view.
        webview.loadUrl(model.article_index);

    }

    @OnClick(R.id.ig_detail_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_detail_back:
                finish();
                break;
        }
    }
}
