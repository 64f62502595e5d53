package com.jalmetec.dongfeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmetec.dongfeng.ui.login.activity.LoginActivity;
import com.jalmetec.dongfeng.util.AppUtil;
import com.jalmetec.dongfeng.util.DialogUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/**
 * Base of the job tests: a fresh stand-in portal server in this JVM for each test, at the one
 * address the app reads into DFConfig, and helpers that drive the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {
    private static int port;
    protected static PortalServer server;

    @Before
    public void startPortal() {
        if (server != null) server.stop();
        server = PortalServer.start(port);
        port = java.net.URI.create(server.url()).getPort();
        System.setProperty("portal.url", server.url());
        // the app's singletons outlive a test: no screen, subscriber or cached dialog of another one
        AppUtil.INSTANCE.finishAllActivity();
        ReflectionHelpers.setStaticField(DialogUtil.class, "mDialogUtil", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Runs the main looper until the condition holds: OkHttp answers on its own threads. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's clock on (animations, FileDownloader's delayed posts). */
    protected static boolean idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return true;
    }

    /**
     * Waits for the activity to start the given screen, then builds that screen from its intent;
     * intents started before it (a permission request, an earlier screen) are passed over.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    /** Drops the screens started so far. */
    protected static void drainStarted() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** What the device does on FileDownloader's startService; a service an earlier test started stays. */
    protected static void runDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> idleFor(10) && (shadowOf(app).peekNextStartedService() != null
                || FileDownloader.getImpl().isServiceConnected()));
        Intent i = shadowOf(app).getNextStartedService();
        if (i != null) {
            Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, i).create().startCommand(0, 1);
        }
    }

    protected static PopupWindow popup() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        assertTrue(v.performClick());
    }

    /** Logs in through the login screen and returns the MainActivity it opens. */
    protected static MainActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_user, account);
        type(login, R.id.et_login_password, password);
        click(login, R.id.btn_login);
        MainActivity main = next(login, MainActivity.class);
        assertEquals(server.user(account).token, com.jalmetec.dongfeng.util.SpUtils.getToken(main));
        return main;
    }
}
