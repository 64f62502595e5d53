/*
 * Robolectric tests of the home tab, the pending and completed work lists, news and search, run
 * against the fake portal server from PortalTest. Small helpers find fragments, RecyclerView rows
 * and their texts. settle moves the main looper forward in 50 ms steps and also sleeps in real
 * time, so SmartRefreshLayout animations and network callbacks can finish. answer makes one API
 * return a fixed envelope, either success without data or a code-500 failure, until the Runnable
 * it returns is run. Tests use it to check that a list recovers on a pull and that a failed
 * load-more skips no page.
 */
package com.jalmetec.dongfeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalmetec.dongfeng.ui.home.activity.NewsActivity;
import com.jalmetec.dongfeng.ui.home.activity.NewsDetailActivity;
import com.jalmetec.dongfeng.ui.home.activity.PDFActivity;
import com.jalmetec.dongfeng.ui.home.activity.PluginMoreActivity;
import com.jalmetec.dongfeng.ui.home.activity.SearchActivity;
import com.jalmetec.dongfeng.ui.home.activity.UpcomingActivity;
import com.jalmetec.dongfeng.ui.home.fragment.CompletedFragment;
import com.jalmetec.dongfeng.ui.home.fragment.HomeFragment;
import com.jalmetec.dongfeng.ui.home.fragment.NewsReuseFragment;
import com.jalmetec.dongfeng.ui.home.fragment.ProcessFragment;
import com.jalmetec.dongfeng.util.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/** J12 home tab, J16 news, J17 search, J18 pending and completed work. */
public class HomeTest extends PortalTest {

