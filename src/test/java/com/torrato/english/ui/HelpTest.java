/*
 * While signed out, the test walks from MainActivity's tabRL3 tab to the FAQ list, one answer, and
 * the customer-service screen. It uses Backend's click, open and text helpers, and waits on the
 * views each step depends on.
 */
package com.torrato.english.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.system.DatasStore;
import com.torrato.english.ui.mine.activity.QuestionActivity;
import com.torrato.english.ui.mine.activity.QuestionDetailActivity;
import com.torrato.english.ui.mine.activity.ServerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.torrato.english.Backend.click;
import static com.torrato.english.Backend.open;
import static com.torrato.english.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: the FAQ list and its answers, and calling customer service, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void faqAnswersAndTheHotlineAreOneTapAwayWhenSignedOut() {
        // This is cleared before MainActivity is built, as every test here that starts from
        // MainActivity does.
        DatasStore.setFirstTest(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tabRL3));
        click(main.findViewById(R.id.tv_mine_question));
        QuestionActivity faq = open(QuestionActivity.class, main);
        RecyclerView list = faq.findViewById(R.id.rv_question);
        // The list fills only after its reply arrives, so the test waits for all three rows before
        // reading the second.
        Backend.idleUntil(() -> list.getChildCount() == 3);
        TextView second = list.getChildAt(1).findViewById(R.id.tv_question_title);
        assertEquals("会员有哪些权益？", second.getText().toString());

        list.getChildAt(1).performClick();
        // The detail screen shows the tapped row's title and answer as text and also loads a page
        // in its WebView.
        QuestionDetailActivity detail = open(QuestionDetailActivity.class, faq);
        assertEquals("会员有哪些权益？", text(detail, R.id.tv_question_title));
        assertTrue(text(detail, R.id.tv_answer).contains("会员可观看全部动画"));
        String page = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(page, page.endsWith("/page/article/2"));

        click(faq.findViewById(R.id.iv_server));
        ServerActivity server = open(ServerActivity.class, faq);
        // The number arrives from Backend after the screen opens, so the call button is tapped
        // only once the number is shown.
        Backend.idleUntil(() -> text(server, R.id.tv_call_num).startsWith("400-800-1234"));
        click(server.findViewById(R.id.bt_call_server));
        Intent dial = shadowOf(server).getNextStartedActivity();
        // ACTION_DIAL only fills the dialer with the number and needs no call permission, and no
        // dialer is run here.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
