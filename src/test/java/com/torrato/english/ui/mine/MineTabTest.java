/*
 * Exercises the Mine tab's screens against the test backend, and its adapters directly. open()
 * builds MainActivity, switches to the Mine tab, clicks an entry, checks which activity that click
 * started and builds it from the same intent. page() finds a favourites page's list by fragment
 * class, and delete() long-presses a row and taps the popup's delete item. The list tests click or
 * delete rows found by their text, then fetch a fresh list through Backend.Reply to show the
 * server dropped the item. Two tests bind adapters by hand to check a reused row's image, one
 * rotates the certificate grid, and one checks that guests are sent to login.
 */
package com.torrato.english.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.GoodsPalybackModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.OrderGoodsModel;
import com.torrato.english.model.english.PlaybackModel;
import com.torrato.english.model.english.SnsFriendModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.course.activity.GuideDetailActivity;
import com.torrato.english.ui.course.activity.TeacherDetailActivity;
import com.torrato.english.ui.course.activity.VideoActivity;
import com.torrato.english.ui.login.LoginActivity;
import com.torrato.english.ui.mine.activity.CollectNewActivity;
import com.torrato.english.ui.mine.activity.FocusActivity;
import com.torrato.english.ui.mine.activity.JiangzhuangActivity;
import com.torrato.english.ui.mine.activity.MyJzActivity;
import com.torrato.english.ui.mine.activity.XunzhangActivity;
import com.torrato.english.ui.mine.adapter.AnimationCollectAdapter;
import com.torrato.english.ui.mine.adapter.PlaybackCollectAdapter;
import com.torrato.english.ui.mine.adapter.VideoCollectAdapter;
import com.torrato.english.ui.mine.fragment.CollectGuideFragment;
import com.torrato.english.ui.mine.fragment.CollectPlaybackFragment;
import com.torrato.english.ui.mine.fragment.VideoCollectFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static com.torrato.english.Backend.find;
import static com.torrato.english.Backend.login;
import static com.torrato.english.Backend.row;
import static com.torrato.english.Backend.text;
import static com.torrato.english.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18-20 from the Mine tab: favourites, followed teachers, certificates and badges; and its login gate. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The first-run level-test flag is cleared so every MainActivity built here opens straight
        // to its tabs.
        DatasStore.setFirstTest(false);
    }

    /** The screen the Mine tab's item opens, started with the intent the tab sent. */
    private static <T extends Activity> T open(int item, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabRL3).performClick();
        // The tab switch runs on the main looper before the entry is clicked, so the entry's view
        // can be found through the activity.
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The class is checked before building, so a wrong entry fails here with both class names
        // rather than later with a cast error on the generic return.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static RecyclerView page(CollectNewActivity collect, Class<? extends Fragment> page, int list) {
        // The guide and video pages both use the list id animation_collect, so the fragment class,
        // not the id, picks the page.
        for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(list);
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not a page");
    }

    private static void delete(View row) {
        row.performLongClick();
        // The popup used is the latest one the application opened, so this must follow the long
        // press directly.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_delete).performClick();
    }

    @Test
    public void favouritesOpenTheirLessonAndPlayTheirRecording() throws Exception {
        login("13800000001", "123456");
        CollectNewActivity collect = open(R.id.tv_mine_collect, CollectNewActivity.class);

        // ABC字母歌 is member 1's guide favourite. Clicking it passes the course as the "good" extra,
        // whose goods_id is 501.
        row(page(collect, CollectGuideFragment.class, R.id.animation_collect), "ABC字母歌").performClick();
        Intent lesson = shadowOf(collect).getNextStartedActivity();
        assertEquals(GuideDetailActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(501, ((GoodsModel) lesson.getSerializableExtra("good")).goods_id);

        RecyclerView recordings = page(collect, CollectPlaybackFragment.class, R.id.playback_collect);
        row(recordings, "At the Supermarket").performClick();
        Intent play = shadowOf(collect).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // The recording's video path ends with its conference id, c1001, which is the id the
        // refetch below must no longer contain.
        assertTrue(play.getStringExtra("fileVideo").endsWith("/res/rec_c1001.mp4"));

        delete(row(recordings, "At the Supermarket"));
        idleUntil(() -> find(recordings, "At the Supermarket") == null);
        Backend.Reply second = new Backend.Reply();
        // The refetch reads page "1" straight from the model; no recording left there may carry
        // confrid c1001.
        new MemberModel().recording_favorites_list("1", second);
        for (GoodsPalybackModel left : (List<GoodsPalybackModel>) second.await().data) {
            assertNotEquals("c1001", left.order_url_info.confrid);
        }
    }

    @Test
    public void anUnfavouritedCourseLeavesItsPage() throws Exception {
        login("13800000002", "654321");
        CollectNewActivity collect = open(R.id.tv_mine_collect, CollectNewActivity.class);
        RecyclerView videos = page(collect, VideoCollectFragment.class, R.id.animation_collect);
        // My Morning is member 2's video favourite with goods_id 202, the id that must be missing
        // from the refetched list.
        delete(row(videos, "My Morning"));
        idleUntil(() -> find(videos, "My Morning") == null);
        Backend.Reply second = new Backend.Reply();
        new MemberModel().favorites_list(DatasStore.getCurMember().key, "2", "1", second);
        for (GoodsModel left : (List<GoodsModel>) second.await().data) {
            assertNotEquals(202, left.goods_id);
        }
    }

    @Test
    public void aReusedFavouriteRowShowsTheNextCoursesCover() {
        // bare has an empty image URL and pictured has a real one. Binding bare and then pictured
        // to the same holder mimics a row being reused for the next course.
        GoodsModel bare = new GoodsModel(), pictured = new GoodsModel();
        bare.goods_image_url = "";
        pictured.goods_image_url = BaseModel.SERVER + "/res/g501.png";
        List<GoodsModel> courses = Arrays.asList(bare, pictured);
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        AnimationCollectAdapter animations = new AnimationCollectAdapter(list.getContext(), R.layout.item_animation_collect, courses, 0);
        BaseViewHolder animation = animations.onCreateViewHolder(list, 0);
        animations.onBindViewHolder(animation, 0);
        animations.onBindViewHolder(animation, 1);
        // After the second bind the cover must be visible again, so whatever bare's empty URL did
        // to the view has to be undone when a pictured course follows.
        assertEquals(View.VISIBLE, animation.getView(R.id.ig_animation).getVisibility());
        VideoCollectAdapter videos = new VideoCollectAdapter(list.getContext(), R.layout.item_video_collect, courses, 1);
        BaseViewHolder video = videos.onCreateViewHolder(list, 0);
        videos.onBindViewHolder(video, 0);
        videos.onBindViewHolder(video, 1);
        // The video adapter is held to the same rule with the same two courses, in the same order.
        assertEquals(View.VISIBLE, video.getView(R.id.ig_video).getVisibility());
    }

    @Test
    public void aReusedRecordingRowDropsTheEarlierTeachersAvatar() {
        GoodsPalybackModel pictured = new GoodsPalybackModel(), bare = new GoodsPalybackModel();
        // All three nested models are set on both recordings so the adapter finds them non-null.
        // Only pictured then gets an avatar URL.
        for (GoodsPalybackModel recording : new GoodsPalybackModel[]{pictured, bare}) {
            recording.member_info = new MemberModel();
            recording.order_url_info = new PlaybackModel();
            recording.order_goods = new OrderGoodsModel();
        }
        pictured.member_info.member_teacher_avatar = BaseModel.SERVER + "/res/m12.png";
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        PlaybackCollectAdapter recordings = new PlaybackCollectAdapter(list.getContext(), R.layout.item_playback_collect,
                Arrays.asList(pictured, bare), 2);
        BaseViewHolder row = recordings.onCreateViewHolder(list, 0);
        ImageView avatar = row.getView(R.id.iv_playback_head);
        recordings.onBindViewHolder(row, 0);
        // The poll waits until the first recording's avatar has replaced bg_jifen, so the second
        // bind starts from a row that shows a real avatar.
        idleUntil(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.bg_jifen);
        recordings.onBindViewHolder(row, 1);
        // Rebinding with bare, which has no avatar URL, must put bg_jifen back rather than keep
        // the first recording's avatar.
        assertEquals(R.mipmap.bg_jifen, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void followedTeachersOpenTheirProfileAndCanBeUnfollowed() throws Exception {
        login("13800000002", "654321");
        FocusActivity focus = open(R.id.tv_mine_focus, FocusActivity.class);
        RecyclerView teachers = focus.findViewById(R.id.rl_focus_teacher);
        View tom = row(teachers, "Tom");
        // The followed teacher's score is shown with one decimal place.
        assertEquals("9.0", text(tom, R.id.tv_focus_point));
        tom.performClick();
        Intent profile = shadowOf(focus).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the teacher as the "member" extra. Its member_id, 12, is the
        // id the refetch after unfollowing must no longer contain.
        assertEquals(12, ((MemberModel) profile.getSerializableExtra("member")).member_id);

        // Unfollowing is a button inside the row itself, not the long-press popup that the
        // favourites use.
        tom.findViewById(R.id.tv_cancel_focus).performClick();
        idleUntil(() -> find(teachers, "Tom") == null);
        Backend.Reply second = new Backend.Reply();
        new MemberModel().member_teacher_list(DatasStore.getCurMember().key, "1", second);
        for (SnsFriendModel left : (List<SnsFriendModel>) second.await().data) {
            assertNotEquals(12, left.member_info.member_id);
        }
    }

    @Test
    public void certificatesAndBadgesShowWhatWasAwarded() throws Exception {
        login("13800000001", "123456");
        JiangzhuangActivity certificates = open(R.id.tv_mine_jiangzhuang, JiangzhuangActivity.class);
        // The certificate row is found by its issuer line, and its remark is then read from that
        // same row.
        View cer = row(certificates.findViewById(R.id.rl_jiangzhuang_teacher), "颁发人：Lily");
        assertEquals("评语：能用完整句子回答问题，表现优秀。", text(cer, R.id.jiangzhuang_content));

        XunzhangActivity badges = open(R.id.tv_mine_xunzhang, XunzhangActivity.class);
        RecyclerView grid = badges.findViewById(R.id.rl_xunzhang_teacher);
        // Each badge row states its own count, 已获得1枚 when one is awarded and 未获得 when none is.
        // tv_count totals the awarded badges, here 1.
        assertEquals("已获得1枚", text(row(grid, "发音之星"), R.id.medal_content));
        assertEquals("未获得", text(row(grid, "勇敢开口"), R.id.medal_content));
        assertEquals("已获得1枚徽章", ((TextView) badges.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void theCertificateGridFollowsARotation() throws Exception {
        login("13800000002", "654321"); // no certificate yet: the grid shows its empty view
        ActivityController<MyJzActivity> controller = Robolectric.buildActivity(MyJzActivity.class).setup();
        RecyclerView grid = controller.get().findViewById(R.id.my_message);
        // Portrait gives one span. After the +land qualifier and configurationChange, the same
        // RecyclerView instance reports two, so the grid is adjusted in place rather than rebuilt.
        assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Still exactly one item decoration after the change, so the rotation does not stack a
        // second spacing decoration.
        assertEquals(1, grid.getItemDecorationCount());
    }

    @Test
    public void guestsAreSentToLoginFromTheMemberEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tabRL3 only switches to the Mine tab and starts nothing; every other entry must send a
        // guest to LoginActivity.
        int[] clicks = {R.id.ig_sign_up, R.id.ig_message, R.id.tabRL3,
                R.id.tv_mine_collect, R.id.tv_mine_focus, R.id.tv_mine_jiangzhuang, R.id.tv_mine_xunzhang};
        for (int id : clicks) {
            shadowOf(main.getMainLooper()).idle(); // ButterKnife takes one click per frame
            main.findViewById(id).performClick();
            if (id != R.id.tabRL3) {
                assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }
}