    /** Like waitFor, but the clock runs too, so the refresh layout's animations end. */
    static void settle(BooleanSupplier done) {
        // A ten-second limit in real time, so a wait that never comes true fails instead of
        // hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advancing the paused main looper fires delayed posts and animation frames; the park
            // lets server answers on other threads arrive in between.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            LockSupport.parkNanos(10_000_000);
        }
    }

    /** Pulls up to load more (runs the listener the screen set) and waits until it finished. */
    static void loadMore(SmartRefreshLayout r) {
        // The layout must be idle before the pull, so the assert shows the load actually began.
        settle(() -> r.getState() == RefreshState.None);
        assertTrue(r.autoLoadMore());
        settle(() -> r.getState() == RefreshState.None);
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // Only the activity's top-level fragments are searched, and the first instance of cls
        // wins.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError(cls.getName());
    }

    static View home(MainActivity main) {
        return fragment(main, HomeFragment.class).getView();
    }

    static int count(View root, int id) {
        RecyclerView.Adapter<?> a = ((RecyclerView) root.findViewById(id)).getAdapter();
        // -1 tells "no adapter yet" apart from an empty list; search expects -1 before its first
        // query.
        return a == null ? -1 : a.getItemCount();
    }

    static View row(View root, int id, int pos) {
        RecyclerView.ViewHolder h = ((RecyclerView) root.findViewById(id)).findViewHolderForAdapterPosition(pos);
        // Null when that position has no laid-out view holder, for example when it is scrolled off
        // screen; callers then scroll and wait.
        return h == null ? null : h.itemView;
    }

    static String rowText(View root, int id, int pos, int textId) {
        View row = row(root, id, pos);
        return row == null ? null : text(row, textId);
    }


    static int shown(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    static View newsPage(MainActivity main, int pos) {
        // News pages live in HomeFragment's child manager. Each is matched by its "position"
        // argument, and pages whose view the pager has not created, or has destroyed, are skipped.
        for (Fragment f : fragment(main, HomeFragment.class).getChildFragmentManager().getFragments()) {
            if (f instanceof NewsReuseFragment && f.getView() != null
                    && f.requireArguments().getInt("position") == pos) return f.getView();
        }
        return null;
    }

    /**
     * NO_DATA is a success envelope without a data field; FAILED carries code 500 inside an HTTP
     * 200 answer.
     */
    static final String NEWS = "portal-management-service/newsInterface/newNotice",
            WORK = "portal-service/pendingWork/pendingWorkAppList", FAILED = "{\"code\":500,\"msg\":\"服务器内部错误\"}",
            NO_DATA = "{\"code\":200,\"msg\":\"操作成功\"}";

    /** Until the returned Runnable runs, the server answers this API path with the given envelope. */
    static Runnable answer(String api, String json) {
        // The fake server's private HttpServer is reached by reflection, so a context can be added
        // to it.
        HttpServer http = ReflectionHelpers.getField(server, "http");
        // While registered, this path is longer than the server's own matching context, so
        // HttpServer routes this API here.
        http.createContext("/api/" + api, ex -> {
            byte[] b = json.getBytes(StandardCharsets.UTF_8);
            // Sends the exact byte length, so the body is complete before close.
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        return () -> http.removeContext("/api/" + api);
    }

    static String web(Activity a) {
        // Joins the two extras given to WebViewActivity; "null" shows where PENDNUMBER was not
        // set.
        return a.getIntent().getStringExtra("WEBURL") + " " + a.getIntent().getStringExtra("PENDNUMBER");
    }


    @Test
    public void homeTabShowsPendingPluginsNewsAndReloadsOnPull() {
        MainActivity main = login("10001", "Pass@123");
        View v = home(main);
        // Waits for five pending rows, five plugin entries with "more" last, a badge of 12 and the
        // first news page.
        waitFor(() -> count(v, R.id.rv_upcoming) == 5 && count(v, R.id.home_rv) == 5
                && "12".equals(text(v, R.id.tv_pendCount)) && newsPage(main, 0) != null);
        assertEquals(View.VISIBLE, shown(v, R.id.tv_pendCount));
        assertEquals("王芳的年假申请", rowText(v, R.id.rv_upcoming, 0, R.id.tv_pendName));
        assertEquals("更多", rowText(v, R.id.home_rv, 4, R.id.plugin_tv));

        // the news pager: the latest 5, the indicator follows the page, a page opens its detail
        ViewPager pager = v.findViewById(R.id.home_view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        View indicator = v.findViewById(R.id.magic_indicator);
        // The indicator's private count and selection are read by reflection: five dots, with the
        // selection following setCurrentItem.
        assertEquals(5, (int) ReflectionHelpers.getField(indicator, "mCount"));
        pager.setCurrentItem(1);
        assertEquals(1, (int) ReflectionHelpers.getField(indicator, "mSelected"));
        waitFor(() -> newsPage(main, 1) != null);
        assertEquals("公司召开安全生产工作会议", text(newsPage(main, 1), R.id.tv_title));
        newsPage(main, 1).findViewById(R.id.layout_news).performClick();
        assertEquals("2", next(main, NewsDetailActivity.class).getIntent().getStringExtra("newsId"));

        // an upcoming row opens its approval page, the last plugin opens "more"
        row(v, R.id.rv_upcoming, 0).performClick();
        // A pending row opens page/work/<pendNumber> and also passes pendNumber as PENDNUMBER.
        assertEquals(server.url() + "page/work/P0001 P0001", web(next(main, WebViewActivity.class)));
        row(v, R.id.home_rv, 4).performClick();
        next(main, PluginMoreActivity.class);

        // pull-to-refresh reloads the plugins and the upcoming list
        PortalServer.User me = server.user("10001");
        // One plugin is removed and the first pending item is marked done (status 1), so after the
        // pull the plugins drop to 4 and the next item moves to the top.
        me.panel.remove(0);
        me.pending.get(0).status = 1;
        SmartRefreshLayout refresh = v.findViewById(R.id.home_refreshLayout);
        assertTrue(refresh.autoRefresh());
        settle(() -> count(v, R.id.home_rv) == 4
                && "赵磊的差旅报销".equals(rowText(v, R.id.rv_upcoming, 0, R.id.tv_pendName)));
        // a pull while the server is down ends too
        server.stop();
        // Retried until autoRefresh accepts the pull.
        settle(refresh::autoRefresh);
        settle(() -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void badgesShowMoreCountAboveNinetyNineAndHideAtZero() {
        PortalServer.User me = server.user("10001");
        // One hundred extra items on top of the user's 12 make 112 pending, which the badge must
        // cap as "99+".
        for (int i = 0; i < 100; i++) {
            PortalServer.Work w = new PortalServer.Work();
            w.pendNumber = "B" + i;
            w.pendName = "批量审批" + i;
            w.time = "2024-06-10 08:00:00";
            me.pending.add(w);
        }
        MainActivity main = login("10001", "Pass@123");
        waitFor(() -> "99+".equals(text(home(main), R.id.tv_pendCount)));

        // nothing pending: no badge, the "no upcoming" text instead of the list
        me.pending.forEach(w -> w.status = 1);
        drainStarted();
        // A fresh login builds a new MainActivity, whose home tab loads again with everything
        // done.
        MainActivity again = login("10001", "Pass@123");
        View v = home(again);
        waitFor(() -> shown(v, R.id.tv_no_upcoming) == View.VISIBLE);
        assertEquals(View.GONE, shown(v, R.id.tv_pendCount));
        assertEquals(View.GONE, shown(v, R.id.rv_upcoming));
    }

    @Test
    public void upcomingTabsPageAndOpenWork() {
        MainActivity main = login("10001", "Pass@123");
        home(main).findViewById(R.id.home_upcoming).performClick();
        // The click starts UpcomingActivity; the test builds it from that intent so it can control
        // its lifecycle.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // the lists come back without data at first; a pull on each loads them
        Runnable work = answer(WORK, NO_DATA);
        ActivityController<UpcomingActivity> c =
                Robolectric.buildActivity(UpcomingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        UpcomingActivity up = c.get();
        View process = fragment(up, ProcessFragment.class).getView();
        View done = fragment(up, CompletedFragment.class).getView();
        SmartRefreshLayout refresh = process.findViewById(R.id.refreshLayout), doneRefresh = done.findViewById(R.id.refreshLayout);
        // (past the header's delayed start, both are idle only once their answer was taken)
        settle(() -> idleFor(500) && refresh.getState() == RefreshState.None && doneRefresh.getState() == RefreshState.None);
        // Restores the normal answers before each list is pulled.
        work.run();
        settle(refresh::autoRefresh);
        settle(doneRefresh::autoRefresh);
        int list = R.id.rv_upcoming_process;
        // The pending list shows a first page of ten, and the completed list has 3 items at this
        // point.
        waitFor(() -> count(process, list) == 10 && count(done, list) == 3);
        // The header shows the server's total of 12, not the 10 rows loaded.
        assertEquals("12", text(up.getWindow().getDecorView(), R.id.tv_upcoming_count));

        // load more: a failed try skips no page; the last 2 pending, then nothing is left
        work = answer(WORK, FAILED);
        // The failed load keeps 10 rows; the retry then brings the remaining 2, giving 12, so page
        // 2 was not skipped.
        loadMore(refresh);
        work.run();
        loadMore(refresh);
        assertEquals(12, count(process, list));
        loadMore(refresh);
        // Nothing is left to load, so a further load-more is refused.
        assertFalse(refresh.autoLoadMore());
        ((RecyclerView) process.findViewById(list)).scrollToPosition(0);
        settle(() -> row(process, list, 0) != null);

        // rows open their approval page; a completed row opens its view page or says it can't
        row(process, list, 0).performClick();
        assertEquals(server.url() + "page/work/P0001 P0001", web(next(up, WebViewActivity.class)));
        up.findViewById(R.id.rbt_completed).performClick();
        assertEquals(1, ((ViewPager) up.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("2024-06-05", rowText(done, list, 0, R.id.tv_time));
        row(done, list, 0).performClick();
        // A completed row opens its view page without a pendNumber.
        assertEquals(server.url() + "page/work/P0013 null", web(next(up, WebViewActivity.class)));
        drainStarted();
        // The third completed row has no viewable page: it shows a toast and starts nothing.
        row(done, list, 2).performClick();
        assertEquals("当前业务不支持查看详情", lastToast());
        assertNull(shadowOf(up).getNextStartedActivity());

        // back on the screen after P0001 was approved: page 1 again, not the last page repeated
        server.user("10001").pending.get(0).status = 1;
        c.pause().resume();
        waitFor(() -> "11".equals(text(up.getWindow().getDecorView(), R.id.tv_upcoming_count))
                && count(done, list) == 4 && count(process, list) == 10);

        // all 15 completed: a failed load-more skips no page
        server.user("10001").pending.forEach(w -> w.status = 1);
        c.pause().resume();
        waitFor(() -> count(done, list) == 10);
        work = answer(WORK, FAILED);
        loadMore(doneRefresh);
        work.run();
        loadMore(doneRefresh);
        assertEquals(15, count(done, list));
    }

    @Test
    public void newsPagesByTenDetailCountsViewsAndLinkOpensPdf() throws Exception {
        // news answered without its data part: the home tab and the news screen take it (the
        // header stops); a pull then shows the first ten
        Runnable heal = answer(NEWS, NO_DATA);
        MainActivity main = login("10001", "Pass@123");
        home(main).findViewById(R.id.layout_more_news).performClick();
        NewsActivity news = next(main, NewsActivity.class);
        View list = news.getWindow().getDecorView();
        SmartRefreshLayout refresh = news.findViewById(R.id.refreshLayout);
        // Waits until the header's delayed start has passed and the layout is idle, then restores
        // normal answers.
        settle(() -> idleFor(500) && refresh.getState() == RefreshState.None);
        heal.run();
        settle(refresh::autoRefresh);
        // A first page of ten items.
        waitFor(() -> count(list, R.id.rv_news) == 10);
        // a failed load-more skips no page
        heal = answer(NEWS, FAILED);
        loadMore(refresh);
        heal.run();
        // After the failed try, the retry still reaches all 12 items.
        loadMore(refresh);
        assertEquals(12, count(list, R.id.rv_news));
        loadMore(refresh);
        assertFalse(refresh.autoLoadMore());

        // the detail: texts, HTML body, one more page view on the server
        ((RecyclerView) list.findViewById(R.id.rv_news)).scrollToPosition(0);
        settle(() -> row(list, R.id.rv_news, 0) != null);
        row(list, R.id.rv_news, 0).performClick();
        NewsDetailActivity detail = next(news, NewsDetailActivity.class);
        View d = detail.getWindow().getDecorView();
        // Opening the detail adds one page view on the server, and the screen shows the new count.
        waitFor(() -> "129".equals(text(d, R.id.tv_page_view)));
        assertEquals(129, server.news.get(0).pageView);
        assertEquals("关于2024年端午节放假安排的通知", text(d, R.id.tv_news_title));
        assertEquals("办公室 2024-06-03 09:00", text(d, R.id.tv_author) + " " + text(d, R.id.tv_time));
        WebView body = detail.findViewById(R.id.web_view);
        // The body is loaded with loadDataWithBaseURL, and it must link to the PDF on the fake
        // server.
        String html = shadowOf(body).getLastLoadDataWithBaseURL().data;
        String pdf = server.url() + "files/holiday-notice.pdf";
        assertTrue(html, html.contains("6月10日放假") && html.contains("href=\"" + pdf + "\""));

        // the PDF link opens the PDF screen: assets/pdf.html with the served file after '?'
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, pdf);
        PDFActivity pdfScreen = next(detail, PDFActivity.class);
        WebView pdfWeb = pdfScreen.findViewById(R.id.pdf_web);
        assertEquals("file:android_asset/pdf.html?" + pdf, shadowOf(pdfWeb).getLastLoadedUrl());
        // open throws IOException if the asset is missing, so this checks pdf.html ships with the
        // app.
        pdfScreen.getAssets().open("pdf.html").close();

        // no news left: a pull shows the empty state
        server.news.clear();
        // With every news item removed, a pull must show the empty layout and hide the list.
        settle(refresh::autoRefresh);
        settle(() -> shown(list, R.id.layout_none_data) == View.VISIBLE);
        assertEquals(View.GONE, shown(list, R.id.rv_news));
    }

    /** Clears the box, types and presses Enter, then waits for the answer (which hides the history). */
    static void enter(SearchActivity s, String text) {
        // image_clear empties the box first, so each search starts from a clean field.
        click(s, R.id.image_clear);
        type(s, R.id.et_search, text);
        // Only ACTION_DOWN is dispatched; that alone must start the search.
        s.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> shown(s.getWindow().getDecorView(), R.id.layout_search_history) == View.GONE);
    }

    @Test
    public void searchListsPluginsAndNewsAndKeepsTenNewestDistinct() {
        MainActivity main = login("10001", "Pass@123");
        home(main).findViewById(R.id.home_search).performClick();
        SearchActivity s = next(main, SearchActivity.class);
        View v = s.getWindow().getDecorView();
        click(s, R.id.layout_search);
        assertEquals("请输入搜索内容", lastToast());
        // Before any search no history is stored at all, so null is returned rather than an empty
        // list.
        assertNull(SpUtils.getSearchList(s));
        assertEquals(-1, count(v, R.id.rv_search_content));

        // plugins and news matching the text, each opening its page
        type(s, R.id.et_search, "会议");
        click(s, R.id.layout_search);
        // Two rows come back, one holding matching plugins and one holding matching news, each
        // with its own nested list.
        waitFor(() -> count(v, R.id.rv_search_content) == 2 && rowText(v, R.id.rv_search_content, 1, R.id.tv_title) != null);
        View plugins = row(v, R.id.rv_search_content, 0);
        View found = row(v, R.id.rv_search_content, 1);
        assertEquals("会议预定", rowText(plugins, R.id.rv_search_plugin, 0, R.id.tv_plugin_name));
        assertEquals("公司召开安全生产工作会议", rowText(found, R.id.rv_search_news, 0, R.id.tv_title));
        row(plugins, R.id.rv_search_plugin, 0).performClick();
        // A plugin opens page/plugin/<id> without a pendNumber.
        assertEquals(server.url() + "page/plugin/3 null", web(next(s, WebViewActivity.class)));
        row(found, R.id.rv_search_news, 1).performClick();
        assertEquals("12", next(s, NewsDetailActivity.class).getIntent().getStringExtra("newsId"));

        // history: the newest 10 distinct, newest first, as tags that search again
        for (int i = 1; i <= 10; i++) enter(s, "查询" + i);
        enter(s, "查询4");
        // "查询4" matches nothing, so the empty-result layout shows.
        assertEquals(View.VISIBLE, shown(v, R.id.layout_none_data));
        assertEquals(Arrays.asList("查询4", "查询10", "查询9", "查询8", "查询7", "查询6", "查询5", "查询3", "查询2", "查询1"),
                SpUtils.getSearchList(s));
        click(s, R.id.image_clear);
        assertEquals(View.VISIBLE, shown(v, R.id.layout_search_history));
        ViewGroup tags = s.findViewById(R.id.flow_layout);
        assertEquals(10, tags.getChildCount());
        assertEquals("查询4", ((TextView) tags.getChildAt(0)).getText().toString());
        // Tapping the oldest tag fills the box, searches again and moves that entry to the front.
        tags.getChildAt(9).performClick();
        assertEquals("查询1", text(v, R.id.et_search));
        assertEquals("查询1", ((TextView) tags.getChildAt(0)).getText().toString());
        waitFor(() -> shown(v, R.id.layout_search_history) == View.GONE);

        // clearing the history empties it
        click(s, R.id.image_clear);
        // Clearing removes the stored list, which then reads as null, and hides the history panel.
        click(s, R.id.tv_clear_history);
        assertEquals(View.GONE, shown(v, R.id.layout_search_history));
        assertNull(SpUtils.getSearchList(s));
    }
}
