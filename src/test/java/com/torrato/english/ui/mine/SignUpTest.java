/*
 * Drives the daily sign-in screen end to end under Robolectric against the Backend test helper.
 * Each test logs in first, reaches SignUpActivity by clicking the home page's sign-up icon, then
 * clicks through and polls with idleUntil for the asynchronous replies. The first test follows
 * points from sign-in into the points shop and spends them. The second checks where each task's
 * button leads and that finished tasks lose their button. Each next screen is built by hand from
 * the intent the previous one fired, because Robolectric only records a started intent and does
 * not launch it.
 */
package com.torrato.english.ui.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.course.CourseFragment;
import com.torrato.english.ui.mine.activity.MyPointActivity;
import com.torrato.english.ui.mine.activity.SignUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import foundation.base.activity.BaseWebViewActivity;

import static com.torrato.english.Backend.find;
import static com.torrato.english.Backend.row;
import static com.torrato.english.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: daily sign-in from the home page, the points shop, and the task list's jumps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // room for the whole task list
public class SignUpTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts logged in as the same account. The DatasStore
        // flag is set before any activity is built, so every screen created afterwards sees it.
        Backend.start();
        Backend.login("13800000001", "123456");
        DatasStore.setFirstTest(false);
    }

    private static ActivityController<SignUpActivity> openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ig_sign_up).performClick();
        // getNextStartedActivity consumes the intent that the click fired and uses it as
        // SignUpActivity's launch intent. The controller is returned rather than the activity so a
        // test can still drive pause and resume.
        return Robolectric.buildActivity(SignUpActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /**
     * Throws NumberFormatException if the view shows anything but a plain integer, such as empty
     * text.
     */
    private static int number(TextView view) {
        return Integer.parseInt(view.getText().toString());
    }

    @Test
    public void signingInEarnsTheDaysPointsWhichTheShopSpends() throws Exception {
        SignUpActivity sign = openFromHome().get();
        TextView points = sign.findViewById(R.id.tv_sign_point);
        // Looks up the row for 今天 (today) before the count is read; its result is not used.
        row(sign.findViewById(R.id.rv_day_list), "今天");
        int before = number(points);

        sign.findViewById(R.id.im_sign_up).performClick();
        // Both conditions must hold before the wait ends: the dialog is showing and the count has
        // risen by 5. For example, 120 points before gives 125.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && number(points) == before + 5);
        assertEquals("+5积分", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_point)).getText().toString());
        // A second sign-in on the same day only raises the "already signed in today" toast.
        sign.findViewById(R.id.im_sign_up).performClick();
        idleUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping the count opens the shop and passes the count as a String extra, "125" in the
        // example.
        sign.findViewById(R.id.tv_sign_point).performClick();
        Intent next = shadowOf(sign).getNextStartedActivity();
        assertEquals(String.valueOf(before + 5), next.getStringExtra("point"));
        MyPointActivity shop = Robolectric.buildActivity(MyPointActivity.class, next).setup().get();
        RecyclerView goods = shop.findViewById(R.id.rv_change_list);
        row(goods, "卡通贴纸").findViewById(R.id.tv_change).performClick();
        // After redeeming the stickers (卡通贴纸), the shop's count must drop by 50, from 125 to 75 in
        // the example, alongside the success dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_warning) != null
                && number(shop.tvPoint) == before + 5 - 50);
        assertEquals("兑换成功，已扣除50积分",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_warning)).getText().toString());

        // The schoolbag (儿童书包) is refused with the "not enough points" toast, and the count stays
        // at 75.
        row(goods, "儿童书包").findViewById(R.id.tv_change).performClick();
        idleUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 5 - 50, number(shop.tvPoint));
    }

    @Test
    public void tasksLeadToWhereTheyAreDone() throws Exception {
        ActivityController<SignUpActivity> controller = openFromHome();
        SignUpActivity sign = controller.get();
        RecyclerView tasks = sign.findViewById(R.id.rv_task_item);

        // The invite task opens the shared web view on the invite page rather than a native
        // screen.
        row(tasks, "邀请好友下载APP").findViewById(R.id.tv_todo).performClick();
        idleUntil(() -> shadowOf(sign).peekNextStartedActivity() != null);
        Intent web = shadowOf(sign).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/page/invite/1"));
        // Records a share through MemberModel and blocks until the Backend reply arrives, so the
        // server side has the share before the screen asks again.
        Backend.Reply share = new Backend.Reply();
        new MemberModel().member_share("1", "501", share);
        share.await();
        // Pausing and resuming lets the screen fetch its tasks again. The wait then needs both the
        // invite row and the share row to read 已经\n完成 (done).
        controller.pause().resume();
        idleUntil(() -> "已经\n完成".equals(((TextView) find(tasks, "邀请好友下载APP").findViewById(R.id.tv_todo)).getText().toString())
                && "已经\n完成".equals(((TextView) find(tasks, "分享任意课程").findViewById(R.id.tv_todo)).getText().toString()));
        // A finished task's button is left with no click listener.
        for (String done : new String[]{"完成任意课程", "分享任意课程", "邀请好友下载APP"}) {
            assertFalse(done, find(tasks, done).findViewById(R.id.tv_todo).hasOnClickListeners());
        }

        // Booking tutoring must start a MainActivity that ends on CourseFragment with tab index 2.
        // The null check keeps the poll from throwing before the tab bar exists.
        row(tasks, "预约一对一语导辅导").findViewById(R.id.tv_todo).performClick();
        Intent main = shadowOf(sign).getNextStartedActivity();
        MainActivity course = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idleUntil(() -> course.targetFragment instanceof CourseFragment
                && ((CourseFragment) course.targetFragment).tabLayout != null
                && ((CourseFragment) course.targetFragment).tabLayout.getCurrentTab() == 2);
    }
}
