/*
 * Drives the lesson screens under Robolectric against Backend, which is started afresh and logged
 * in as member 13800000001 before every test. Each test builds an activity, taps views with
 * Backend.click, waits for asynchronous loads with Backend.idleUntil, and follows navigation by
 * taking the intent the last tap started with nextStarted and building the next activity from it.
 * The helpers pastLesson and reload read orders straight through MemberModel and a Backend.Reply,
 * so a test can check what the server holds after the UI has acted. The recordings test adds a
 * favourite and deletes it again at its end, so later tests see the seeded favourites.
 */
package com.torrato.english.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.liteav.meeting.ui.MeetingMainActivity;
import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.bean.UserInfo;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.OrderGoodsModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.course.activity.BookingDetailsActivity;
import com.torrato.english.ui.course.activity.PlayAudioActivity;
import com.torrato.english.ui.course.activity.VideoActivity;
import com.torrato.english.ui.curriculum.activity.CourseEvaluationActivity;
import com.torrato.english.ui.curriculum.activity.MeetingDetailActivity;
import com.torrato.english.ui.curriculum.adapter.OneToManyOrderAdapter;
import com.torrato.english.ui.onetomany.activity.OneToManyDetailsActivity;
import com.torrato.english.utils.UserInfoDbUtils;
import com.torrato.english.view.MaterialRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.torrato.english.Backend.click;
import static com.torrato.english.Backend.nextStarted;
import static com.torrato.english.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14 (my lessons: call, detail, rating), job 15 (lesson recordings) and job 25 (the 1v1 call room). */
@RunWith(RobolectricTestRunner.class)
public class MyLessonsTest {
    /**
     * Used to build intents and, through shadowOf(app), to prove that a tap started no activity at
     * all.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Start comes before login, and login must succeed, because both helpers read
        // DatasStore.getCurMember().key.
        Backend.start();
        Backend.login("13800000001", "123456");
    }

    /** The past lesson (with recordings) as the lesson list hands it to the detail screen. */
    private ActivityController<MeetingDetailActivity> pastLesson() throws Exception {
        Backend.Reply reply = new Backend.Reply();
        // Asks for page 1 of the member's orders, with "1" passed as given; the reply lands in the
        // Reply that await reads below.
        new MemberModel().order_goods_list(DatasStore.getCurMember().key, 1, "1", reply);
        // The reply data is untyped, so it is cast to the order list; index 1, the second order,
        // is the past lesson that has recordings.
        OrderGoodsModel past = ((ArrayList<OrderGoodsModel>) reply.await().data).get(1);
        Intent intent = new Intent(app, MeetingDetailActivity.class).putExtra("good", past);
        // setup() takes the detail screen through create, start and resume before it loads
        // anything.
        ActivityController<MeetingDetailActivity> detail = Robolectric.buildActivity(MeetingDetailActivity.class, intent).setup();
        // ￥140.00 is this order's price, so seeing it on tv_money marks the detail as loaded; the
        // controller is returned rather than the activity so callers can pause and resume it.
        Backend.idleUntil(() -> text(detail.get(), R.id.tv_money).equals("￥140.00"));
        return detail;
    }

    private OrderGoodsModel reload(String recId) throws Exception {
        Backend.Reply reply = new Backend.Reply();
        // Always reads order 9001 from the server for the given rec id, so assertions see stored
        // state and not what the screen last drew.
        new MemberModel().order_goods_detail(DatasStore.getCurMember().key, "9001", recId, reply);
        return (OrderGoodsModel) reply.await().data;
    }

