/*
 * Tests the app's start path and its main screen under Robolectric, using the inherited helpers
 * login, next and lastToast. Storage permissions are granted before each test, and launch() builds
 * whatever activity the launcher intent names, as a real start would. The first test checks what
 * MyApp set up before any screen, follows splash to guide to login, and then starts the app again
 * to check that it goes straight to login. The second test logs in, closes the open screens and
 * marks the first open as done. It then checks each of the four tabs through shown() and checks
 * the timing of the double back-press exit.
 */
package com.jalmetec.dongfeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalmetec.dongfeng.ui.home.fragment.GuideReuseFragment;
import com.jalmetec.dongfeng.ui.home.fragment.HomeFragment;
import com.jalmetec.dongfeng.ui.login.activity.LoginActivity;
import com.jalmetec.dongfeng.ui.message.fragment.MessageFragment;
import com.jalmetec.dongfeng.ui.mine.fragment.MineFragment;
import com.jalmetec.dongfeng.ui.navigation.fragment.NavigationFragment;
import com.jalmetec.dongfeng.util.AppUtil;
import com.jalmetec.dongfeng.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.time.Duration;

/** Issue 3: the app's start (J01/J02/J03) and the main shell (J09). */
public class StartTest extends PortalTest {

    /** The user has granted storage: no system permission screen in the way. */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the app from its launcher entry, as Android does. */
    private static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(intent);
        try {
            // setup() takes the activity through create, start and resume. A class that the
            // manifest names but that cannot be loaded becomes an AssertionError, so the test
            // fails without declaring a checked exception.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Idles the main looper first so pending fragment transactions are applied. It then returns
     * the one fragment in R.id.container that is not hidden: null when there is none, and an
     * assertion failure when there are two.
     */
    private static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container && !f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    /**
     * Sends a back key-down straight to onKeyDown and returns whether the activity handled it.
     */
    private static boolean back(Activity a) {
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void firstOpenShowsGuideThenLogin() {
        // J01: MyApp ran before any screen
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric creates the manifest's Application before the test body runs, so MyApp's
        // startup work is already done here: cache folders, push service, the notification channel
        // "DF" and an empty push alias.
        assertTrue(app instanceof MyApp);
        assertTrue(new File(MyApp.CACHE_ROOT_CACHE_DIR).isDirectory());
        assertTrue(new File(MyApp.CACHE_PIC_ROOT_DIR).isDirectory());
        assertNotNull(MyApp.mPushService);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("DF"));
        assertEquals("", MyApp.mPushAlias);
        // ShadowProcess records a killProcess call instead of ending the JVM; a recorded kill here
        // would mean a startup check closed the app.
        assertFalse("debug check killed the app", ShadowProcess.wasKilled(Process.myPid()));

        // J02: the first open shows the guide
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.isFinishing());
        GuideActivity guide = next(splash, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_view_pager);
        assertEquals(3, pager.getAdapter().getCount());

        // J03: a tap on the first page does nothing, one on the last opens login
        GuideReuseFragment first = (GuideReuseFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // performClick returns true only when a click listener ran. The first page therefore has a
        // listener, and the null next activity shows that this listener opens nothing.
        assertTrue(first.guideImage.performClick());
        assertNull(shadowOf(guide).peekNextStartedActivity());
        // Jumping without a smooth scroll and then idling lets the pager attach and show the last
        // page before its image is checked and clicked.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        GuideReuseFragment last = (GuideReuseFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        assertEquals(View.VISIBLE, last.guideImage.getVisibility());
        assertTrue(last.guideImage.performClick());
        next(guide, LoginActivity.class);
        assertTrue(guide.isFinishing());

        // a later start without a token goes straight to login
        Activity again = launch();
        LoginActivity login = next(again, LoginActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(View.GONE, login.findViewById(R.id.layout_more_login).getVisibility());
    }

    @Test
    public void tokenOpensMainWithTabsAndBackExits() {
        login("10001", "Pass@123");
        // After the inherited login, the screens it opened are closed so that launch starts from
        // nothing. The first-open flag is also cleared so the splash does not route to the guide.
        AppUtil.INSTANCE.finishAllActivity();
        SpUtils.saveIsFirstOpen(RuntimeEnvironment.getApplication(), false);

        MainActivity main = next(launch(), MainActivity.class);
        // Home is the tab shown at start. Each radio button click then swaps the shown fragment,
        // and every shown() call also checks that no second tab is still visible.
        assertTrue(shown(main) instanceof HomeFragment);
        main.findViewById(R.id.rbt_message).performClick();
        assertTrue(shown(main) instanceof MessageFragment);
        main.findViewById(R.id.rbt_navigation).performClick();
        assertTrue(shown(main) instanceof NavigationFragment);
        main.findViewById(R.id.rbt_mine).performClick();
        assertTrue(shown(main) instanceof MineFragment);
        main.findViewById(R.id.rbt_home).performClick();
        assertTrue(shown(main) instanceof HomeFragment);

        // back once: the toast; after two seconds the next back is a first one again
        String backAgain = main.getString(R.string.back_again);
        // The first back press is handled without finishing the activity. The back_again toast
        // appears only after the looper idles.
        assertTrue(back(main));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(backAgain, lastToast());
        // Moving the clock two seconds makes the earlier press stale, so the next press counts as
        // a first press again: handled, not finishing, no kill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(back(main));
        assertFalse(main.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // back twice within two seconds exits
        back(main);
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
