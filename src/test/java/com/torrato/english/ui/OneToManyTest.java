/*
 * Tests the one-to-many live classes: the list and its today filter, the course detail with its
 * status button, paying, and entering a class room. Every test starts Backend and logs in as
 * member 13800000001 first; two tests then log out with DatasStore.removeCurMember to show the
 * guest paths. openCourse builds the detail screen and waits until its status text equals an
 * expected value, so that text serves both as the readiness signal and as the state being checked.
 * Taps are followed by reading the next started intent with nextStarted.
 */
package com.torrato.english.ui;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.liteav.meeting.ui.MeetingMainActivity;
import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.login.LoginActivity;
import com.torrato.english.ui.onetomany.activity.OneToManyAcvitity;
import com.torrato.english.ui.onetomany.activity.OneToManyDetailsActivity;
import com.torrato.english.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.torrato.english.Backend.click;
import static com.torrato.english.Backend.nextStarted;
import static com.torrato.english.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 13 (1-to-many live class: list, enrol, enter) and job 25 (entering opens the call room). */
@RunWith(RobolectricTestRunner.class)
public class OneToManyTest {
    /**
     * Used to build detail intents and to prove that a tap started no activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001", "123456");
    }

    /**
     * The status text is filled in asynchronously, so waiting for the expected label is what makes
     * the returned screen ready to tap.
     */
    private OneToManyDetailsActivity openCourse(Intent intent, String status) throws Exception {
        OneToManyDetailsActivity course = Robolectric.buildActivity(OneToManyDetailsActivity.class, intent).setup().get();
        Backend.idleUntil(() -> text(course, R.id.tv_class_status).equals(status));
        return course;
    }

    private OneToManyDetailsActivity openCourse(String id, String status) throws Exception {
        // Builds the detail intent from a bare course_id, the same extra the list puts in when a
        // row is tapped.
        return openCourse(new Intent(app, OneToManyDetailsActivity.class).putExtra("course_id", id), status);
    }

    @Test
    public void enteringAnEnrolledLiveClassFromTheListOpensItsRoom() throws Exception {
        OneToManyAcvitity list = Robolectric.buildActivity(OneToManyAcvitity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.one_to_many_list);
        // Five courses must be loaded and at least two rows laid out, since row 1 is read below.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 5 && rows.getChildCount() > 1);
        // Row 1 is the course that is running now (进行中).
        assertEquals("进行中", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_time)).getText().toString());
        click(rows.getChildAt(1));

        // For an enrolled running course the status button reads 进入课堂 and lets the member in.
        OneToManyDetailsActivity course = openCourse(nextStarted(), "进入课堂");
        assertEquals("Story Time 绘本共读", text(course, R.id.tv_class_name));
        assertEquals("剩余5名额", text(course, R.id.tv_quota));
        click(course.findViewById(R.id.tv_class_status));

        Intent room = nextStarted();
        assertEquals(MeetingMainActivity.class.getName(), room.getComponent().getClassName());
        // The room id is the course id 2.
        assertEquals(2, room.getIntExtra("room_id", 0));
        assertEquals("_2", room.getStringExtra("end_string"));
        // Building the room activity from this intent checks that it can set up with these extras.
        Robolectric.buildActivity(MeetingMainActivity.class, room).setup();
    }

    @Test
    public void aRowThatShowedTheEndedCourseShowsARunningOneInTheLayoutsColours() throws Exception {
        OneToManyAcvitity list = Robolectric.buildActivity(OneToManyAcvitity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.one_to_many_list);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 5 && rows.getChildCount() > 1);
        Backend.assertReusedEndedRowShowsTheRunningCourse(rows);
    }

    @Test
    public void signingInOnACourseAlreadyOrderedHidesThePayOptions() throws Exception {
        // Starts as a guest, so the detail shows the pay options for course 4.
        DatasStore.removeCurMember();
        ActivityController<OneToManyDetailsActivity> course = Robolectric.buildActivity(OneToManyDetailsActivity.class,
                new Intent(app, OneToManyDetailsActivity.class).putExtra("course_id", "4")).setup();
        View pay = course.get().findViewById(R.id.layout_pay);
        Backend.idleUntil(() -> pay.getVisibility() == View.VISIBLE);
        // Logging in on the shared backend and then pausing and resuming makes the screen reload
        // for the member. Course 4 is already ordered, so its status turns to 未开始 and the pay
        // options are hidden.
        Backend.login("13800000001", "123456");
        course.pause().resume();
        Backend.idleUntil(() -> text(course.get(), R.id.tv_class_status).equals("未开始"));
        assertEquals(View.GONE, pay.getVisibility());
    }

    @Test
    public void todayFilterEnrolmentNeedsPaymentAndLoginAndAWaitingClassStaysShut() throws Exception {
        OneToManyAcvitity list = Robolectric.buildActivity(OneToManyAcvitity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.one_to_many_list);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 5);
        // tv_to_day filters the list to today's courses, which leaves fewer than five.
        click(list.findViewById(R.id.tv_to_day));
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() < 5);

        OneToManyDetailsActivity open = openCourse("3", "立即报名"); // the layout's own text: wait for the pay options
        // After the layout text, the status only changes once the course loads; the visible pay
        // options show that it has.
        Backend.idleUntil(() -> open.findViewById(R.id.layout_pay).getVisibility() == View.VISIBLE);
        // Tapping enrol before a payment method is chosen only toasts.
        click(open.findViewById(R.id.tv_class_status));
        assertEquals("选择支付方式", ShadowToast.getTextOfLatestToast());
        // Picking WeChat pay starts the pay entry. With no result set here through
        // WXAPIFactory.setNextResultForTest, the entry shows the cancelled toast.
        click(open.findViewById(R.id.layout_weipay));
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted()).setup();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        OneToManyDetailsActivity waiting = openCourse("4", "未开始");
        // Course 4 has not started, so the tap toasts that the teacher has not come in yet and
        // opens no room.
        click(waiting.findViewById(R.id.tv_class_status));
        assertEquals("老师暂未进入课堂，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // After logging out, the same enrol button on the open course 3 sends the user to
        // LoginActivity instead.
        DatasStore.removeCurMember();
        click(open.findViewById(R.id.tv_class_status));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
