/*
 * Drives the plugin screens through the app's own UI against the portal server that PortalTest
 * starts for each test: each test logs in, opens home items, and checks both what the screens show
 * and what the server stored for user 10001. The static helpers wrap the main looper. settle and
 * until move its clock forward, and tap sleeps in real time first because the adapters ignore
 * early taps. row settles before it reads a view holder, and plus walks the catalogue's nested
 * recycler views. Tests that change the user's panel on the server do so before login, so the app
 * reads the changed panel when it fetches it.
 */
package com.jalmetec.dongfeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmetec.dongfeng.ui.home.activity.PluginMoreActivity;
import com.jalmetec.dongfeng.util.FileUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import portal.PortalServer;

/** J15 managing the user's plugins, J14 plugins and work items in the web view. */
public class PluginTest extends PortalTest {


    /**
     * Moves the main looper's clock 600 ms so that delayed posts, animations and layout passes
     * started by a click have run before views are read.
     */
    static void settle() {
        idleFor(600);
    }

    static void until(BooleanSupplier done) {
        // idleFor returns true, so each poll first moves the clock 50 ms and then checks the
        // condition; waitFor alone only runs tasks already due and would not reach delayed posts.
        waitFor(() -> idleFor(50) && done.getAsBoolean());
    }

    /** Taps a plus or minus: the adapters drop taps within 500 ms (wall clock) of their creation. */
    static void tap(View v) throws InterruptedException {
        // Real sleep rather than looper time, because the guard compares against the wall clock;
        // moving only the looper clock would leave the tap dropped.
        Thread.sleep(600);
        v.performClick();
        settle();
    }

