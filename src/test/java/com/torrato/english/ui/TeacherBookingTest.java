/*
 * Tests the teacher profile: following, reviews, booking a 1v1 lesson through the booking dialog,
 * and the WeChat payment results that follow, plus a VIP plan purchase. Each test starts Backend
 * and logs in as 13800000001; openTeacher opens a profile from a MemberModel carrying only
 * member_id and waits for its name, and openBooking opens the dialog held by the fragment tagged
 * "missiles". A payment outcome is set with WXAPIFactory.setNextResultForTest before paying, and 0
 * leads to the success pages. When no result is set, the tests expect the cancelled toast.
 * isFriend reads the follow state back from the server.
 */
package com.torrato.english.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.BuySuccessActivity;
import com.torrato.english.ui.course.activity.MoreEvaluateActivity;
import com.torrato.english.ui.course.activity.TeacherDetailActivity;
import com.torrato.english.ui.course.activity.TopicActivity;
import com.torrato.english.ui.course.fragment.MeetingDialogFragment;
import com.torrato.english.ui.login.LoginActivity;
import com.torrato.english.ui.mine.activity.AddResultActivity;
import com.torrato.english.ui.mine.activity.MemberAddActivity;
import com.torrato.english.wxapi.WXPayEntryActivity;

import foundation.widget.imageview.CheckableImageView;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12 (teacher profile, follow, booking a 1v1 lesson) and job 26 (the WeChat payment result). */
@RunWith(RobolectricTestRunner.class)
public class TeacherBookingTest {
    /**
     * Used to build intents and to prove that a cancelled payment starts nothing.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001", "123456");
    }

    /**
     * Only member_id is set; the screen loads the rest, and a non-empty teacher name marks it as
     * loaded.
     */
    private TeacherDetailActivity openTeacher(int id) throws Exception {
        MemberModel teacher = new MemberModel();
        teacher.member_id = id;
        Intent intent = new Intent(app, TeacherDetailActivity.class).putExtra("member", teacher);
        TeacherDetailActivity activity = Robolectric.buildActivity(TeacherDetailActivity.class, intent).setup().get();
        Backend.idleUntil(() -> !text(activity, R.id.ig_teacher_name).isEmpty());
        return activity;
    }

    /** Taps the teacher's booking button and returns the booking dialog once it shows. */
    private static Dialog openBooking(TeacherDetailActivity teacher) {
        click(teacher.findViewById(R.id.tv_reservation));
        // The dialog fragment is added asynchronously under the tag "missiles", so its dialog is
        // fetched only once the fragment exists.
        Backend.idleUntil(() -> teacher.getFragmentManager().findFragmentByTag("missiles") != null);
        return ((MeetingDialogFragment) teacher.getFragmentManager().findFragmentByTag("missiles")).getDialog();
    }

    @Test
    public void bookingALessonWithACourseAndPayingShowsTheBooking() throws Exception {
        TeacherDetailActivity teacher = openTeacher(12);
        assertEquals("Tom", text(teacher, R.id.ig_teacher_name));

        Dialog dialog = openBooking(teacher);
        // rl_choose opens the topic picker for a result.
        click(dialog.findViewById(R.id.rl_choose));
        Intent pick = nextStarted();
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, pick).setup().get();
        // rb_2 switches the picker to its second page, the course list.
        click(topic.findViewById(R.id.rb_2));
        assertEquals(1, ((ViewPager) topic.findViewById(R.id.view_pager_message)).getCurrentItem());
        RecyclerView courses = topic.findViewById(R.id.rv_video_list);
        Backend.idleUntil(() -> courses.getChildCount() > 0);
        click(courses.getChildAt(0));
        // Picking a course sets the result and finishes the picker.
        assertTrue(topic.isFinishing());
        // Robolectric does not route results between activities itself, so the picker's result is
        // handed back to the teacher screen with the original request intent; the dialog title
        // then shows the course.
        shadowOf(teacher).receiveResult(pick, shadowOf(topic).getResultCode(), shadowOf(topic).getResultIntent());
        assertEquals("At the Supermarket", ((TextView) dialog.findViewById(R.id.tv_chat_title)).getText().toString());

