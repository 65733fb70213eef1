/*
 * Shows one teacher's profile and lets the user follow or unfollow, book, and open the full
 * evaluation list. onCreate reads the "member" and "course" extras and sends the detail and
 * evaluation requests. It then sets up the evaluation list, the web view and the rating bar. The
 * answers fill the header, labels, rating, web page and up to three evaluations. memberModel is
 * shared state: the detail answer replaces it, and the follow toggle and the more-evaluations
 * button read its member_id and is_friend. Follow, booking and more-evaluations each require a
 * login; without one, they open LoginActivity.
 */
package com.torrato.english.ui.course.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.AttributeModel;
import com.torrato.english.model.english.EvaluateStoreModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.adapter.EvaluateAdapter;
import com.torrato.english.ui.course.fragment.MeetingDialogFragment;
import com.torrato.english.ui.login.LoginActivity;
import com.torrato.english.view.MaterialRatingBar;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;
import foundation.widget.imageview.CheckableImageView;

import java.util.ArrayList;

/**
 * 老师资料
 */
public class TeacherDetailActivity extends BaseActivity {

    @BindView(R.id.lv_advantages_list)
    LabelsView           advantagesList;
    @BindView(R.id.lv_good_list)
    LabelsView           goodList;
    @BindView(R.id.rv_evaluation_list)
    RecyclerView         evaluationRecycleView;
    @BindView(R.id.tv_more_reservation)
    TextView             more;
    @BindView(R.id.ig_teacher_head_img)
    ImageView            teacherHead;
    @BindView(R.id.ig_teacher_name)
    TextView             teacherName;
    @BindView(R.id.wv_teacher_detail)
    WebView              webView;
    @BindView(R.id.tv_fans_number)
    TextView             fans;
    @BindView(R.id.ig_add_collect)
    CheckableImageView   collect;
    @BindView(R.id.tv_teacher_point)
    TextView             point;
    /**
     * Looked up with findViewById in onCreate instead of being bound.
     */
    MaterialRatingBar mRatingBar;
    private ArrayList<String>        advantages       = new ArrayList<>();//优势
    private ArrayList<String>        goods            = new ArrayList<>();//专长
    private ArrayList<EvaluateStoreModel> evaluates = new ArrayList<>();//评价

