/*
 * Shows a booking result built from the starting intent: day, time, price, a fallback text and a
 * serialized order goods model. When the model carries linked goods with a name, it shows a goods
 * card with a rounded image, the name and the click count, and appends the goods' tags to the list
 * behind a horizontal tag list. Otherwise it hides the card and shows the fallback text. Tapping
 * the done button finishes the activity.
 */
package com.torrato.english.ui.course.activity;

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

import com.torrato.english.R;
import com.torrato.english.enums.ClassifyEnums;
import com.torrato.english.model.english.AttributeModel;
import com.torrato.english.model.english.OrderGoodsModel;
import com.torrato.english.ui.course.adapter.SignAdapter;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtil;
import foundation.glide.RoundedCornersTransformation;

import java.util.ArrayList;

public class MeetingResultActivity extends BaseActivity {
    /**
     * Read from the intent in onCreate and passed straight to initData.
     */
    OrderGoodsModel orderGoodsModel;
    @BindView(R.id.tv_course_day)
    TextView courseDay;
    @BindView(R.id.tv_course_time)
    TextView courseTime;
    @BindView(R.id.tv_money)
    TextView money;
    @BindView(R.id.tv_talk2)
    TextView talk2;
    @BindView(R.id.tv_talk1)
    RelativeLayout talk1;
    @BindView(R.id.ig_chat_img)
    ImageView chatImg;
    @BindView(R.id.tv_chat_title)
    TextView title;
    @BindView(R.id.tv_chat_num)
    TextView num;
    @BindView(R.id.rv_chat_sign)
    RecyclerView chatRecycleView;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_meeting_result);
    }

    private SignAdapter signAdapter;
    /**
     * Backing list shared with signAdapter, which is built over this same instance, so items
     * appended earlier show once the adapter is set.
     */
    private ArrayList<AttributeModel> signs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String day = intent.getStringExtra("day");
        String time = intent.getStringExtra("time");
        String moneys = intent.getStringExtra("money");
        String content = intent.getStringExtra("content");
        orderGoodsModel = (OrderGoodsModel) intent.getSerializableExtra("orderGoodsModel");
        // Runs before signAdapter exists, so tags are appended without a notify and the adapter
        // created below picks them up.
        initData(orderGoodsModel, content);
        courseDay.setText(day);
        courseTime.setText(time);
        // Prefixes the yuan sign, so an extra of "88" shows as ￥88.
        money.setText("￥" + moneys);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the tags scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        chatRecycleView.setLayoutManager(linearLayoutManager);
        signAdapter = new SignAdapter(R.layout.item_sign, signs, ClassifyEnums.TEACHER.getCode());
        chatRecycleView.setAdapter(signAdapter);

    }

    public void initData(OrderGoodsModel orderGoodsModel, String content) {
        // The text path wins when there are no related goods or the name is empty; for example a
        // name of "" hides the card and shows content in talk2.
        if (orderGoodsModel.relation_goods == null || orderGoodsModel.relation_goods.goods_name.equals("")) {
            talk1.setVisibility(View.GONE);
            talk2.setVisibility(View.VISIBLE);
            talk2.setText(content);
        } else {
            talk1.setVisibility(View.VISIBLE);
            talk2.setVisibility(View.GONE);
            // The same image serves as placeholder and error image, and the image is cut with
            // radius 10 and margin 0 on all corners.
            GlideUtil.getInstance().loadImage(mContext, chatImg, orderGoodsModel.relation_goods.goods_image, R.mipmap.bg_jifen, R.mipmap.bg_jifen, new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL));
            title.setText(orderGoodsModel.relation_goods.goods_name);
            num.setText(String.valueOf(orderGoodsModel.relation_goods.goods_click));
            // Appends without clearing, so a second call on the same list would add the tags
            // again.
            signs.addAll(orderGoodsModel.relation_goods.getAdvModel());
            // the adapter is created after initData runs in onCreate
            if (signAdapter != null) {
                signAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.bt_done)
    public void onViewClicked(View view) {
        // The done button is the only bound click target, so this switch has a single case.
        switch (view.getId()) {
            case R.id.bt_done:
                finish();
                break;
        }
    }
}