    static View row(RecyclerView rv, int position) {
        // Settling first lets the recycler lay out its rows; findViewHolderForAdapterPosition
        // gives null for a position with no bound holder, and reading itemView would then throw
        // NullPointerException.
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> titles(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children are read in layout order, so the list reflects what is on screen; every
            // child must contain a plugin_tv TextView or the cast and getText fail.
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.plugin_tv)).getText().toString());
        }
        return out;
    }

    static <T extends Activity> T openHomeItem(MainActivity main, int position, Class<T> cls) {
        RecyclerView home = main.findViewById(R.id.home_rv);
        // With position -1 the count check passes as soon as the adapter exists, and the next line
        // picks the last row: with five home rows that is position 4, the 更多 entry.
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > position);
        row(home, position < 0 ? home.getAdapter().getItemCount() - 1 : position).performClick();
        // next passes over intents started earlier, such as a permission request from login.
        return next(main, cls);
    }

    static PluginMoreActivity openMore(MainActivity main) {
        PluginMoreActivity more = openHomeItem(main, -1, PluginMoreActivity.class);
        RecyclerView catalogue = more.findViewById(R.id.more_plugin_rv);
        // The grid adapter and the catalogue adapter are set apart from each other, so both are
        // awaited before a test reads either one.
        waitFor(() -> more.handyGridview.getAdapter() != null && catalogue.getAdapter() != null);
        return more;
    }

    /** The plus of a catalogue item: group, then position in the group. */
    static View plus(PluginMoreActivity more, int group, int position) {
        // Each outer row of more_plugin_rv holds its own plugin_rv; for group 0, position 2 this
        // is the third item under 办公服务. row settles before each lookup, so both levels are laid
        // out.
        RecyclerView inner = row(more.findViewById(R.id.more_plugin_rv), group).findViewById(R.id.plugin_rv);
        return row(inner, position).findViewById(R.id.layout_add);
    }

    @Test
    public void managePlugins() throws Exception {
        MainActivity main = login("10001", "Pass@123");
        PluginMoreActivity more = openMore(main);
        GridView grid = more.handyGridview;
        // The grid lists the saved panel in its stored order.
        assertEquals(List.of("考勤打卡", "请假申请", "报销审批", "员工手册"), titles(grid));
        RecyclerView catalogue = more.findViewById(R.id.more_plugin_rv);
        assertEquals("办公服务", ((TextView) row(catalogue, 0).findViewById(R.id.tv_title)).getText().toString());

        // tv_manager toggles edit mode: its text becomes 保存 on entry, and a second click saves and
        // sets it back to 管理.
        click(more, R.id.tv_manager);
        assertEquals("保存", more.tvManager.getText().toString());
        // In edit mode a catalogue item's plus is hidden while that item is already on the grid.
        assertEquals(View.GONE, plus(more, 0, 1).getVisibility()); // 请假申请 is on the grid
        // minus on 请假申请 (a quick second tap is dropped): off the grid, offered back in the catalogue
        View minus = grid.getChildAt(1).findViewById(R.id.layout_add);
        // One sleep covers both clicks, so only the first passes the creation guard; the three
        // titles left show that the second click removed nothing more.
        Thread.sleep(600);
        minus.performClick();
        minus.performClick();
        settle();
        assertEquals(List.of("考勤打卡", "报销审批", "员工手册"), titles(grid));
        assertEquals(View.VISIBLE, plus(more, 0, 1).getVisibility());
        // plus on 会议预定: onto the grid's end, no longer offered
        tap(plus(more, 0, 2));
        assertEquals(List.of("考勤打卡", "报销审批", "员工手册", "会议预定"), titles(grid));
        assertEquals(View.GONE, plus(more, 0, 2).getVisibility());
        // drag 考勤打卡 onto the third place
        View a = grid.getChildAt(0), b = grid.getChildAt(2);
        // All three events share one downTime. Each is placed 5 px inside a cell's top-left
        // corner: the down on the first cell, the move and the up on the third.
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a.getX() + 5, a.getY() + 5, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, b.getX() + 5, b.getY() + 5, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 99, MotionEvent.ACTION_UP, b.getX() + 5, b.getY() + 5, 0));
        settle();
        // 考勤打卡 leaves index 0 and lands at index 2, so 报销审批 and 员工手册 each move up one place.
        assertEquals(List.of("报销审批", "员工手册", "考勤打卡", "会议预定"), titles(grid));

        // Saving sends the new order to the server; the ids it stores, 4, 6, 1, 3, are the four
        // titles in grid order.
        click(more, R.id.tv_manager);
        assertEquals("管理", more.tvManager.getText().toString());
        // The save is an HTTP request answered off the main thread, hence the wait on the server's
        // data.
        waitFor(() -> server.user("10001").panel.stream().map(p -> p.pluginId).collect(Collectors.toList())
                .equals(List.of(4, 6, 1, 3)));
        // back on the home tab: the grid shows the saved panel from the server
        more.finish();
        // Calls the Activity's own pause and resume lifecycle methods through reflection, so
        // MainActivity runs its pause and resume callbacks as on returning from another screen,
        // without building a new activity.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        RecyclerView home = main.findViewById(R.id.home_rv);
        // The home list shows the saved order, followed by the 更多 entry that opens the catalogue.
        waitFor(() -> titles(home).equals(List.of("报销审批", "员工手册", "考勤打卡", "会议预定", "更多")));
    }

    @Test
    public void fullGridRefusesPlusAndCancel() throws Exception {
        List<PortalServer.Plugin> panel = server.user("10001").panel;
        // Pads the panel with generated plugins, with ids from 100 upward, until it holds 11; at
        // that size a plus is refused with plugin_limit.
        for (int id = 100; panel.size() < 11; id++) {
            PortalServer.Plugin p = new PortalServer.Plugin();
            p.pluginId = id;
            p.title = "应用" + id;
            // The chained assignment sets the source type and both versions to 1.
            p.sourceType = p.singlePluginVersion = p.oldVersion = 1;
            panel.add(p);
        }
        MainActivity main = login("10001", "Pass@123");
        PluginMoreActivity more = openMore(main);
        assertEquals(11, more.handyGridview.getChildCount());
        click(more, R.id.tv_manager);
        // 会议预定 is not among the 11, so its plus is shown; the tap must leave the grid adapter's
        // count at 11.
        tap(plus(more, 0, 2));
        assertEquals(more.getString(R.string.plugin_limit), lastToast());
        assertEquals(11, more.handyGridview.getAdapter().getCount());
        // cancel leaves edit mode without saving
        click(more, R.id.tv_cancel);
        assertEquals("管理", more.tvManager.getText().toString());
        settle();
        // The first cell's minus is hidden again, so the grid itself has left edit mode.
        assertEquals(View.GONE, more.handyGridview.getChildAt(0).findViewById(R.id.layout_add).getVisibility());
        // The server still holds 11 entries: cancelling sent no save.
        assertEquals(11, server.user("10001").panel.size());

        // the catalogue fails to load: the grid can still be managed
        HomeTest.answer("portal-management-service/appVersion/system/now", HomeTest.FAILED);
        PluginMoreActivity again = openHomeItem(main, -1, PluginMoreActivity.class);
        // Only the grid adapter is awaited, since the catalogue's request fails here.
        waitFor(() -> again.handyGridview.getAdapter() != null);
        click(again, R.id.tv_manager);
        // Lets edit mode's layout pass run before cancelling, with no catalogue rows present.
        settle();
        click(again, R.id.tv_cancel);
        assertEquals("管理", again.tvManager.getText().toString());
    }

    // ---------------------------------------------------------------- J14

    static ShadowWebView web(WebViewActivity a) {
        return shadowOf(a.mWebView);
    }

    /** What the web engine does on a page load. */
    static void loaded(WebViewActivity a, String url) {
        // The URL goes into the shadow's history first, so after a second load the back button
        // finds a page to return to; the client callbacks then run in the engine's order, start
        // before finish.
        web(a).pushEntryToHistory(url);
        web(a).getWebViewClient().onPageStarted(a.mWebView, url, null);
        web(a).getWebViewClient().onPageFinished(a.mWebView, url);
    }

    static String title(WebViewActivity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }


    @Test
    public void pluginAndWorkItemPages() {
        MainActivity main = login("10001", "Pass@123");
        // Home row 0 is 考勤打卡, which opens page/plugin/1.
        WebViewActivity page = openHomeItem(main, 0, WebViewActivity.class);
        assertEquals("考勤打卡", title(page));
        assertEquals(server.url() + "page/plugin/1", web(page).getLastLoadedUrl());
        loaded(page, server.url() + "page/plugin/1");
        // mLayoutFinish stays hidden while the first page is the only one loaded and shows once a
        // second page is loaded.
        assertEquals(View.GONE, page.mLayoutFinish.getVisibility());
        // a link in the page: back steps to the plugin page first, then closes
        loaded(page, server.url() + "page/plugin/2");
        assertEquals(View.VISIBLE, page.mLayoutFinish.getVisibility());
        click(page, R.id.layout_back);
        // The first back makes one goBack call and keeps the activity; the second back finishes
        // it.
        assertEquals(1, web(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
        click(page, R.id.layout_back);
        assertTrue(page.isFinishing());

        // a pending work item from the home list; its page asks the app for its data
        RecyclerView upcoming = main.findViewById(R.id.rv_upcoming);
        waitFor(() -> upcoming.getAdapter() != null);
        row(upcoming, 0).performClick();
        WebViewActivity work = next(main, WebViewActivity.class);
        // The PENDNUMBER extra names the work item; the server's pending item with status 0 and
        // that number supplies the expected title, and get() fails the test if none matches.
        String number = work.getIntent().getStringExtra("PENDNUMBER");
        PortalServer.User u = server.user("10001");
        PortalServer.Work w = u.pending.stream().filter(x -> x.status == 0 && x.pendNumber.equals(number)).findFirst().get();
        assertEquals(w.pendName, title(work));
        assertEquals(server.url() + "page/work/" + number, web(work).getLastLoadedUrl());
        ((BridgeWebView.NativeBridge) web(work).getJavascriptInterface("WebViewJavascriptBridgeNative"))
                .callHandler("getWebData", "", "cb_1");
        settle();
        String js = web(work).getLastEvaluatedJavascript();
        // Keeps only the argument of the _handleResponse call for cb_1; that argument is a JSON
        // string literal, so it is parsed once to get the string and again to get the object.
        String answer = js.replaceFirst("^window\\.WebViewJavascriptBridge\\._handleResponse\\(\"cb_1\", (.*)\\);$", "$1");
        JsonObject data = JsonParser.parseString(JsonParser.parseString(answer).getAsString()).getAsJsonObject();
        assertEquals(u.token, data.get("token").getAsString());
        assertEquals(u.account, data.get("userAccount").getAsString());
        assertEquals(number, data.get("pendNumber").getAsString());
    }

    @Test
    public void offlinePlugin() {
        // Removes the unpacked folder from earlier runs so that the first opening must download.
        // Folders are named from the version and then the id, as unzip2_6 for version 2 of plugin
        // 6 (员工手册).
        FileUtil.deleteFolder(MyApp.CACHE_ROOT_DIR + "/unzip2_6");
        // two more packages whose version and id digits join alike: 2 and 61, 26 and 1
        List<PortalServer.Plugin> panel = server.user("10001").panel;
        for (int i = 0; i < 2; i++) {
            // Rows 0 and 1 become offline packages (source type 2) that share 员工手册's download URL:
            // version 2 of id 61 and version 26 of id 1, whose digits both read 261 when joined
            // with no separator.
            panel.get(i).pluginId = i == 0 ? 61 : 1;
            panel.get(i).singlePluginVersion = panel.get(i).oldVersion = i == 0 ? 2 : 26;
            panel.get(i).sourceType = 2;
            panel.get(i).webUrl = panel.get(3).webUrl;
        }
        MainActivity main = login("10001", "Pass@123");
        WebViewActivity page = openHomeItem(main, 3, WebViewActivity.class);
        assertEquals("员工手册", title(page));
        // The download runs in FileDownloader's service, which has to be started by hand here.
        runDownloadService();
        String index = MyApp.CACHE_ROOT_DIR + "/unzip2_6/dist/index.html";
        until(() -> web(page).getLastLoadedUrl() != null);
        assertEquals("file:" + index, web(page).getLastLoadedUrl());
        assertTrue(new File(index).isFile());
        // The downloaded archive under 2_6 is gone once it has been unpacked.
        assertFalse(new File(MyApp.CACHE_ROOT_DIR + "/2_6/DongFeng.zip").exists());
        page.finish();
        // the next opening loads the unpacked page at once, with no download
        WebViewActivity again = openHomeItem(main, 3, WebViewActivity.class);
        assertEquals("file:" + index, web(again).getLastLoadedUrl());
        // The second opening queued no service start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        // the two alike have a folder each
        WebViewActivity a = openHomeItem(main, 0, WebViewActivity.class);
        runDownloadService();
        until(() -> web(a).getLastLoadedUrl() != null);
        WebViewActivity b = openHomeItem(main, 1, WebViewActivity.class);
        runDownloadService();
        until(() -> web(b).getLastLoadedUrl() != null);
        // Different URLs show that the two alike packages were unpacked into separate folders.
        assertNotEquals(web(a).getLastLoadedUrl(), web(b).getLastLoadedUrl());
    }

    @Test
    public void offlinePluginFailures() throws Exception {
        // the package is gone from the server
        PortalServer.Plugin p = server.user("10001").panel.get(3);
        // Version 8 gives the new folder unzip8_6, removed below, so the app must download
        // files/gone.zip, which the server does not hold yet.
        p.singlePluginVersion = 8;
        p.webUrl = "files/gone.zip";
        FileUtil.deleteFolder(MyApp.CACHE_ROOT_DIR + "/unzip8_6");
        MainActivity main = login("10001", "Pass@123");
        WebViewActivity page = openHomeItem(main, 3, WebViewActivity.class);
        runDownloadService();
        // A failed download closes the page with the download_error toast.
        until(page::isFinishing);
        assertEquals(page.getString(R.string.download_error), lastToast());
        // a package without dist/index.html
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // An archive holding only dist/app.js: it unpacks, but has no dist/index.html.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("dist/app.js"));
            out.write('1');
        }
        // Serves that archive at the same path, so the next opening downloads it.
        server.uploads.put("files/gone.zip", zip.toByteArray());
        WebViewActivity again = openHomeItem(main, 3, WebViewActivity.class);
        runDownloadService();
        until(again::isFinishing);
        assertEquals(page.getString(R.string.unzip_error), lastToast());
        // The page closes with unzip_error and loads nothing.
        assertNull(web(again).getLastLoadedUrl());
    }

    @Test
    public void loadErrorAndCertificateError() {
        WebViewActivity page = openHomeItem(login("10001", "Pass@123"), 0, WebViewActivity.class);
        WebViewClient client = web(page).getWebViewClient();
        // Reports a refused connection for the plugin page straight to the activity's client, as
        // the engine would.
        client.onReceivedError(page.mWebView, WebViewClient.ERROR_CONNECT, "refused", server.url() + "page/plugin/1");
        assertEquals(View.VISIBLE, page.mLayoutWebError.getVisibility());
        assertEquals(View.GONE, page.mLayoutWeb.getVisibility());
        // Reload calls the web view's reload once and brings the page layout back.
        click(page, R.id.layout_reload);
        assertEquals(1, web(page).getReloadInvocations());
        assertEquals(View.VISIBLE, page.mLayoutWeb.getVisibility());

        // Raises the certificate prompt twice, choosing continue and then cancel; each time the
        // handler records which of its methods the popup called.
        for (int choice : new int[]{R.id.tv_continue, R.id.tv_cancel}) {
            StringBuilder chosen = new StringBuilder();
            client.onReceivedSslError(page.mWebView, new SslErrorHandler() {
                @Override public void proceed() { chosen.append("proceed"); }
                @Override public void cancel() { chosen.append("cancel"); }
            }, null);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(choice).performClick();
            // Either choice closes the popup.
            assertFalse(popup.isShowing());
            assertEquals(choice == R.id.tv_continue ? "proceed" : "cancel", chosen.toString());
        }
    }
}
