/*
 * Lists point-earning tasks with their description and reward, and turns an unfinished task's
 * button into a shortcut. The shortcut is chosen by matching task_description against fixed texts.
 * One text opens MyInfoActivity. Four set the static Constant.select1, select2 and select values
 * and then open MainActivity. The invite text asks the server for a share URL and opens it in
 * BaseWebViewActivity.
 */
package com.torrato.english.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.TaskModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.mine.activity.MyInfoActivity;

import foundation.base.activity.BaseWebViewActivity;
import foundation.toast.ToastUtil;
import foundation.util.Constant;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskModel,
        BaseViewHolder> {

    private Context context;
    public TaskAdapter(Context context, int layoutResId, @Nullable
            List<TaskModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskModel item) {

        helper.setText(R.id.tv_task_name,item.task_description);
        // For example, task_points 20 shows as "奖励20积分".
        helper.setText(R.id.tv_task_point,"奖励" + String.valueOf(item.task_points)+"积分");

        TextView tv_todo = helper.getView(R.id.tv_todo);
        // Only is_done equal to 0 counts as unfinished; every other value shows the finished
        // state.
        if (item.is_done==0){
            // The "\n" splits the label over two lines.
            tv_todo.setText("需要\n完成");
            tv_todo.setTextColor(context.getResources().getColor(R.color.white));
            tv_todo.setBackground(context.getResources().getDrawable(R.mipmap.finish_bg));

            // A new listener is set on each bind of an unfinished task, so the tap always acts on
            // the task the row now shows.
            tv_todo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each check needs an exact text match, so any change in wording matches
                    // nothing and the tap does nothing, and a null description throws
                    // NullPointerException. The checks are separate ifs, but the texts all differ,
                    // so at most one branch runs.
                    if (item.task_description.equals("完善个人资料")){
                        MyInfoActivity.into(context);
                    }
                    if (item.task_description.equals("分享任意课程")){
                        // These static values are shared across the app and are written before
                        // MainActivity.into is called.
                        Constant.select1 = 1;
                        Constant.select2 = 0;
                        Constant.select = true;
                        MainActivity.into(context);
                    }
                    if (item.task_description.equals("完成任意课程")){
                        Constant.select1 = 1;
                        Constant.select2 = 1;
                        Constant.select = true;
                        MainActivity.into(context);
                    }
                    // Sets the same values as the previous branch, select1 = 1 and select2 = 1.
                    if (item.task_description.equals("收藏一个课程")){
                        Constant.select1 = 1;
                        Constant.select2 = 1;
                        Constant.select = true;
                        MainActivity.into(context);
                    }
                    // The only branch that sets select2 to 2.
                    if (item.task_description.equals("预约一对一语导辅导")){
                        Constant.select1 = 1;
                        Constant.select2 = 2;
                        Constant.select = true;
                        MainActivity.into(context);
                    }
                    if (item.task_description.equals("邀请好友下载APP")){
                        // 分享APP
                        new MemberModel().member_share_app(String.valueOf(DatasStore.getCurMember
                                ().member_id), new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {

                            }

                            @Override
                            public void successful(Object tag) {
                                // The success tag is taken as the URL string and opened with a
                                // fixed page title.
                                String httpUrl = (String) tag;
                                BaseWebViewActivity.loadUrl(context,httpUrl,"少儿英语APP下载");
                            }

                            @Override
                            public void failed(ResultsModel netError) {
                                // On failure the server's error message is toasted and nothing is
                                // opened.
                                ToastUtil.showToastbottom(netError.getErrorMsg());
                            }
                        });
                    }
                }
            });

        }else {
            // Completed tasks get the finished text, colour and background, and no click.
            tv_todo.setOnClickListener(null);
            tv_todo.setText("已经\n完成");
            tv_todo.setTextColor(context.getResources().getColor(R.color.color_FFB320));
            tv_todo.setBackground(context.getResources().getDrawable(R.mipmap.ic_sign_finished));
        }

    }

    public interface ShowPopWidow {
        void show(TaskModel taskModel);
    }

}
