/*
 * Shows a booking confirmation from intent extras. The day, time and total price arrive as
 * strings, and a serializable goods extra decides which lower section appears. With no goods, only
 * the content text is shown. With goods, the content is hidden and the product image, name, click
 * count and a horizontal row of tags from getAdvModel are shown instead. The done button finishes
 * the screen, and into starts it with no extras, so all the fallbacks below apply.
 */
package com.torrato.english.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.torrato.english.R;
import com.torrato.english.enums.ClassifyEnums;
import com.torrato.english.model.english.AttributeModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.ui.course.adapter.SignAdapter;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtil;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BuySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_course_day)
    TextView day;
    @BindView(R.id.tv_course_time)
    TextView time;
    @BindView(R.id.tv_talk_content)
    TextView content;

    @BindView(R.id.tv_chat_title)
    TextView title;
    @BindView(R.id.tv_chat_num)
    TextView num;
    @BindView(R.id.ig_chat_img)
    ImageView img;
    @BindView(R.id.tv_sum_money)
    TextView sum;//总价
    @BindView(R.id.rv_chat_sign)
    RecyclerView chatRecycleView;//标签列表
    @BindView(R.id.rl_talk1)
    RelativeLayout talk1;

    private SignAdapter signAdapter;
    /**
     * Reused list that the adapter shows; it is cleared before filling so it holds only this goods
     * item's tags.
     */
    private ArrayList<AttributeModel> signModels = new ArrayList<>();


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_buy_success);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tempDay = getIntent().getStringExtra("day");
        String tempTime = getIntent().getStringExtra("time");
        String tempContent = getIntent().getStringExtra("content");
        String tempSum = getIntent().getStringExtra("money");
        // An absent extra gives null here, and that selects the text-only layout below.
        GoodsModel tempGoods = (GoodsModel) getIntent().getSerializableExtra("goods");

        //设置顶部数据
        day.setText(tempDay == null ? "" : tempDay);
        time.setText(tempTime == null ? "" : tempTime);
        // The money extra already carries its "￥" sign, so a missing one displays just "￥".
        sum.setText(tempSum == null ? "￥" : tempSum);

        if (tempGoods == null) {//无商品 只设置文本
            // A missing content extra passes null, which leaves the text view empty.
            content.setText(tempContent);
            content.setVisibility(View.VISIBLE);
            talk1.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.GONE);
            // The product image is center-cropped and then rounded on all corners, with bg_jifen
            // used both as the placeholder and as the error image.
            talk1.setVisibility(View.VISIBLE);
            //底部商品图片
            GlideUtil.getInstance().loadImage(mContext,
                    img, tempGoods.goods_image_url,
                    R.mipmap.bg_jifen,
                    R.mipmap.bg_jifen,
                    new CenterCrop(BuySuccessActivity.this),
                    new RoundedCornersTransformation(
                            mContext,
                            10, 0,
                            RoundedCornersTransformation.CornerType.ALL)
            );
            //底部商品资料
            title.setText(tempGoods.goods_name);
            // Converted to a string because setText with an int would be read as a resource ID.
            num.setText(String.valueOf(tempGoods.goods_click));
            //底部标签信息
            signModels.clear();
            // Tags come from the goods model's getAdvModel list.
            signModels.addAll(tempGoods.getAdvModel());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BuySuccessActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The horizontal layout manager lays the tags out in a single scrolling row.
            chatRecycleView.setLayoutManager(linearLayoutManager);
            signAdapter = new SignAdapter(R.layout.item_sign, signModels, ClassifyEnums.ANIMATION.getCode());
            chatRecycleView.setAdapter(signAdapter);
            signAdapter.notifyDataSetChanged();
        }


    }

    @OnClick(R.id.bt_done)
    public void onViewClicked(View view) {
        // bt_done is the only bound ID, so every click here finishes the screen.
        switch (view.getId()) {
            case R.id.bt_done:
                finish();
                break;
        }
    }

    /**
     * Passes no extras, so the screen shows empty day and time, a bare price sign and the
     * text-only layout.
     */
    public static void into(Context context) {
        Intent intent = new Intent(context, BuySuccessActivity.class);
        context.startActivity(intent);
    }
}
