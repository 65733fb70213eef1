/*
 * Checks member 2's message centre, reached from the home page's message icon. setUp signs in,
 * builds MainActivity, clicks the icon and builds MessageNewActivity from the started intent,
 * keeping its controller. list() finds a page's RecyclerView by fragment class, and delete()
 * long-presses a row and taps the popup's delete item. notice() queries the model directly for the
 * seed notice. Each test opens a message, checks the detail screen and the read state, deletes the
 * message, and confirms through the model that it is gone.
 */
package com.torrato.english.ui.mine;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.model.english.CommentModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.model.english.MessageModel;
import com.torrato.english.model.english.MsgLikeCommentModel;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.mine.activity.MessageDetailedActivity;
import com.torrato.english.ui.mine.activity.MessageNewActivity;
import com.torrato.english.ui.mine.activity.MsgLikeCommentDetailActivity;
import com.torrato.english.ui.mine.fragment.MsgCommentFragment;
import com.torrato.english.ui.mine.fragment.MsgNotificationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.torrato.english.Backend.find;
import static com.torrato.english.Backend.row;
import static com.torrato.english.Backend.text;
import static com.torrato.english.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the message centre from the home page (member 2's seed notice and comment reply). */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * Kept beside the activity so the comment test can pause and resume this same screen.
     */
    private ActivityController<MessageNewActivity> messagesController;
    private MessageNewActivity messages;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000002", "654321");
        DatasStore.setFirstTest(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ig_message).performClick();
        messagesController = Robolectric.buildActivity(MessageNewActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        messages = messagesController.get();
    }

    private RecyclerView list(Class<? extends Fragment> page) {
        // Both pages hold their list under the same id, my_message, so the fragment class decides
        // which page is meant. A page that has not been created falls through to the
        // AssertionError.
        for (Fragment f : messages.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.my_message);
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not a page");
    }

    private static void delete(View row) {
        row.performLongClick();
        // The delete item lives in the PopupWindow that the long press opens. The latest popup the
        // application opened is the one used, so this must follow the long press directly.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
    }

    /** The seed notice (id 4) as the server now holds it, or null. */
    private static MessageModel notice() throws InterruptedException {
        Backend.Reply reply = new Backend.Reply();
        // The query goes straight to the model with the current member's key and page "1", then
        // blocks on await(), so it reflects the server's state rather than the list's.
        new MemberModel().msg_list(DatasStore.getCurMember().key, "1", reply);
        for (MessageModel m : (List<MessageModel>) reply.await().data) {
            if (m.message_id == 4) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void aNoticeOpensWithItsTextAndCanBeDeleted() throws Exception {
        RecyclerView notices = list(MsgNotificationFragment.class);
        row(notices, "欢迎加入").performClick();
        MessageDetailedActivity detail = Robolectric.buildActivity(MessageDetailedActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();
        assertEquals("欢迎加入", text(detail, R.id.tv_message_title));
        idleUntil(() -> text(detail, R.id.tv_message_content).equals("欢迎来到英语乐园！"));
        // One opening of the detail screen counts exactly one read on the server.
        assertEquals(1, notice().reads);

        delete(row(notices, "欢迎加入"));
        // Waiting for the row to leave the list first means notice() queries the server only after
        // the delete has taken effect there.
        idleUntil(() -> find(notices, "欢迎加入") == null);
        assertNull(notice());
    }

    @Test
    public void aCommentNoticeOpensAsReadAndCanBeDeleted() throws Exception {
        RecyclerView comments = list(MsgCommentFragment.class);
        View reply = row(comments, "一起加油！");
        assertEquals("小明", ((TextView) reply.findViewById(R.id.tv_message_title)).getText().toString());
        // A visible ig_reads marks the reply as unread before it is opened.
        assertEquals(View.VISIBLE, reply.findViewById(R.id.ig_reads).getVisibility());
        reply.performClick();
        MsgLikeCommentDetailActivity detail = Robolectric.buildActivity(MsgLikeCommentDetailActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();
        assertEquals("评论", text(detail, R.id.tv_message_title));
        assertEquals("一起加油！", text(detail, R.id.tv_message_content));
        // back in the list the row shows as read (the list marks it in memory)
        messagesController.pause().resume();
        // The row is polled after the resume, because the read mark may be redrawn some time after
        // it.
        idleUntil(() -> find(comments, "一起加油！").findViewById(R.id.ig_reads).getVisibility() != View.VISIBLE);

        delete(row(comments, "一起加油！"));
        idleUntil(() -> find(comments, "一起加油！") == null);
        Backend.Reply second = new Backend.Reply();
        // The same direct model query confirms the delete: every remaining comment message must
        // have an id other than "3", and the ids are compared as strings.
        new CommentModel().click_msg_list("1", 1, second);
        for (MsgLikeCommentModel m : (List<MsgLikeCommentModel>) second.await().data) {
            assertNotEquals("3", m.message_id);
        }
    }
}
