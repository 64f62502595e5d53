/*
 * Tests the app's lock and guard features through its own screens: setting, changing, unlocking
 * and locking out a gesture, a forgotten gesture checked against the password on the server,
 * fingerprint on, unlock and off, a refused storage permission, the hijack warning and the check
 * on debuggable builds. Each test gets a fresh application and portal server from PortalTest.
 * freshApp marks the guide pages as seen, so a restart goes from SplashActivity straight to
 * whichever lock screen is set. Lock settings live in SpUtils, which tests also write directly to
 * skip drawing. restart ends every screen and builds the splash screen, and draw dispatches
 * touches at cell centres.
 */
package com.jalmetec.dongfeng;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.ui.login.activity.ChangeGestureActivity;
import com.jalmetec.dongfeng.ui.login.activity.FingerprintActivity;
import com.jalmetec.dongfeng.ui.login.activity.GestureLockActivity;
import com.jalmetec.dongfeng.ui.login.activity.LoginActivity;
import com.jalmetec.dongfeng.ui.mine.activity.SafeCenterActivity;
import com.jalmetec.dongfeng.util.AntiHijackingUtil;
import com.jalmetec.dongfeng.util.AppUtil;
import com.jalmetec.dongfeng.util.SpUtils;
import com.jalmetec.dongfeng.view.dialog.HijackActivityDialog;
import com.jalmetec.dongfeng.view.popup.PermissionsDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

/** Issue 9: gesture lock (J08), fingerprint (J05), security centre (J26), storage (J31), guards (J33). */
public class SecurityTest extends PortalTest {
    /**
     * Set again before every test, since Robolectric gives each test its own application.
     */
    private Application app;

    @Before
    public void freshApp() {
        app = RuntimeEnvironment.getApplication();
        // restart relies on this: next(restart(), …) expects the splash screen to start the lock
        // or main screen.
        SpUtils.saveIsFirstOpen(app, false); // the guide pages were seen on an earlier start
    }


    /** Mine tab → security centre. */
    private ActivityController<SafeCenterActivity> safeCenter() {
        // Drops screens started earlier, so the next intent found on the application is the one
        // for the security centre.
        drainStarted();
        MainActivity main = login("10001", "Pass@123");
        click(main, R.id.rbt_mine);
        waitFor(() -> main.findViewById(R.id.layout_safe_center) != null);
        click(main, R.id.layout_safe_center);
        // The click starts the security centre through the application, so the intent is taken
        // from its started list.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        drainStarted();
        return Robolectric.buildActivity(SafeCenterActivity.class, intent).setup();
    }

