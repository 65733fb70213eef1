/*
 * Walks the membership pages as two seeded members. membership() signs in, builds MyMemberActivity
 * and checks that its web view loaded the member_vip page under BaseModel.SERVER. toast() waits
 * for a given toast text. The non-member path opens MemberAddActivity from the become-VIP click
 * and meets the checks made before paying in order: plan first, then payment method. The member
 * path checks the validity line and the renew shortcut.
 */
package com.torrato.english.ui.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torrato.english.Backend;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.ui.mine.activity.MemberAddActivity;
import com.torrato.english.ui.mine.activity.MyMemberActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.torrato.english.Backend.click;
import static com.torrato.english.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: the membership page (as the course pages' "become VIP" opens it) and buying a plan. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private static MyMemberActivity membership(String phone, String password) throws InterruptedException {
        Backend.login(phone, password);
        MyMemberActivity member = Robolectric.buildActivity(MyMemberActivity.class).setup().get();
        WebView web = member.findViewById(R.id.web_view);
        // The URL is read straight after setup, so the page must be loaded during setup itself.
        assertEquals(BaseModel.SERVER + "/mobile/UserHelp/member_vip", shadowOf(web).getLastLoadedUrl());
        return member;
    }

    private static void toast(String text) throws InterruptedException {
        // Only the latest toast is compared, which is why each step below expects a text different
        // from the one before it.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNonMemberPicksAPlanAndAPaymentAndIsSentToPay() throws Exception {
        MyMemberActivity member = membership("13800000002", "654321");
        assertEquals(View.VISIBLE, member.findViewById(R.id.tv_not_vip).getVisibility());
        assertEquals(View.GONE, member.findViewById(R.id.ll_is_vip).getVisibility());
        click(member.findViewById(R.id.tv_be_vip));
        MemberAddActivity add = Robolectric.buildActivity(MemberAddActivity.class,
                shadowOf(member).getNextStartedActivity()).setup().get();

        click(add.findViewById(R.id.tv_vip_now));
        // With no plan chosen, the button only raises the choose-a-plan toast.
        toast("请选择开通会员类型");
        RecyclerView plans = add.findViewById(R.id.rv_vip_list);
        ArrayList<View> plan = new ArrayList<>();
        // The loop scans the bound rows for a view with the quarterly-plan text and stops at the
        // first match. The poll repeats until such a row has been bound.
        idleUntil(() -> {
            for (int i = 0; i < plans.getChildCount() && plan.isEmpty(); i++) {
                plans.getChildAt(i).findViewsWithText(plan, "季度会员", View.FIND_VIEWS_WITH_TEXT);
            }
            return !plan.isEmpty();
        });
        ((View) plan.get(0).getParent().getParent()).performClick();
        assertEquals("80.0", ((TextView) add.findViewById(R.id.tv_pay_money)).getText().toString());
        click(add.findViewById(R.id.tv_vip_now));
        toast("请选择支付方式");

        // With both a plan and the first payment option chosen, the button gets past its checks
        // and on to the payment step.
        click(add.findViewById(R.id.ll_pay_item1));
        click(add.findViewById(R.id.tv_vip_now));
        toast("支付取消"); // the server's Alipay order went to the Alipay client, which was cancelled
    }

    @Test
    public void aMemberSeesTheValidityAndCanRenew() throws Exception {
        MyMemberActivity member = membership("13800000001", "123456");
        idleUntil(() -> member.findViewById(R.id.ll_is_vip).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, member.findViewById(R.id.tv_be_vip).getVisibility());
        String date = ((TextView) member.findViewById(R.id.tv_date)).getText().toString();
        // After the prefix, the pattern needs two dates, each a four-digit year plus a two-digit
        // month and a two-digit day separated by dots, joined by a hyphen.
        assertTrue(date, date.matches("有效期：\\d{4}\\.\\d{2}\\.\\d{2}-\\d{4}\\.\\d{2}\\.\\d{2}"));
        click(member.findViewById(R.id.tv_keep_member));
        // Renewing opens MemberAddActivity, the same screen the non-member's become-VIP click
        // opens.
        Intent renew = shadowOf(member).getNextStartedActivity();
        assertEquals(MemberAddActivity.class.getName(), renew.getComponent().getClassName());
    }
}