    @Test
    public void joiningTodaysLessonFromTheScheduleTabOpensTheCallRoom() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tabRL2 is the schedule tab, which holds the lesson list rl_class.
        click(main.findViewById(R.id.tabRL2));
        RecyclerView lessons = main.findViewById(R.id.rl_class);
        // Waits for two adapter items and two laid-out children, because getChildAt(0) returns
        // null until the row is laid out.
        Backend.idleUntil(() -> lessons.getAdapter().getItemCount() == 2 && lessons.getChildCount() == 2);
        View next = lessons.getChildAt(0);
        assertEquals("Tom", ((TextView) next.findViewById(R.id.tv_teacher_name)).getText().toString());
        // The call is joined twice: the second pass proves a repeat join still opens the room, and
        // the check after the loop proves the saved teacher record is not duplicated.
        for (int call = 0; call < 2; call++) {
            click(next.findViewById(R.id.tv_ask_video));
            // The sheet shows asynchronously, so the wait is for the latest dialog that already
            // contains call_video, not just for any dialog.
            Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.call_video) != null);
            Dialog sheet = ShadowDialog.getLatestDialog();
            click(sheet.findViewById(R.id.call_video));
            // Picking video closes the sheet before the room intent is checked.
            assertFalse(sheet.isShowing());
            Intent room = nextStarted();
            assertEquals(MeetingMainActivity.class.getName(), room.getComponent().getClassName());
            // The room id is 9001, the same order id that reload reads.
            assertEquals(9001, room.getIntExtra("room_id", 0));
            assertEquals("_1", room.getStringExtra("end_string"));
        }
        // Two joins leave exactly one local record for 13900000012, holding teacher Tom.
        List<UserInfo> saved = UserInfoDbUtils.getInstance().queryUserInfoByQueryBuilder("13900000012");
        assertEquals(1, saved.size());
        assertEquals("Tom", saved.get(0).getMember_teacher_name());

        // The other-course radio switches the tab to one-to-many orders; tapping the second row
        // opens course "2".
        click(main.findViewById(R.id.radio_other_course));
        RecyclerView classes = main.findViewById(R.id.rl_one_to_many);
        Backend.idleUntil(() -> classes.getChildCount() == 2);
        click(classes.getChildAt(1));
        Intent course = nextStarted();
        assertEquals(OneToManyDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("2", course.getStringExtra("course_id"));
    }

    @Test
    public void aOneToManyRowThatShowedAnEndedCourseShowsTheNextCourseInTheLayoutsColours() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tabRL2));
        click(main.findViewById(R.id.radio_other_course));
        RecyclerView classes = main.findViewById(R.id.rl_one_to_many);
        Backend.idleUntil(() -> classes.getChildCount() == 2);
        // The holder of row 0 is taken before its data changes, so the rebind below reuses that
        // same holder.
        RecyclerView.ViewHolder row = classes.getChildViewHolder(classes.getChildAt(0));
        ((OneToManyOrderAdapter) classes.getAdapter()).getData().get(0).course_info.course_state = "3"; // it has ended
        // Rebinding row 0 after marking its course ended leaves a holder that last drew an ended
        // course, which the shared Backend check then reuses for a running one.
        classes.getAdapter().bindViewHolder(row, 0);
        Backend.assertReusedEndedRowShowsTheRunningCourse(classes);
    }

    @Test
    public void ratingAPastLessonNeedsTextAndMarksItRated() throws Exception {
        ActivityController<MeetingDetailActivity> detail = pastLesson();
        // Before any rating the button reads 评价课程 and leads to the rating screen.
        assertEquals("评价课程", text(detail.get(), R.id.tv_video));
        click(detail.get().findViewById(R.id.tv_ask_video_now));
        CourseEvaluationActivity rate = Robolectric.buildActivity(CourseEvaluationActivity.class, nextStarted()).setup().get();
        assertEquals("Lily", text(rate, R.id.ig_teacher_name));
        // Submitting without text shows the empty-content toast and keeps the rating screen open.
        click(rate.findViewById(R.id.bt_submit));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());

        ((MaterialRatingBar) rate.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) rate.findViewById(R.id.et_evaluation_content)).setText("Very good");
        // With a rating of 4 and text, the screen finishes at once, while the success toast
        // arrives only after the server answers, hence the wait.
        click(rate.findViewById(R.id.bt_submit));
        assertTrue(rate.isFinishing());
        Backend.idleUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server now marks the order rated with eva_state 1.
        assertEquals(1, reload("1").eva_state);
        // Pausing and resuming makes the detail reload, so the label turns into 已评价 and a further
        // tap starts nothing.
        detail.pause().resume();
        Backend.idleUntil(() -> text(detail.get(), R.id.tv_video).equals("已评价"));
        click(detail.get().findViewById(R.id.tv_ask_video_now));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void recordingsOfALessonPlayAndCanBeCollected() throws Exception {
        MeetingDetailActivity detail = pastLesson().get();
        // playback_tv_talk1 opens the recordings list for this lesson: the first row is a video
        // and the second an audio.
        click(detail.findViewById(R.id.playback_tv_talk1));
        BookingDetailsActivity records = Robolectric.buildActivity(BookingDetailsActivity.class, nextStarted()).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list.getChildCount() == 2);

        click(list.getChildAt(0));
        Intent video = nextStarted();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("fileVideo").endsWith("/res/rec_c1001.mp4"));
        // Registers a 60000 ms duration for that exact path with the shadow retriever, so the
        // player shows a total of 01:00.
        ShadowMediaMetadataRetriever.addMetadata(video.getStringExtra("fileVideo"), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        VideoActivity playing = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        // Advances the main looper by 3 s of play. The time text is zero-padded mm:ss/mm:ss, so
        // string order matches time order, e.g. "00:03/01:00" compares after "00:02/01:00".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String played = text(playing, R.id.tv_time);
        assertTrue(played.compareTo("00:02/01:00") >= 0);
        // Play (it already plays), pause, play: the third tap goes on from where the pause left it.
        for (int i = 0; i < 3; i++) {
            click(playing.findViewById(R.id.iv_play));
        }
        // One more second must move the time past the value read before the three taps, which
        // proves the third tap resumed rather than restarted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(playing, R.id.tv_time).compareTo(played) > 0);
        click(list.getChildAt(1));
        Intent audio = nextStarted();
        assertEquals(PlayAudioActivity.class.getName(), audio.getComponent().getClassName());
        PlayAudioActivity player = Robolectric.buildActivity(PlayAudioActivity.class, audio).setup().get();
        // The audio player starts at 00:00; only the prefix is checked because the total depends
        // on the file.
        Backend.idleUntil(() -> text(player, R.id.tv_audio_time).startsWith("00:00/"));

        // play_back_operation switches the list into edit mode and shows the bottom bar.
        click(records.findViewById(R.id.play_back_operation));
        assertEquals(View.VISIBLE, records.findViewById(R.id.bottom_edit_layout).getVisibility());
        // Collecting with nothing selected only toasts.
        click(records.findViewById(R.id.bottom_collect_tv));
        assertEquals("请选择您要收藏的音视频", ShadowToast.getTextOfLatestToast());
        // Select-all marks both recordings, so the count reads 2.
        click(records.findViewById(R.id.bottom_select_iv));
        assertEquals("2", text(records, R.id.bottom_num_tv));
        click(records.findViewById(R.id.bottom_collect_tv));
        Backend.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server now has the second recording as a favourite; c1002 is deleted below.
        assertEquals(1, reload("1").video_url.get(1).getIs_fav());
        // Member 1's favourites go back to the seed's, which the favourites page's test reads.
        Backend.Reply undo = new Backend.Reply();
        new MemberModel().recording_favorites_del(DatasStore.getCurMember().key, "c1002", undo);
        // Waits for the delete to answer before the test ends.
        undo.await();
    }
}
