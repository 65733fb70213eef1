/*
 * Robolectric tests that drive the course comment screens against the test backend and poll with
 * idleUntil until each asynchronous answer reaches a list. Comments get in two ways: post() sends
 * them straight through CommentModel, and the tests also type them into the screens.
 * openAllComments reaches CommentAllActivity the way a user does, and writeInEditor handles the
 * FloatEditorActivity that tapping a comment starts. One test follows a single comment through
 * like, reply, unlike, nested reply and delete. The other checks the sign-in gate and which rows
 * offer a delete button.
 */
package com.torrato.english.ui.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.floatingeditor.FloatEditorActivity;
import com.torrato.english.model.english.CommentModel;
import com.torrato.english.model.english.GoodCommentModel;
import com.torrato.english.model.english.GoodsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.ui.course.activity.CommentAllActivity;
import com.torrato.english.ui.course.activity.CommentReplyActivity;
import com.torrato.english.ui.course.activity.VideoDetailActivity;
import com.torrato.english.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.torrato.english.Backend.login;
import static com.torrato.english.Backend.open;
import static com.torrato.english.Backend.click;
import static com.torrato.english.Backend.idleUntil;
import static com.torrato.english.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: a course's comments, their replies and likes (CommentAll, CommentReply, FloatEditor, EventBus 102/103).
 *  A tall screen, so that the reply list shows more than one row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CommentTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the logins and model calls below have the backend to answer
        // them.
        Backend.start();
    }

    /** Signs in and comments on course 203 through the model. */
    private static void post(String phone, String password, String content) throws InterruptedException {
        // login switches the signed-in member, so the comment is posted under that account; the
        // second test relies on this to get two authors.
        login(phone, password);
        Backend.Reply reply = new Backend.Reply();
        // Course "203" is the same goodId the second test's screen is opened with, so these
        // comments are the ones it lists.
        new CommentModel().goods_evaluate("203", content, reply);
        // Blocks until the backend answers, so the comment exists before any screen loads the
        // list.
        reply.await();
    }

    /** Types into the floating editor the given screen opened, and sends. */
    private static void writeInEditor(Activity from, String content) {
        // The caller must have just tapped something that starts the editor; open picks up that
        // started screen.
        FloatEditorActivity editor = open(FloatEditorActivity.class, from);
        ((EditText) editor.findViewById(R.id.ed_comment_input)).setText(content);
        click(editor.findViewById(R.id.tv_comment_send));
        // The editor closes itself on send, so the tests wait on the calling screen's list rather
        // than on the editor.
        assertTrue(editor.isFinishing());
    }

    /**
     * Loads course 201 through MemberModel, starts VideoDetailActivity with it and taps the
     * all-comments link, so the CommentAllActivity returned is one started by a real click.
     */
    private static CommentAllActivity openAllComments() throws InterruptedException {
        Backend.Reply reply = new Backend.Reply();
        new MemberModel().goods_details("201", "1", reply);
        GoodsModel good = (GoodsModel) reply.await().data;
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, new Intent().putExtra("good", good)).setup().get();
        // The link is tapped only after the screen's own load of the course has filled video.good.
        idleUntil(() -> video.good != null);
        click(video.findViewById(R.id.to_all_comment_tv));
        return open(CommentAllActivity.class, video);
    }

    @Test
    public void commentIsPostedLikedAndRepliedToAndAReplyDeleted() throws Exception {
        login("13800000001", "123456");
        CommentAllActivity all = openAllComments();
        // Tapping the comment bar comes before filling et_elv_content and pushing.
        click(all.findViewById(R.id.comment_all_layout));
        ((EditText) all.findViewById(R.id.et_elv_content)).setText("我们每天都看");
        click(all.findViewById(R.id.tv_elv_push));
        RecyclerView list = all.findViewById(R.id.comment_all_recycler_view);
        // The new comment is expected at position 0; the second test also finds the later-posted
        // comment on top.
        idleUntil(() -> list.getChildCount() > 0 && text(list.getChildAt(0), R.id.comment_content).equals("我们每天都看"));

        click(list.getChildAt(0).findViewById(R.id.comment_is_good));
        // The count goes from 0 to 1, so the freshly posted comment is assumed to start with no
        // likes.
        idleUntil(() -> text(list.getChildAt(0), R.id.comment_good_num).equals("1"));
        // Tapping a comment's text starts the floating editor for a reply to that comment.
        click(list.getChildAt(0).findViewById(R.id.comment_content));
        writeInEditor(all, "我来回复");
        idleUntil(() -> text(list.getChildAt(0), R.id.comment_reply_num).equals("1条回复"));

        click(list.getChildAt(0).findViewById(R.id.comment_reply_num));
        CommentReplyActivity reply = open(CommentReplyActivity.class, all);
        RecyclerView replies = reply.findViewById(R.id.comment_reply_recycler_view);
        idleUntil(() -> replies.getChildCount() > 0 && text(replies.getChildAt(0), R.id.comment_content).equals("我来回复"));
        // The reply screen's header repeats the parent comment with the like added above; tapping
        // it again must take the count back to "0".
        assertEquals("1", text(reply.getWindow().getDecorView(), R.id.comment_good_num));
        click(reply.findViewById(R.id.comment_is_good));
        idleUntil(() -> text(reply.getWindow().getDecorView(), R.id.comment_good_num).equals("0"));
        Backend.Reply detail = new Backend.Reply();
        // Also reads the comment from the backend by the reply screen's gevalId extra, so the
        // unlike is known to be stored and not only drawn.
        new CommentModel().evaluate_detail(reply.getIntent().getStringExtra("gevalId"), detail);
        assertEquals(0, ((GoodCommentModel) detail.await().data).click_total);

        click(replies.getChildAt(0).findViewById(R.id.comment_content));
        writeInEditor(reply, "谢谢");
        // A reply to a reply lands after the first one; the pattern accepts any non-empty name
        // after the @.
        idleUntil(() -> replies.getChildCount() > 1 && text(replies.getChildAt(1), R.id.comment_content).matches("回复 @.+ 谢谢"));
        click(replies.getChildAt(1).findViewById(R.id.comment_del));
        // After the delete, one row remains and the header still reads one reply.
        idleUntil(() -> replies.getChildCount() == 1 && text(reply.getWindow().getDecorView(), R.id.comment_reply_num).equals("1条回复"));
    }

    @Test
    public void commentsNeedASignInAndOnlyOwnCommentsCanBeDeleted() throws Exception {
        // setUp signs nobody in, so this screen opens as a guest.
        Intent intent = new Intent().putExtra("goodId", "203");
        CommentAllActivity guest = Robolectric.buildActivity(CommentAllActivity.class, intent).setup().get();
        // A guest is sent to LoginActivity and the comment screen finishes itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guest.isFinishing());

        // The other member posts first and the signed-in one last, which puts "我的评论" in row 0.
        post("13800000002", "654321", "别人的评论");
        post("13800000001", "123456", "我的评论");
        CommentAllActivity all = Robolectric.buildActivity(CommentAllActivity.class, intent).setup().get();
        RecyclerView list = all.findViewById(R.id.comment_all_recycler_view);
        idleUntil(() -> list.getChildCount() > 1);
        assertEquals("我的评论", text(list.getChildAt(0), R.id.comment_content));
        // Only the signed-in member's own comment shows the delete button; the other author's has
        // it GONE.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.comment_del).getVisibility());
        assertEquals("别人的评论", text(list.getChildAt(1), R.id.comment_content));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.comment_del).getVisibility());
    }
}
