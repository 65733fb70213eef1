/*
 * Robolectric tests of three lesson screens — GuideDetailActivity, VideoDetailActivity with its
 * tutor-booking dialog, and AnimationDetailActivity — against the test backend. details() reads a
 * course as the backend holds it for the signed-in member. It is used both to open screens with a
 * current copy and to check that likes and favourites were stored. Robolectric does not launch
 * started activities, so pickTutor builds TeacherActivity from the captured intent and hands its
 * result back by hand. Audio durations are stubbed per audio_name with
 * ShadowMediaMetadataRetriever. The remaining tests check the guest login redirects and a course
 * that fails to load.
 */
package com.torrato.english.ui.course;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.PaymentModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.course.activity.AnimationDetailActivity;
import com.torrato.english.ui.course.activity.GuideDetailActivity;
import com.torrato.english.ui.course.activity.TeacherActivity;
import com.torrato.english.ui.course.activity.VideoDetailActivity;
import com.torrato.english.ui.login.LoginActivity;
import com.torrato.english.ui.mine.activity.MyMemberActivity;
import com.torrato.english.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import foundation.util.Constant;

import static com.torrato.english.Backend.login;
import static com.torrato.english.Backend.click;
import static com.torrato.english.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8-10: the study-guide lesson, the i+1 video lesson with its tutor booking, the cartoon lesson. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the logins and model calls below have the backend to answer
        // them.
        Backend.start();
    }

    private static int image(Activity a, int id) {
        // getCreatedFromResId gives the resource the shown drawable came from, so icons can be
        // compared with R.mipmap constants.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The course as the backend now holds it for the signed-in member. */
    private static GoodsModel details(int goodsId) throws InterruptedException {
        Backend.Reply reply = new Backend.Reply();
        // The answer carries per-member fields such as is_click and is_fav, so it depends on who
        // is signed in when this runs.
        new MemberModel().goods_details(goodsId + "", "1", reply);
        return (GoodsModel) reply.await().data;
    }

    /** Opens the first course of a Home list the way its item click does. */
    private static Intent openFromHome(int listId) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(listId);
        // The child's click listener is what tells a course row from the empty view.
        idleUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).hasOnClickListeners()); // a course row, not the empty view
        list.getChildAt(0).performClick();
        // The click's started intent is read from MainActivity and returned for the caller to
        // build the lesson screen with.
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, int goodsId) throws InterruptedException {
        // The screen gets the backend's current copy of the course in its "good" extra.
        return Robolectric.buildActivity(screen, new Intent().putExtra("good", details(goodsId))).setup().get();
    }

    private static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call checks one new start,
        // and a screen that started nothing gives null.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Opens the booking dialog and picks the first tutor in TeacherActivity; returns the dialog once the slots show. */
    private static Dialog pickFirstTutor(VideoDetailActivity video) throws InterruptedException {
        // Waits for the screen's load before opening the dialog tagged "courseMeeting2". Paying
        // before a tutor is chosen must be refused with the "请选择预约语导" toast.
        idleUntil(() -> video.good != null);
        click(video.findViewById(R.id.tv_reservation));
        Dialog dialog = ((DialogFragment) video.getFragmentManager().findFragmentByTag("courseMeeting2")).getDialog();
        dialog.findViewById(R.id.tv_pay_now).performClick();
        assertEquals("请选择预约语导", ShadowToast.getTextOfLatestToast());
        pickTutor(video, dialog.findViewById(R.id.rl_choose), 0);
        RecyclerView slots = dialog.findViewById(R.id.rl_class_time);
        // Time slots are fetched for the chosen tutor, so the dialog is returned only once at
        // least one slot row exists.
        idleUntil(() -> slots.getChildCount() > 0);
        return dialog;
    }

    /** Taps the dialog's tutor row, picks the tutor at index in TeacherActivity and waits for its name. */
    private static void pickTutor(Activity host, View row, int index) throws InterruptedException {
        // The row click starts TeacherActivity; the test builds that screen from the captured
        // intent to play the user's part.
        row.performClick();
        Intent pick = shadowOf(host).getNextStartedActivity();
        TeacherActivity teachers = Robolectric.buildActivity(TeacherActivity.class, pick).setup().get();
        RecyclerView list = teachers.findViewById(R.id.rv_teacher_list);
        idleUntil(() -> list.getChildCount() > index);
        list.getChildAt(index).performClick();
        assertTrue(teachers.isFinishing());
        // The chosen tutor is read from the result before it is handed back, so the name to wait
        // for is known.
        MemberModel tutor = (MemberModel) shadowOf(teachers).getResultIntent().getSerializableExtra("memberModel");
        // receiveResult matches the original request intent, so the host's onActivityResult sees
        // its own request code along with the picker's result.
        shadowOf(host).receiveResult(pick, shadowOf(teachers).getResultCode(), shadowOf(teachers).getResultIntent());
        // Looked up from the row's root view, so it works for a row inside the booking dialog as
        // well as in an activity.
        TextView name = row.getRootView().findViewById(R.id.tv_teacher_name);
        idleUntil(() -> name.getText().toString().equals(tutor.member_teacher_name));
    }

    /**
     * Turns the video to landscape full screen, leaves the screen and comes back; once the resume's reload has
     * answered, back must turn it upright again: the reload keeps the player set up on the first load.
     */
    private static void turnAwayAndBack(ActivityController<? extends Activity> screen) {
        Activity a = screen.get();
        ((GSYBaseVideoPlayer) a.findViewById(R.id.land_video)).getFullscreenButton().performClick();
        // The viewer count shown before leaving is used as a marker: when its text changes after
        // resume, the resume's reload has answered.
        String seen = Backend.text(a, R.id.tv_people_num);
        screen.pause().resume();
        idleUntil(() -> !Backend.text(a, R.id.tv_people_num).equals(seen));
        a.onBackPressed();
        // Back from full screen must ask for portrait again even after the reload.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void guideLessonPlaysAudioAndTakesLikeFavouriteCommentAndVip() throws Exception {
        login("13800000001", "123456");
        Intent intent = openFromHome(R.id.rview_animation);
        ActivityController<GuideDetailActivity> screen = Robolectric.buildActivity(GuideDetailActivity.class, intent).setup();
        GuideDetailActivity guide = screen.get();
        // Reloaded separately rather than taken from the intent, to record the member's like and
        // favourite state before any taps.
        GoodsModel before = details(((GoodsModel) intent.getSerializableExtra("good")).goods_id);
        idleUntil(() -> Backend.text(guide, R.id.tv_video_title).equals(before.goods_name));
        assertEquals(before.class_course_url, shadowOf((WebView) guide.findViewById(R.id.tv_guide_text_web)).getLastLoadedUrl());

        // 185000 ms is 185 s, which the screen must show as 3 minutes 5 seconds, "03:05".
        ShadowMediaMetadataRetriever.addMetadata(before.audio_name, MediaMetadataRetriever.METADATA_KEY_DURATION, "185000");
        click(guide.findViewById(R.id.iv_play));
        idleUntil(() -> Backend.text(guide, R.id.music_duration).equals("03:05"));
        // While the audio plays the button shows the pause icon; a second tap returns it to the
        // play icon.
        assertEquals(R.mipmap.guide_play_pause_icon_yellow, image(guide, R.id.iv_play));
        click(guide.findViewById(R.id.iv_play));
        assertEquals(R.mipmap.guide_play_icon_yellow, image(guide, R.id.iv_play));
        GSYBaseVideoPlayer player = guide.findViewById(R.id.land_video);
        player.getStartButton().performClick();
        idleUntil(player::isInPlayingState);
        turnAwayAndBack(screen);

        click(guide.findViewById(R.id.iv_good_fill));
        click(guide.findViewById(R.id.ig_video_collect));
        // The favourite icon flips from the starting state: a course that was a favourite (is_fav
        // 1) shows collect_unred after one tap.
        idleUntil(() -> image(guide, R.id.ig_video_collect) == (before.is_fav == 1 ? R.mipmap.collect_unred : R.mipmap.collect_red));
        GoodsModel after = details(before.goods_id);
        // 1 - x flips a 0/1 flag, so each of like and favourite must have been stored as toggled
        // once.
        assertEquals(1 - before.is_click, after.is_click);
        assertEquals(1 - before.is_fav, after.is_fav);
        click(guide.findViewById(R.id.ig_video_collect));
        // A second favourite tap restores the stored state; the like is left toggled.
        idleUntil(() -> image(guide, R.id.ig_video_collect) == (before.is_fav == 1 ? R.mipmap.collect_red : R.mipmap.collect_unred));
        assertEquals(before.is_fav, details(before.goods_id).is_fav);

        // On this screen tv_reservation brings up the comment input used next.
        click(guide.findViewById(R.id.tv_reservation));
        ((EditText) guide.findViewById(R.id.et_elv_content)).setText("跟着唱了三遍");
        click(guide.findViewById(R.id.tv_elv_push));
        RecyclerView comments = guide.findViewById(R.id.rv_comment_video);
        idleUntil(() -> comments.getChildCount() > 0
                && ((TextView) comments.getChildAt(0).findViewById(R.id.comment_content)).getText().toString().equals("跟着唱了三遍"));

        click(guide.findViewById(R.id.tv_become_vip));
        assertEquals(MyMemberActivity.class.getName(), started(guide));
        // Destroyed at the end so the player and audio started in this test don't stay attached to
        // a live screen.
        screen.destroy();
    }

    @Test
    public void videoLessonBooksATutorSlotAndThePaymentIsCancelled() throws Exception {
        login("13800000001", "123456");
        ActivityController<VideoDetailActivity> screen = Robolectric.buildActivity(VideoDetailActivity.class, openFromHome(R.id.rview_video)).setup();
        VideoDetailActivity video = screen.get();
        idleUntil(() -> video.good != null);
        // 65000 ms is 65 s, shown as "01:05".
        ShadowMediaMetadataRetriever.addMetadata(video.good.audio_name, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        click(video.findViewById(R.id.iv_course_play));
        idleUntil(() -> Backend.text(video, R.id.music_duration).equals("01:05"));
        turnAwayAndBack(screen);
        Dialog dialog = pickFirstTutor(video);
        assertEquals(video.good.goods_name, text(dialog, R.id.tv_chat_title));
        // The first tutor in the seeded list is "Lily".
        assertEquals("Lily", text(dialog, R.id.tv_teacher_name));
        View slot = ((RecyclerView) dialog.findViewById(R.id.rl_class_time)).getChildAt(0);
        assertTrue(Backend.text(slot, R.id.tv_hour).matches("上午|下午|晚上"));
        slot.performClick();
        // One selected slot costs ￥60.0.
        assertEquals("￥60.0", text(dialog, R.id.tv_sum_money));
        // The second payment option is the one that leads to WXPayEntryActivity.
        dialog.findViewById(R.id.ll_pay_item2).performClick();
        dialog.findViewById(R.id.tv_pay_now).performClick();
        idleUntil(() -> shadowOf(video).peekNextStartedActivity() != null);

        Intent result = shadowOf(video).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), result.getComponent().getClassName());
        // Building the pay screen from the started intent, with no payment answer, gives the
        // "支付取消" toast and finishes it.
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        Backend.Reply cancel = new Backend.Reply();
        // Cancelling the order recorded in Constant.order_id must succeed, so the booking did
        // create an order that was still open.
        new PaymentModel().order_cancel(DatasStore.getCurMember().key, Constant.order_id + "", cancel);
        assertEquals("订单已取消", cancel.await().data);
    }

    @Test
    public void bookingAsksForPaymentAndASlotOfTheShownDay() throws Exception {
        login("13800000001", "123456");
        VideoDetailActivity video = open(VideoDetailActivity.class, 202);
        Dialog dialog = pickFirstTutor(video);
        RecyclerView slots = dialog.findViewById(R.id.rl_class_time);
        slots.getChildAt(0).performClick();
        // A second tap on the same slot deselects it, bringing the course count back to "0".
        slots.getChildAt(0).performClick();
        assertEquals("0", text(dialog, R.id.tv_course_sum));
        slots.getChildAt(0).performClick();
        dialog.findViewById(R.id.tv_pay_now).performClick();
        // With a slot chosen but no payment method, the method is what gets refused.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.ll_pay_item1).performClick();
        ((RecyclerView) dialog.findViewById(R.id.rv_day_list)).getChildAt(1).performClick();
        assertEquals("0", text(dialog, R.id.tv_course_sum));
        dialog.findViewById(R.id.tv_pay_now).performClick();
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());

        slots.getChildAt(0).performClick();
        slots.getChildAt(1).performClick();
        // Picking a different tutor drops both chosen slots, so count and sum fall back to "0" and
        // "￥0.0".
        pickTutor(video, dialog.findViewById(R.id.rl_teacher), 1);
        assertEquals("0", text(dialog, R.id.tv_course_sum));
        assertEquals("￥0.0", text(dialog, R.id.tv_sum_money));
        dialog.findViewById(R.id.tv_pay_now).performClick();
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guideAudioThatCannotBeReadStopsBuffering() throws Exception {
        GuideDetailActivity guide = open(GuideDetailActivity.class, 501);
        idleUntil(() -> guide.good != null);
        // The retriever throws for this audio source; the screen must then show "播放错误", close its
        // buffering dialog and keep the play icon.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(guide.good.audio_name), new IllegalArgumentException());
        click(guide.findViewById(R.id.iv_play));
        idleUntil(() -> "播放错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.mipmap.guide_play_icon_yellow, image(guide, R.id.iv_play));
    }

    /** A course that fails to load (here one the server no longer has) takes taps on its buttons without acting on it. */
    @Test
    public void aCourseThatFailsToLoadIgnoresTapsOnIt() throws Exception {
        login("13800000001", "123456");
        GoodsModel gone = new GoodsModel();
        // goods_id 999 is not in the backend, so loading it ends in the "课程不存在" toast.
        gone.goods_id = 999;
        Activity guide = failedToLoad(GuideDetailActivity.class, gone);
        for (int id : new int[]{R.id.tv_reservation, R.id.ig_video_collect, R.id.ig_video_share, R.id.to_all_comment_tv, R.id.iv_good_fill, R.id.iv_comment_num}) {
            click(guide.findViewById(id));
        }
        Activity video = failedToLoad(VideoDetailActivity.class, gone);
        for (int id : new int[]{R.id.ig_video_collect, R.id.ig_video_share, R.id.iv_good_fill, R.id.tv_reservation, R.id.to_all_comment_tv, R.id.txt_edit_comment}) {
            click(video.findViewById(id));
        }
        // The play button answers with a toast instead of starting anything.
        click(video.findViewById(R.id.iv_play));
        assertEquals("播放数据异常，请重试！", ShadowToast.getTextOfLatestToast());
        Activity cartoon = failedToLoad(AnimationDetailActivity.class, gone);
        click(cartoon.findViewById(R.id.ig_animation_share));
        click(cartoon.findViewById(R.id.tv_enter_course));
        for (Activity a : new Activity[]{guide, video, cartoon}) {
            // None of the taps above may have started another screen.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    private static Activity failedToLoad(Class<? extends Activity> screen, GoodsModel good) {
        // Without this reset, the second and third screens' waits would pass at once on the first
        // screen's "课程不存在" toast.
        ShadowToast.reset();
        Activity a = Robolectric.buildActivity(screen, new Intent().putExtra("good", good)).setup().get();
        idleUntil(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
        return a;
    }

    @Test
    public void guestIsSentToLoginForFavouriteAndBooking() throws Exception {
        // No login in this test, so every screen opens as a guest.
        GuideDetailActivity guide = open(GuideDetailActivity.class, 502);
        click(guide.findViewById(R.id.ig_video_collect));
        assertEquals(LoginActivity.class.getName(), started(guide));
        VideoDetailActivity video = open(VideoDetailActivity.class, 202);
        // Booking is refused before the course has loaded; liking is tried after it has, and both
        // go to LoginActivity.
        click(video.findViewById(R.id.tv_reservation));
        assertEquals(LoginActivity.class.getName(), started(video));
        idleUntil(() -> video.good != null);
        click(video.findViewById(R.id.iv_good_fill));
        assertEquals(LoginActivity.class.getName(), started(video));
    }

    @Test
    public void guestSeesAFreeCourseAndIsSentToLoginToLikeIt() throws Exception {
        GuideDetailActivity guide = open(GuideDetailActivity.class, 501);
        idleUntil(() -> guide.good != null);
        assertEquals(guide.good.goods_name, Backend.text(guide, R.id.tv_video_title));
        click(guide.findViewById(R.id.iv_good_fill));
        assertEquals(LoginActivity.class.getName(), started(guide));
        VideoDetailActivity video = open(VideoDetailActivity.class, 201);
        idleUntil(() -> video.good != null);
        assertEquals(video.good.goods_name, Backend.text(video, R.id.tv_video_title));
        // A free course shows its video player to a guest.
        assertEquals(View.VISIBLE, video.findViewById(R.id.land_video).getVisibility());
        click(video.findViewById(R.id.iv_course_play));
        click(video.findViewById(R.id.iv_good_fill));
        assertEquals(LoginActivity.class.getName(), started(video));
    }

    @Test
    public void cartoonLessonOpensItsWebCourseAndTheBookingDialog() throws Exception {
        login("13800000001", "123456");
        AnimationDetailActivity cartoon = open(AnimationDetailActivity.class, 101);
        idleUntil(() -> cartoon.good != null);
        assertEquals(cartoon.good.goods_name, Backend.text(cartoon, R.id.tv_animation_title));
        assertEquals(View.GONE, cartoon.findViewById(R.id.tv_open_vip).getVisibility());
        click(cartoon.findViewById(R.id.tv_enter_course));
        Intent web = shadowOf(cartoon).getNextStartedActivity();
        // The web course URL is the course's goods_href with the signed-in member's id (1) and key
        // appended.
        assertTrue(web.getStringExtra("url").startsWith(cartoon.good.goods_href + "?member_id=1&key="));
        click(cartoon.findViewById(R.id.tv_call_teacher));
        // The cartoon screen tags its booking dialog "courseMeeting1", where the video screen uses
        // "courseMeeting2".
        Dialog dialog = ((DialogFragment) cartoon.getFragmentManager().findFragmentByTag("courseMeeting1")).getDialog();
        assertEquals(cartoon.good.goods_name, text(dialog, R.id.tv_chat_title));
    }

    @Test
    public void cartoonBookingDropsTheEarlierTeachersSlots() throws Exception {
        login("13800000001", "123456");
        AnimationDetailActivity cartoon = open(AnimationDetailActivity.class, 101);
        idleUntil(() -> cartoon.good != null);
        click(cartoon.findViewById(R.id.tv_call_teacher));
        Dialog dialog = ((DialogFragment) cartoon.getFragmentManager().findFragmentByTag("courseMeeting1")).getDialog();
        pickTutor(cartoon, dialog.findViewById(R.id.rl_choose), 0);
        RecyclerView slots = dialog.findViewById(R.id.rl_class_time);
        idleUntil(() -> slots.getChildCount() > 0);
        slots.getChildAt(0).performClick();
        dialog.findViewById(R.id.ll_pay_item1).performClick();
        // Changing the tutor after choosing a slot and a payment method drops the slot, so paying
        // is refused for want of a course.
        pickTutor(cartoon, dialog.findViewById(R.id.rl_teacher), 1);
        assertEquals("0", text(dialog, R.id.tv_course_sum));
        dialog.findViewById(R.id.tv_pay_now).performClick();
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
    }
}