    public MemberModel  memberModel;//专员信息
    public GoodsModel   course;//课程信息
    private EvaluateAdapter evaluateAdapter;



    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_teacher_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "member" extra is required because its member_id is read at once. It fills the field
        // memberModel until teacher_detail replaces it with the full detail.
        memberModel = (MemberModel) getIntent().getSerializableExtra("member");
        course = (GoodsModel) getIntent().getSerializableExtra("course");
        // The requests go out before initView and the rating bar lookup, so their callbacks need
        // both to have run by the time the answers arrive.
        getData(String.valueOf(memberModel.member_id));
        initView();
        initWebView();
        mRatingBar = this.findViewById(R.id.rating_bar);
    }
    /**
     * 获取数据
     */
    public void getData(String member_id){
        // The detail answer replaces memberModel, which the click handlers read afterwards. A null
        // answer skips every view update.
        new MemberModel().teacher_detail(member_id, String.valueOf(DatasStore.getCurMember().member_id), new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object retModel) {
                memberModel = (MemberModel) retModel;
                if (memberModel != null) {
                    GlideUtil.getInstance().loadCircleImage(mContext, teacherHead,memberModel.member_teacher_avatar, R.mipmap.not_login_avatar,R.mipmap.not_login_avatar);
                    teacherName.setText(memberModel.member_teacher_name);
                    fans.setText(String.valueOf(memberModel.friend_count));
                    // The layout algorithm is set both here (SINGLE_COLUMN) and in initWebView
                    // (NARROW_COLUMNS); whichever runs later decides it.
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl(memberModel.member_teacher_url);
                    //设置自适应屏幕，两者合用
                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //适应内容大小
                    // Only attributes named "特点" and "擅长" are used. Each one replaces its list
                    // with the values of its child attributes, and any other name is skipped. If
                    // neither name appears, the label views get the lists as they already were.
                    for (AttributeModel attributeModel:memberModel.getAttrModel()){
                        if (attributeModel.attr_name.equals("特点")){
                            advantages.clear();
                            for (AttributeModel model:attributeModel.getAttrModel()){
                                advantages.add(model.attr_value_name);
                            }
                        }else if (attributeModel.attr_name.equals("擅长")){
                            goods.clear();
                            for (AttributeModel model:attributeModel.getAttrModel()){
                                goods.add(model.attr_value_name);
                            }
                        }
                    }
                    //特点
                    advantagesList.setLabels(advantages);
                    //专长
                    goodList.setLabels(goods);
                    // 0 clears the follow mark and 1 sets it; any other value leaves the mark
                    // unchanged.
                    if(memberModel.is_friend==0){
                        collect.setChecked(false);
                    }else if (memberModel.is_friend==1){
                        collect.setChecked(true);
                    }
                    // The bar shows teacher_star halved, while the text shows it unhalved. For
                    // example, 9 gives 4.5 stars beside "9". The value is parsed from its string
                    // form.
                    mRatingBar.setRating(Float.parseFloat(memberModel.teacher_star.toString())/2);
                    point.setText(String.valueOf(memberModel.teacher_star));
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (!resultsModel.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                }
            }

            @Override
            public void StartOp() {

            }
        });
        // Only the first page of evaluations is requested, and this screen shows at most three of
        // them.
        new MemberModel().teacher_evaluation(member_id, String.valueOf(1), new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object retModel) {
                ArrayList<EvaluateStoreModel> list = (ArrayList<EvaluateStoreModel>) retModel;
                // With more than three, the first three are shown along with the link to the rest:
                // 5 gives 3 rows and a visible link. With three or fewer, all are shown and the
                // link is hidden. Rows are added to evaluates without clearing it first.
                if (list.size() > 3) {
                    evaluates.add(list.get(0));
                    evaluates.add(list.get(1));
                    evaluates.add(list.get(2));
                    evaluateAdapter.notifyDataSetChanged();
                    more.setVisibility(View.VISIBLE);
                } else {
                    more.setVisibility(View.GONE);
                    if (list.size() > 0) {
                        evaluates.addAll(list);
                        evaluateAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (!resultsModel.getErrorMsg().equals("请登录")) {
                    ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                }
            }

            @Override
            public void StartOp() {

            }
        });
    }

    private void initView(){
        // This list's layout manager has vertical scrolling turned off.
        LinearLayoutManager linearLayout = new LinearLayoutManager(TeacherDetailActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        evaluationRecycleView.setLayoutManager(linearLayout);
        // The adapter wraps evaluates directly, so the evaluation callback only adds to that list
        // and calls notify.
        evaluateAdapter = new EvaluateAdapter(R.layout.item_evaluation, evaluates);
        evaluationRecycleView.setAdapter(evaluateAdapter);
    }
    @OnClick({R.id.ig_add_collect, R.id.ig_teacher_back, R.id.tv_reservation, R.id.tv_more_reservation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_add_collect:
                if (DatasStore.isLogin()) {
                    // is_friend picks the request: 0 follows, 1 unfollows, and any other value
                    // does nothing. On success both the mark and is_friend are updated, so the
                    // next tap sends the opposite request.
                    if (memberModel.is_friend == 0) {
                        new MemberModel().member_addteacher(DatasStore.getCurMember().key, String.valueOf(memberModel.member_id), new BaseModel.BaseModelIB() {
                            @Override
                            public void successful(Object retModel) {
                                ToastUtil.showToastbottom("关注成功");
                                collect.setChecked(true);
                                memberModel.is_friend = 1;
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                // Every error message is shown here, "请登录" included.
                                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                            }

                            @Override
                            public void StartOp() {

                            }
                        });
                    } else if (memberModel.is_friend == 1) {
                        new MemberModel().member_delTeacher(DatasStore.getCurMember().key, String.valueOf(memberModel.member_id), new BaseModel.BaseModelIB() {
                            @Override
                            public void successful(Object retModel) {
                                ToastUtil.showToastbottom("取消成功");
                                collect.setChecked(false);
                                memberModel.is_friend = 0;
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                ToastUtil.showToastbottom(resultsModel.getErrorMsg());
                            }

                            @Override
                            public void StartOp() {

                            }
                        });
                    }
                } else {
                    LoginActivity.into(this);
                }
                break;
            case R.id.ig_teacher_back:
                finish();
                break;
            case R.id.tv_reservation:
                if (DatasStore.isLogin()) {
                    MeetingDialogFragment meetingDialogFragment = new MeetingDialogFragment();
                    meetingDialogFragment.show(getFragmentManager(),"missiles");
                } else {
                    LoginActivity.into(this);
                }
                break;
            case R.id.tv_more_reservation:
                if (DatasStore.isLogin()) {
                    Intent intent = new Intent(TeacherDetailActivity.this,MoreEvaluateActivity.class);
                    // Passes the current memberModel, which is the detail answer once that has
                    // arrived, to MoreEvaluateActivity in the "memberModel" extra.
                    intent.putExtra("memberModel",memberModel);
                    startActivity(intent);
                } else {
                    LoginActivity.into(this);
                }
                break;
            default:
        }

    }
    public  GoodsModel  goodsModelInfo = new  GoodsModel();
    public String dayInfo = "";
    public String timeInfo = "";
    public String contentInfo = "";
    public String sumInfo = "";
    //H5
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);

        //设置可以支持缩放
        settings.setSupportZoom(true);
        //设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        //为项目添加缓存机制
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //扩大比例的缩放
        settings.setUseWideViewPort(true);
        // Together with the wide viewport, this asks for the smallest initial scale, so the page
        // first shows zoomed out.
        webView.setInitialScale(1);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        //设置相应比例
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);    //注意安全问题
        }
        webView.setWebChromeClient(new WebChromeClient() {

            // Shows the page's alert as a native dialog and confirms the alert at once with
            // result.confirm(), so the page's script does not wait for the user. Returning true
            // stops the WebView from showing its own alert.
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
                TeacherDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(TeacherDetailActivity.this)
                                .setTitle("提示")
                                .setMessage(message)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Choosing 确定 reloads the page; 取消 only closes the dialog.
                                        webView.reload();
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }
                });
                result.confirm();
                return true;
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading indicator appears whenever a page starts and hides in
                // onPageFinished.
                showLoading("正在加载页面…");

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors get only the default handling.
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

    }

}
