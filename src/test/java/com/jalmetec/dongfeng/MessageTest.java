/*
 * Exercises the messages tab, the unread badge on its tab button and the service navigation tab on
 * a logged-in main screen. Fragment and view fields are read directly and compared with the portal
 * server's message records. Helpers switch tabs, wait out refresh animations, count adapter items
 * and fetch one bound row. icon gives the drawable resource a row's image was created from, and
 * badge reads the tab button's mIsRead field through reflection. The tests expect 13 messages
 * paged as 10 and then 3, so a count of 10 means page 1 and 13 means both pages.
 */
package com.jalmetec.dongfeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.dongfeng.ui.message.activity.MessageDetailsActivity;
import com.jalmetec.dongfeng.ui.message.fragment.MessageFragment;
import com.jalmetec.dongfeng.ui.navigation.adapter.NavigationAdapter;
import com.jalmetec.dongfeng.ui.navigation.fragment.NavigationFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;


import portal.PortalServer;

/** J19 messages tab, J20 unread badge, J21 service navigation. A tall screen lays out more rows. */
@Config(qualifiers = "h1400dp")
public class MessageTest extends PortalTest {

    private static <F extends Fragment> F tab(MainActivity main, int button, Class<F> cls) {
        // Clicks the tab button and calls waitFor once with a condition that already holds. It
        // then returns the first fragment of cls that is visible, skipping hidden ones, and fails
        // if none is visible.
        click(main, button);
        waitFor(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) return cls.cast(f);
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /** Waits for the answer, letting the refresh layout's animations run out on the fake clock. */
    private static void settle(SmartRefreshLayout srl) {
        // idleFor(200) is part of the condition, so each check moves the clock by 200 ms before
        // reading the state. The wait ends only in RefreshState.None, with no refresh or load-more
        // running.
        waitFor(() -> idleFor(200) && srl.getState() == RefreshState.None);
    }

    private static int count(RecyclerView rv) {
        // -1 marks a list with no adapter yet, so it never equals an expected count.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null until the row is laid out and bound, so
        // the helper waits for a holder first.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }


    private static int icon(View row) {
        // Gives the resource id the row's image was created from, so a row can be compared with
        // R.drawable.message_read or message_unread.
        return shadowOf(((ImageView) row.findViewById(R.id.image_message)).getDrawable()).getCreatedFromResId();
    }


    private static boolean badge(MainActivity main) {
        // The badge shows when mIsRead is false. The field is read by name, so it must stay a
        // Boolean called mIsRead.
        return !(Boolean) ReflectionHelpers.getField(main.mRbtMessage, "mIsRead");
    }

    @Test
    public void messagesPageOpenAndMarkAllRead() {
        MainActivity main = login("10001", "Pass@123");
        MessageFragment f = tab(main, R.id.rbt_message, MessageFragment.class);
        RecyclerView rv = f.mMessage_Rv;
        SmartRefreshLayout srl = f.mRefreshLayout;
        waitFor(() -> count(rv) == 10);
        View first = row(rv, 0);
        assertEquals("系统维护通知", text(first, R.id.tv_message_title));
        assertEquals("2024-06-20", text(first, R.id.tv_message_time));
        assertEquals("本周六22:00至24:00门户系统维护,期间暂停服务。", text(first, R.id.tv_message_content));
        assertEquals(R.drawable.message_unread, icon(first));
        // Row 0 is unread and row 3 is read in the server's first page, so both icons are checked.
        assertEquals(R.drawable.message_read, icon(row(rv, 3)));

        // load-more: page 2 holds the last 3; page 3 is empty and ends the list
        settle(srl);
        // autoLoadMore(0) starts a load-more without delay and returns whether it started. After
        // page 3 comes back empty, the layout refuses to start another one.
        assertTrue(srl.autoLoadMore(0));
        waitFor(() -> count(rv) == 13);
        settle(srl);
        assertTrue(srl.autoLoadMore(0));
        settle(srl);
        assertEquals(13, count(rv));
        assertFalse(srl.autoLoadMore(0));
        // pull-to-refresh goes back to page 1 and lets load-more run again
        assertTrue(srl.autoRefresh(0));
        // After the refresh the list holds page 1's 10 rows again, and load-more works once more
        // to reach 13.
        waitFor(() -> count(rv) == 10);
        settle(srl);
        assertTrue(srl.autoLoadMore(0));
        waitFor(() -> count(rv) == 13);
        settle(srl);

        // a row opens its details, and the server marks that message read
        PortalServer.User me = server.user("10001");
        first = row(rv, 0);
        first.performClick();
        MessageDetailsActivity d = next(main, MessageDetailsActivity.class);
        // The details text arrives asynchronously, so a non-empty content view marks the answer.
        waitFor(() -> d.mTvContent.length() > 0);
        assertEquals("系统维护通知", d.mTvTitle.getText().toString());
        assertEquals("2024-06-20 18:00:00", d.mTvTime.getText().toString());
        assertEquals("本周六22:00至24:00门户系统维护,期间暂停服务。", d.mTvContent.getText().toString());
        // Only the opened message is marked read, and its list row switches to the read icon.
        assertTrue(me.messages.get(0).isRead);
        assertFalse(me.messages.get(1).isRead);
        assertEquals(R.drawable.message_read, icon(first));

        // mark all read: the popup asks, the server marks all, page 1 reloads (not appended) read
        click(main, R.id.tv_mark_read);
        PopupWindow ask = popup();
        assertTrue(ask.isShowing());
        assertTrue(ask.getContentView().findViewById(R.id.tv_ok).performClick());
        assertFalse(ask.isShowing());
        waitFor(() -> me.messages.stream().allMatch(m -> m.isRead));
        // idleFor(500) lets the reload start. The count leaving 13 marks the replaced list, which
        // holds 10 rows rather than 23 appended ones.
        idleFor(500);
        waitFor(() -> count(rv) != 13);
        assertEquals(10, count(rv));
        // Only the first five rows are checked, because they are laid out on this screen height.
        for (int i = 0; i < 5; i++) assertEquals(R.drawable.message_read, icon(row(rv, i)));
    }

    @Test
    public void unreadBadge() {
        MainActivity main = login("10001", "Pass@123");
        // Before the list is opened, the badge shows for the unread messages on the server.
        waitFor(() -> badge(main));
        MessageFragment f = tab(main, R.id.rbt_message, MessageFragment.class);
        waitFor(() -> count(f.mMessage_Rv) == 10);
        settle(f.mRefreshLayout);
        // every message is read elsewhere; the next pull drops the badge
        server.user("10001").messages.forEach(m -> m.isRead = true);
        // Changing the server alone leaves the badge showing, because the app has not asked again
        // yet.
        assertTrue(badge(main));
        assertTrue(f.mRefreshLayout.autoRefresh(0));
        // The refresh's answer has no unread message, so the badge clears. idleFor keeps the clock
        // moving while the test waits.
        waitFor(() -> idleFor(200) && !badge(main));
    }

    @Test
    public void navigationCardsAndCallPhone() {
        MainActivity main = login("10001", "Pass@123");
        NavigationFragment f = tab(main, R.id.rbt_navigation, NavigationFragment.class);
        RecyclerView rv = f.mNavigationRv;
        // The navigation list has four cards, checked in order by title.
        waitFor(() -> count(rv) == 4);
        String[] titles = {"入职离职", "社保公积金", "薪酬福利", "证明开具"};
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], text(row(rv, i), R.id.text_title));

        View card = row(rv, 1);
        TextView content = card.findViewById(R.id.text_content);
        // A card's content starts GONE, and each click on layout_row toggles it between VISIBLE
        // and GONE.
        assertEquals(View.GONE, content.getVisibility());
        card.findViewById(R.id.layout_row).performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("社保、公积金缴纳与转移业务咨询。", content.getText().toString());
        card.findViewById(R.id.layout_row).performClick();
        assertEquals(View.GONE, content.getVisibility());
        // an expanded holder bound again to a collapsed row (recycling) hides its text
        card.findViewById(R.id.layout_row).performClick();
        // Binds the expanded holder to position 2 by hand, as recycling would. content is the same
        // TextView, so its GONE state shows that binding collapses it.
        NavigationAdapter.MyViewHolder holder = (NavigationAdapter.MyViewHolder) rv.getChildViewHolder(card);
        ((NavigationAdapter) rv.getAdapter()).onBindViewHolder(holder, 2);
        assertEquals(View.GONE, content.getVisibility());

        click(main, R.id.image_call_phone);
        PopupWindow sheet = popup();
        assertTrue(sheet.isShowing());
        TextView num = sheet.getContentView().findViewById(R.id.tv_phone_num);
        assertEquals("400-555-0100", num.getText().toString());
        num.performClick();
        // Clicking the number starts ACTION_DIAL with a tel: URI, which opens the dialer without
        // calling, and closes the sheet.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getDataString());
        assertFalse(sheet.isShowing());
    }
}
