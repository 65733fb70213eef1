/*
 * Shows the recorded playback items of one order line and lets the user open an item or, in edit
 * mode, pick several to add to favorites or share. getData checks the order and record IDs from
 * the intent, requests the order detail, stores the item list and goods name, and rebuilds the
 * adapter. Row clicks and row checkboxes flip each VideoModel's select flag and call
 * setSelectChange to recount the footer. onViewClicked handles the edit toggle and select-all, and
 * joins the selected confrid values with commas for toCollect or toShare. A successful collect
 * calls getData again, which turns edit mode off and resets the footer.
 */
package com.torrato.english.ui.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.util.DensityUtil;
import com.torrato.english.R;
import com.torrato.english.UmengShareUtils;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.OrderGoodsModel;
import com.torrato.english.model.english.VideoModel;
import com.torrato.english.system.DatasStore;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import foundation.base.activity.BaseActivity;
import foundation.base.adapter.BaseRecyclerAdapter;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

/**
 * onCreate uses bottomEditLayout and recyclerView straight after super.onCreate, so the views must
 * already be bound by the time that call returns.
 */
public class BookingDetailsActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//回放列表
    @BindView(R.id.bottom_select_iv)
    ImageView bottomSelectIv;//全选框
    @BindView(R.id.bottom_num_tv)
    TextView bottomNumTv;//所选数量

    @BindView(R.id.bottom_collect_tv)
    TextView bottomCollectTv;//收藏文本
    @BindView(R.id.bottom_share_tv)
    TextView bottomShareTv;//分享文本
    @BindView(R.id.bottom_edit_layout)
    LinearLayout bottomEditLayout;//编辑框父容器


    private BaseRecyclerAdapter adapter;//适配器
    /**
     * Edit mode flag. The edit toggle copies it into every VideoModel so rows know whether to show
     * their checkbox, and a row click reads it to choose between toggling selection and opening a
     * player.
     */
    private boolean isEnableEdit;//是否编辑状态
    /**
     * getData makes no request unless both this and recId are non-empty.
     */
    private String orderId;//上个页面传入的订单ID
    private String recId;
    /**
     * Replaced as a whole on each successful load. It stays null until the first response, and
     * setSelectChange and the edit toggle both check for that.
     */
    private ArrayList<VideoModel> videoModels;//课程音视频列表

    /**
     * Size of videoModels at the last load. The loops in onViewClicked use this as their bound
     * instead of the list size.
     */
    private int allItemNum;//回放总条数
    /**
     * Goods name from the last load, used as the share title in shareNews.
     */
    private String recName;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_booking_details_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both IDs come from the starting intent under the keys order_id and rec_id.
        orderId = getIntent().getStringExtra("order_id");
        recId = getIntent().getStringExtra("rec_id");
        getData();
    }


    public void getData() {
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(recId)) {
            ToastUtil.showToast("请求异常，请重试");
            return;
        }
        // Every load, including the reload after a successful collect, leaves edit mode and hides
        // the footer before the request goes out.
        isEnableEdit = false;
        bottomEditLayout.setVisibility(isEnableEdit ? View.VISIBLE : View.GONE);
        if (recyclerView != null) {
            // Copies the current params so width and height are kept, then sets only a 48dp top
            // margin and no bottom margin, the browse-mode layout. For example, 48dp at a density
            // of 2 becomes 96px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(recyclerView.getLayoutParams());
            layoutParams.setMargins(0, DensityUtil.dip2px(this, 48), 0, 0);
            recyclerView.setLayoutParams(layoutParams);
        }
        // Runs before the new list arrives, so it counts the list from any earlier load. On the
        // first call videoModels is null, so the footer shows 0 and the box is unchecked.
        setSelectChange();
        // The request is keyed by the current member's key plus the two IDs, and on success it
        // delivers an OrderGoodsModel.
        new MemberModel().order_goods_detail(DatasStore.getCurMember().key, orderId, recId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                OrderGoodsModel model = (OrderGoodsModel) object;
                if (model != null) {
                    // The list, the name and the count are all taken from the same response, so
                    // allItemNum matches videoModels until the next load.
                    videoModels = model.video_url;
                    recName = model.relation_goods.goods_name;
                    allItemNum = videoModels.size();
                    // Builds a new layout manager and adapter each time instead of notifying the
                    // existing adapter.
                    initVideoData();
                    // Shows 0 selected after every load, and the select-all box unchecked.
                    bottomNumTv.setText(String.valueOf(0));
                    bottomSelectIv.setSelected(false);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure the previous list and adapter, if any, stay as they were, and only
                // the server's message is shown.
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Each call makes a new adapter over videoModels. Rows read videoModels by position, so the
     * adapter depends on the field still holding the list it was built with.
     */
    private void initVideoData() {
        // 设置recyclerview布局管理器为1列纵向
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //给recyclerview添加adapter
        adapter = new BaseRecyclerAdapter(BookingDetailsActivity.this, videoModels) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(BookingDetailsActivity.this.inflateContentView(R.layout.item_video_list));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The listeners set up below capture this row's model, so a toggle changes that
                // model's select flag directly and then recounts the whole footer.
                final VideoModel model = videoModels.get(position);
                BaseViewHolder tempHolder = (BaseViewHolder) holder;
                ImageView typeIv = tempHolder.getView(R.id.iv_type);
                ImageView fav = tempHolder.getView(R.id.is_fav);
                TextView txtTimeAbove = tempHolder.getView(R.id.txt_time_above);
                TextView txtTimeBelow = tempHolder.getView(R.id.txt_time_below);
                ImageView isSelectIv = tempHolder.getView(R.id.iv_type_select);
                // The favorite marker is hidden only when is_fav is 0; any other value shows it.
                if (model.getIs_fav() == 0) {
                    fav.setVisibility(View.GONE);
                } else {
                    fav.setVisibility(View.VISIBLE);
                }
                // Checkbox visibility follows the model's edit flag. The edit toggle sets that
                // flag on every item and then calls notifyDataSetChanged, which rebinds the rows.
                if (model.isEdit()) {
                    isSelectIv.setVisibility(View.VISIBLE);
                } else {
                    isSelectIv.setVisibility(View.GONE);
                }
                isSelectIv.setSelected(model.isSelect());
                isSelectIv.setOnClickListener(v -> {
                    model.setSelect(!model.isSelect());
                    isSelectIv.setSelected(model.isSelect());
                    setSelectChange();
                });
                // Type 1 gets the video icon and any other type gets the audio icon, matching the
                // player chosen on click.
                if (model.getType() == 1) {
                    typeIv.setImageResource(R.mipmap.play_back_video);
                } else {
                    typeIv.setImageResource(R.mipmap.play_back_audio);
                }
                txtTimeAbove.setText(model.getTime());
                // In edit mode a tap anywhere on the row toggles selection the same way as the
                // checkbox. Otherwise it opens VideoActivity for type 1 or PlayAudioActivity for
                // any other type, passing the recording address under the key fileVideo.
                holder.itemView.setOnClickListener(v -> {
                    if (isEnableEdit) {
                        model.setSelect(!model.isSelect());
                        isSelectIv.setSelected(model.isSelect());
                        setSelectChange();
                    } else {
                        Intent intent;
                        if (model.getType() == 1) {//视频
                            intent = new Intent(BookingDetailsActivity.this, VideoActivity.class);
                        } else {//音频
                            intent = new Intent(BookingDetailsActivity.this, PlayAudioActivity.class);
                        }
                        intent.putExtra("fileVideo", model.getRecording_video());
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Recounts the selection from the model flags each time instead of keeping a running total.
     * isAllSelect becomes true only when the list exists, and stays true only if no item is
     * unselected. An empty list therefore shows 0 with the box checked, while a null list shows 0
     * unchecked. With 3 items and 2 selected, the footer shows 2 and the box is unchecked.
     */
    private void setSelectChange() {
        boolean isAllSelect = false;
        int selectNum = 0;
        if (videoModels != null) {
            isAllSelect = true;
            for (VideoModel model : videoModels) {
                if (!model.isSelect()) {
                    isAllSelect = false;
                } else {
                    selectNum = selectNum + 1;
                }
            }
        }
        bottomNumTv.setText(String.valueOf(selectNum));
        bottomSelectIv.setSelected(isAllSelect);
    }

    @OnClick({R.id.play_back_finish, R.id.bottom_collect_tv, R.id.bottom_select_iv, R.id.play_back_operation, R.id.bottom_share_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_collect_tv://右上角 编辑 事件分发 收藏/分享 时显示事件相应
                String collectStr = "";
                // Joins only the items that are selected and not yet favorites, with
                // TextUtils.isEmpty deciding whether a comma is needed. For example, if confrids
                // 12, 15 and 20 are selected and 15 is already a favorite, the result is "12,20".
                for (int i = 0; i < allItemNum; i++) {
                    VideoModel videoModel = videoModels.get(i);
                    if (videoModel.isSelect() && videoModel.getIs_fav() == 0) {
                        collectStr = TextUtils.isEmpty(collectStr) ? videoModels.get(i).getConfrid() : collectStr + "," + videoModels.get(i).getConfrid();
                    }
                }
                toCollect(collectStr);
                break;
            case R.id.bottom_share_tv://右上角 编辑 事件分发 收藏/分享 时显示事件相应
                String shareStr = "";
                // Unlike collecting, sharing includes every selected item whether or not it is
                // already a favorite.
                for (int i = 0; i < allItemNum; i++) {
                    if (videoModels.get(i).isSelect()) {
                        shareStr = TextUtils.isEmpty(shareStr) ? videoModels.get(i).getConfrid() : shareStr + "," + videoModels.get(i).getConfrid();
                    }
                }
                toShare(shareStr);
                break;
            case R.id.bottom_select_iv:
                // Decides from the box's current state, not from the list. An unchecked box
                // selects every item and shows allItemNum; a checked box clears every item and
                // shows 0. The rebind afterwards makes the row checkboxes follow the flags.
                if (!bottomSelectIv.isSelected()) {
                    bottomSelectIv.setSelected(true);
                    for (int i = 0; i < allItemNum; i++) {
                        videoModels.get(i).setSelect(true);
                    }
                    bottomNumTv.setText(String.valueOf(allItemNum));
                } else {
                    bottomSelectIv.setSelected(false);
                    for (int i = 0; i < allItemNum; i++) {
                        videoModels.get(i).setSelect(false);
                    }
                    bottomNumTv.setText(String.valueOf(0));
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.play_back_finish:
                finish();
                break;
            case R.id.play_back_operation:
                // The toggle works only after a load has produced at least one item.
                if (videoModels == null || videoModels.size() == 0) {
                    ToastUtil.showToast("当前无回放");
                    return;
                }
                // Select flags are left as they are across toggles; only the edit flags and the
                // footer visibility change.
                isEnableEdit = isEnableEdit ? false : true;//状态切换
                for (int i = 0; i < allItemNum; i++) {
                    videoModels.get(i).setEdit(isEnableEdit);
                }
                bottomEditLayout.setVisibility(isEnableEdit ? View.VISIBLE : View.GONE);
                // While the footer is visible the list also gets a 43dp bottom margin. Leaving
                // edit mode restores the 48dp top-only margins that getData sets.
                if (isEnableEdit) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(recyclerView.getLayoutParams());
                    layoutParams.setMargins(0, DensityUtil.dip2px(this, 48), 0, DensityUtil.dip2px(this, 43));
                    recyclerView.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(recyclerView.getLayoutParams());
                    layoutParams.setMargins(0, DensityUtil.dip2px(this, 48), 0, 0);
                    recyclerView.setLayoutParams(layoutParams);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * An empty string, meaning nothing was selected, stops at a toast with no request. Otherwise
     * the comma-joined confrids are sent, and the success object is the URL that is passed on to
     * shareNews.
     */
    private void toShare(String shareStr) {
        if (TextUtils.isEmpty(shareStr)) {
            ToastUtil.showToast("音视频不存在");
        } else {
            new MemberModel().share_video(shareStr, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {

                }

                @Override
                public void successful(Object object) {
                    String url = (String) object;
                    shareNews(url);
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    ToastUtil.showToast(resultsModel.getErrorMsg());
                }
            });
        }
    }

    private void shareNews(String url) {
        // Uses recName as the title and empty strings in the two other text slots. Only a result
        // or an error shows a toast; start and cancel are silent.
        UmengShareUtils.shareUrl(this, recName, "", url, "", new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.showToastbottom("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.showToastbottom("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    /**
     * An empty string, meaning no selected item lacked a favorite mark, stops at a toast with no
     * request.
     */
    private void toCollect(String collectStr) {//收藏回放功能
        if (TextUtils.isEmpty(collectStr)) {
            ToastUtil.showToast("请选择您要收藏的音视频");
        } else {
            new MemberModel().recording_favorites_add(collectStr, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {

                }

                @Override
                public void successful(Object object) {
                    // Reloads so the favorite markers match the server. This also turns edit mode
                    // off and resets the footer to 0.
                    getData();
                    ToastUtil.showToast("收藏成功");
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    ToastUtil.showToast(resultsModel.getErrorMsg());
                }
            });
        }
    }
}