        RecyclerView slots = dialog.findViewById(R.id.rl_class_time);
        Backend.idleUntil(() -> slots.getChildCount() > 0);
        click(slots.getChildAt(0));
        // ll_pay_item2 selects WeChat pay; 0 set as the next result makes the payment succeed.
        click(dialog.findViewById(R.id.ll_pay_item2));
        WXAPIFactory.setNextResultForTest(0);
        click(dialog.findViewById(R.id.tv_pay_now));

        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted()).setup();
        // On success the entry opens BuySuccessActivity and the teacher screen finishes.
        Intent done = nextStarted();
        assertEquals(BuySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(teacher.isFinishing());
        BuySuccessActivity success = Robolectric.buildActivity(BuySuccessActivity.class, done).setup().get();
        assertEquals("At the Supermarket", text(success, R.id.tv_chat_title));
        // The lesson time is drawn as " HH:MM- HH:MM", with a space before each time.
        assertTrue(text(success, R.id.tv_course_time).matches(" \\d\\d:\\d\\d- \\d\\d:\\d\\d"));
        assertEquals("￥80.0", text(success, R.id.tv_sum_money));
    }

    private int isFriend(String teacherId) throws Exception {
        Backend.Reply reply = new Backend.Reply();
        // Reads teacher_detail with "1" passed as given and returns the server's is_friend.
        new MemberModel().teacher_detail(teacherId, "1", reply);
        return ((MemberModel) reply.await().data).is_friend;
    }

    @Test
    public void moreReviewsAndFollowingWhichTogglesOnTheServerNeedALogin() throws Exception {
        TeacherDetailActivity teacher = openTeacher(13);
        RecyclerView reviews = teacher.findViewById(R.id.rv_evaluation_list);
        // The profile shows three reviews and a visible more link; the full list below holds four.
        Backend.idleUntil(() -> reviews.getAdapter().getItemCount() == 3);
        View more = teacher.findViewById(R.id.tv_more_reservation);
        assertEquals(View.VISIBLE, more.getVisibility());
        click(more);
        MoreEvaluateActivity all = Robolectric.buildActivity(MoreEvaluateActivity.class, nextStarted()).setup().get();
        RecyclerView allReviews = all.findViewById(R.id.rv_evaluation);
        Backend.idleUntil(() -> allReviews.getAdapter().getItemCount() == 4);

        CheckableImageView follow = teacher.findViewById(R.id.ig_add_collect);
        // Two taps toggle follow on and then off (or the reverse); after each tap the checked
        // state must match the server's is_friend, 1 or 0.
        for (int i = 0; i < 2; i++) {
            boolean before = follow.isChecked();
            click(follow);
            Backend.idleUntil(() -> follow.isChecked() != before);
            assertEquals(follow.isChecked() ? 1 : 0, isFriend("13"));
        }

        // A teacher whose profile fails to load still takes a tap on follow: the server answers it.
        Intent gone = new Intent(app, TeacherDetailActivity.class).putExtra("member", new MemberModel());
        // An empty MemberModel names no teacher, so loading fails with the 老师不存在 toast.
        TeacherDetailActivity missing = Robolectric.buildActivity(TeacherDetailActivity.class, gone).setup().get();
        Backend.idleUntil(() -> "老师不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting toasts lets the next wait see a fresh toast from the follow tap rather than
        // the one left from loading.
        ShadowToast.reset();
        click(missing.findViewById(R.id.ig_add_collect));
        Backend.idleUntil(() -> "老师不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Logged out, follow, booking and more reviews each start LoginActivity, and no booking
        // dialog is ever added.
        DatasStore.removeCurMember();
        click(follow);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(teacher.findViewById(R.id.tv_reservation));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(more);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(teacher.getFragmentManager().findFragmentByTag("missiles"));
    }

    @Test
    public void payingChecksTopicTimeAndMethodAndACancelledPaymentOnlyToasts() throws Exception {
        TeacherDetailActivity teacher = openTeacher(11);
        Dialog dialog = openBooking(teacher);
        View pay = dialog.findViewById(R.id.tv_pay_now);
        // Pay checks in this order: a topic or course, then a time, then a payment method, each
        // with its own toast.
        click(pay);
        assertEquals("请选择课程或者输入聊天话题", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_talk_content)).setText("Animals");
        click(pay);
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        RecyclerView slots = dialog.findViewById(R.id.rl_class_time);
        Backend.idleUntil(() -> slots.getChildCount() > 0);
        click(slots.getChildAt(0));
        // One chosen slot makes the lesson count 1.
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tv_course_sum)).getText().toString());
        click(pay);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        click(dialog.findViewById(R.id.ll_pay_item2));
        click(pay);
        // With no result set, the entry reports a cancelled payment: only a toast, no next
        // activity, and the teacher screen stays open.
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted()).setup();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(teacher.isFinishing());
    }

    @Test
    public void aTopicTypedAndClearedLeavesTheTestLessonFreeToTick() throws Exception {
        TeacherDetailActivity teacher = openTeacher(11);
        Dialog dialog = openBooking(teacher);
        EditText topic = dialog.findViewById(R.id.et_talk_content);
        topic.setText("Animals");
        // A typed and then cleared topic must not keep the test lesson from being ticked.
        topic.setText("");
        ImageView test = dialog.findViewById(R.id.metting_test);
        click(test);
        // A ticked test lesson shows icon_choosed.
        assertEquals(R.mipmap.icon_choosed, shadowOf(test.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void turningTheCoursePickerKeepsOneSpacingBetweenCourses() throws Exception {
        // The picker is built with no intent extras, which is enough to check its layout.
        ActivityController<TopicActivity> picker = Robolectric.buildActivity(TopicActivity.class).setup();
        RecyclerView courses = picker.get().findViewById(R.id.rv_video_list);
        RuntimeEnvironment.setQualifiers("+land");
        // Rotating to landscape recreates the picker's list; it must still hold one spacing
        // decoration, not one per configuration.
        picker.configurationChange();
        assertEquals(1, courses.getItemDecorationCount());
    }

    @Test
    public void aPaidVipPlanOpensThePaymentResult() throws Exception {
        MemberAddActivity vip = Robolectric.buildActivity(MemberAddActivity.class).setup().get();
        RecyclerView plans = vip.findViewById(R.id.rv_vip_list);
        Backend.idleUntil(() -> plans.getChildCount() > 0);
        // Picks the first VIP plan and WeChat pay, then makes the next payment succeed with 0.
        click(plans.getChildAt(0));
        click(vip.findViewById(R.id.ll_pay_item2));
        WXAPIFactory.setNextResultForTest(0);
        click(vip.findViewById(R.id.tv_vip_now));

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted()).setup().get();
        // The pay entry finishes itself and opens AddResultActivity, whose done button closes it.
        assertTrue(entry.isFinishing());
        Intent result = nextStarted();
        assertEquals(AddResultActivity.class.getName(), result.getComponent().getClassName());
        AddResultActivity page = Robolectric.buildActivity(AddResultActivity.class, result).setup().get();
        click(page.findViewById(R.id.bt_add_result_done));
        assertTrue(page.isFinishing());
    }
}