    /** The user leaves the app: every screen ends; the next open starts from the launcher. */
    private SplashActivity restart() {
        AppUtil.INSTANCE.finishAllActivity();
        drainStarted();
        // Callers read which screen the splash starts through next(restart(), …).
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Draws cells 1..9 with one finger: cell centres of a 3x3 grid in the centred square. */
    private static void draw(Activity a, String cells) {
        View v = a.findViewById(R.id.gesture_lock_view);
        float w = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight(), h = v.getHeight() - v.getPaddingTop() - v.getPaddingBottom();
        // The cells fill the largest centred square: for a 300 by 400 content area the cell is
        // 100, the square starts 50 below the top padding, and cell 5 lies at left + 150, top +
        // 150.
        float cell = Math.min(w, h) / 3, left = v.getPaddingLeft() + (w - 3 * cell) / 2, top = v.getPaddingTop() + (h - 3 * cell) / 2;
        long t = SystemClock.uptimeMillis();
        // Runs one step past the last cell: step 0 is the down, the final step is an up on the
        // last cell again, and the steps between are moves. For "123" that gives down on 1, moves
        // on 2 and 3, and up on 3.
        for (int i = 0; i <= cells.length(); i++) {
            // Characters '1' to '9' give indices 0 to 8; index % 3 is the column and index / 3 the
            // row, so '6' is index 5, row 1, column 2.
            int c = cells.charAt(Math.min(i, cells.length() - 1)) - '1';
            float x = left + (c % 3 + 0.5f) * cell, y = top + (c / 3 + 0.5f) * cell;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y, 0));
        }
        // Runs the UI updates the gesture view posted for the finished gesture.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static boolean checked(ActivityController<?> a, int id) {
        return ((CheckBox) a.get().findViewById(id)).isChecked();
    }

    private ShadowFingerprintManager fingerprints(boolean hardware, boolean enrolled) {
        // The same shadow backs every lookup of the service, so calling this again after a screen
        // is built changes what its next check sees.
        ShadowFingerprintManager fm = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(hardware);
        fm.setHasEnrolledFingerprints(enrolled);
        return fm;
    }

    @Test
    public void gestureSetThenUnlockAtStart() {
        ActivityController<SafeCenterActivity> safe = safeCenter();
        click(safe.get(), R.id.checkbox_gesture);
        GestureLockActivity set = next(safe.get(), GestureLockActivity.class);
        TextView state = set.findViewById(R.id.tv_state);
        // The three-cell pattern is refused. The four-cell 1235 is taken as the first entry, and
        // 1236 does not match it. After that, 1478 drawn twice is saved.
        draw(set, "123");
        assertEquals(set.getString(R.string.please_reenter), text(state));
        draw(set, "1235");
        assertEquals(set.getString(R.string.please_draw_gesture_again), text(state));
        draw(set, "1236");
        assertEquals(set.getString(R.string.please_draw_again), text(state));
        draw(set, "1478");
        draw(set, "1478");
        assertEquals(set.getString(R.string.set_gesture_success), lastToast());
        assertTrue(set.isFinishing());
        // Pausing and resuming the security centre makes it re-read the saved flag into the
        // checkbox and the change-gesture row.
        safe.pause().resume();
        assertTrue(checked(safe, R.id.checkbox_gesture));
        assertEquals(View.VISIBLE, safe.get().findViewById(R.id.layout_change_gesture).getVisibility());

        GestureLockActivity lock = next(restart(), GestureLockActivity.class);
        draw(lock, "1236");
        assertEquals(lock.getString(R.string.gesture_error), text(lock.findViewById(R.id.tv_state)));
        // Lets the delayed posts from the failed attempt run before the right pattern is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(lock, "1478");
        next(lock, MainActivity.class);

        // five wrong gestures in a row lock the pattern: the right one no longer opens the app
        GestureLockActivity locked = next(restart(), GestureLockActivity.class);
        // Five wrong patterns in a row lock the view; the right one afterwards starts no screen.
        for (int i = 0; i < 5; i++) draw(locked, "1236");
        assertEquals(locked.getString(R.string.please_try_again_later), text(locked.findViewById(R.id.tv_state)));
        draw(locked, "1478");
        assertNull(shadowOf(locked).peekNextStartedActivity());
    }

    @Test
    public void gestureChangeBackRestoresThenTurnOff() {
        ActivityController<SafeCenterActivity> safe = safeCenter();
        // Stores the gesture directly instead of drawing it; the resume then shows the change row.
        SpUtils.saveGesturePsw(app, "2589");
        SpUtils.saveIsSetGesture(app, true);
        safe.pause().resume();
        click(safe.get(), R.id.layout_change_gesture);
        GestureLockActivity old = next(safe.get(), GestureLockActivity.class);
        draw(old, "2589");
        ChangeGestureActivity change = next(old, ChangeGestureActivity.class);
        // Entering the change screen clears the stored pattern; leaving with back writes 2589 back
        // and keeps the flag set.
        assertEquals("", SpUtils.getGesturePsw(app));
        click(change, R.id.layout_back);
        assertEquals("2589", SpUtils.getGesturePsw(app));
        assertTrue(SpUtils.getIsSetGesture(app));

        safe.pause().resume();
        click(safe.get(), R.id.checkbox_gesture);
        // With a gesture set, unticking asks for the current gesture; drawing it turns the lock
        // off.
        GestureLockActivity off = next(safe.get(), GestureLockActivity.class);
        draw(off, "2589");
        assertEquals(off.getString(R.string.close_success), lastToast());
        assertFalse(SpUtils.getIsSetGesture(app));
        safe.pause().resume();
        assertFalse(checked(safe, R.id.checkbox_gesture));
        assertEquals(View.GONE, safe.get().findViewById(R.id.layout_change_gesture).getVisibility());
    }

    @Test
    public void forgotGestureChecksPasswordOnServer() {
        // Logging in first leaves a token for the password check made against the server.
        login("10001", "Pass@123");
        SpUtils.saveGesturePsw(app, "1590");
        SpUtils.saveIsSetGesture(app, true);
        GestureLockActivity lock = next(restart(), GestureLockActivity.class);
        click(lock, R.id.tv_check_psw);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        TextView psw = popup.getContentView().findViewById(R.id.et_psw);
        psw.setText("Wrong@1");
        popup.getContentView().findViewById(R.id.tv_continue).performClick();
        // The check is asynchronous, so the toast is waited for; after a wrong password the popup
        // stays open for another try.
        waitFor(() -> "密码错误".equals(lastToast()));
        assertTrue(popup.isShowing());
        psw.setText("Pass@123");
        popup.getContentView().findViewById(R.id.tv_continue).performClick();
        // The right password opens the change screen with the stored pattern cleared; the new one
        // is drawn twice to be saved.
        ChangeGestureActivity change = next(lock, ChangeGestureActivity.class);
        assertEquals("", SpUtils.getGesturePsw(app));
        draw(change, "7412");
        draw(change, "7412");
        assertEquals("手势密码修改成功", lastToast());
        assertEquals("7412", SpUtils.getGesturePsw(app));
    }

    @Test
    public void fingerprintOnUnlockAtStartAndOff() {
        ShadowFingerprintManager fm = fingerprints(true, true);
        ActivityController<SafeCenterActivity> safe = safeCenter();
        click(safe.get(), R.id.checkbox_fingerprint);
        FingerprintActivity on = next(safe.get(), FingerprintActivity.class);
        // Reports a successful scan to the registered callback, which turns fingerprint login on
        // and closes the screen.
        fm.authenticationSucceeds();
        waitFor(() -> on.getString(R.string.finger_open_success).equals(lastToast()));
        assertTrue(on.isFinishing() && SpUtils.getIsSetFingerprint(app));

        FingerprintActivity unlock = next(restart(), FingerprintActivity.class);
        fm.authenticationFails();
        // One failed scan leaves two tries; with no gesture set, the gesture button only toasts
        // gesture_no_open.
        waitFor(() -> "指纹不匹配,还可输入2次".equals(lastToast()));
        click(unlock, R.id.layout_gesture_login);
        waitFor(() -> unlock.getString(R.string.gesture_no_open).equals(lastToast()));
        // Account login starts LoginActivity, but the unlock screen stays alive to receive further
        // scans.
        click(unlock, R.id.layout_account_login);
        next(unlock, LoginActivity.class);
        // Two more failures reach the limit of three; tapping the fingerprint image starts
        // listening again, and a success opens MainActivity.
        fm.authenticationFails();
        fm.authenticationFails();
        waitFor(() -> unlock.getString(R.string.upper_limit).equals(lastToast()));
        click(unlock, R.id.image_fingerprint);
        fm.authenticationSucceeds();
        next(unlock, MainActivity.class);

        // A second login reaches a new security centre, which shows the saved fingerprint setting.
        safe = safeCenter();
        assertTrue(checked(safe, R.id.checkbox_fingerprint));
        click(safe.get(), R.id.checkbox_fingerprint);
        FingerprintActivity off = next(safe.get(), FingerprintActivity.class);
        fm.authenticationSucceeds();
        waitFor(() -> off.getString(R.string.close_finger_login).equals(lastToast()));
        assertFalse(SpUtils.getIsSetFingerprint(app));
    }

    @Test
    public void safeCenterRefusesFingerprintWithoutHardwareOrFinger() {
        ActivityController<SafeCenterActivity> safe = safeCenter();
        // Set after the screen is built, since the check runs on the click.
        fingerprints(false, false);
        click(safe.get(), R.id.checkbox_fingerprint);
        waitFor(() -> "硬件不支持".equals(lastToast()));
        assertFalse(checked(safe, R.id.checkbox_fingerprint));
        fingerprints(true, false);
        click(safe.get(), R.id.checkbox_fingerprint);
        waitFor(() -> "请先录入指纹".equals(lastToast()));
        assertFalse(checked(safe, R.id.checkbox_fingerprint));
        // Neither refusal started FingerprintActivity.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void storageRefusedShowsDialogToSettings() {
        MainActivity main = login("10001", "Pass@123");
        // Answers MainActivity's own permission request with both permissions denied, reusing the
        // recorded code and names so that they match what the activity asked for.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionsDialog && dialog.isShowing());
        assertEquals(main.getString(R.string.refuse_permission), text(dialog.findViewById(R.id.tv_dialog_message)));
        // The dialog's confirm button opens this app's details page in system settings.
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // a later screen gets its own dialog, not the one on the finished screen
        MainActivity again = login("10001", "Pass@123");
        ask = shadowOf(again).getLastRequestedPermission();
        again.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog shown for the second screen belongs to that screen.
        assertSame(again, ShadowDialog.getLatestDialog().getOwnerActivity());
    }

    @Test
    public void hijackWarningAfterStopExitsApp() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // Reports the app's only process at cached importance, so the check run when the login
        // screen stops finds the app no longer in front.
        RunningAppProcessInfo bg = new RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        bg.importance = RunningAppProcessInfo.IMPORTANCE_CACHED; // another app came to the front
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(bg));
        login.pause().stop();
        // The check runs on a worker thread, hence the wait for the dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HijackActivityDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.hijack_activity_tips), text(dialog.findViewById(R.id.tv_dialog_message)));
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        // Confirming kills the process, as recorded by ShadowProcess, and finishes the screen.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(login.get().isFinishing());
        waitFor(() -> !dialog.isShowing());
        // the check's worker thread has ended
        waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(java.util.Arrays::stream)
                .noneMatch(f -> f.getClassName().startsWith(BaseActivity.class.getName() + "$")));
    }

    @Test
    public void hijackCheckSparesHomeAndScreenOff() {
        // By default neither check holds.
        assertFalse(AntiHijackingUtil.isHome(app) || AntiHijackingUtil.isReflectScreen(app));
        // Registers a launcher for the home intent and puts it on the top task; isHome then holds.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName("com.example.launcher", "Home");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));
        assertTrue(AntiHijackingUtil.isHome(app));
        // A screen that is not interactive makes isReflectScreen hold.
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        assertTrue(AntiHijackingUtil.isReflectScreen(app));
    }

    @Test
    public void debuggableReleaseBuildIsKilled() {
        // The normal (not debuggable) build started this test's app and was let run.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Marks the running app debuggable and runs onCreate again, which must kill the process;
        // the finally block clears the flag even when the assertion fails.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            ((MyApp) app).onCreate();
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        }
    }
}
