/*
 * Covers the mine tab: the profile and its stored copy, a new avatar from camera or album,
 * voluntary and forced password changes, the version page, cache clearing, and the update offer
 * with its APK install. mine clicks the tab and runs pending fragment transactions, so the
 * fragment's view exists at once. idleNet waits on the dispatcher of NetTool's OkHttp client,
 * which lets a test show that a check finished and produced nothing. Picker results go back
 * through receiveResult on the intents the activity started. Images are compared by one pixel of
 * single-colour pictures.
 */
package com.jalmetec.dongfeng;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.login.activity.LoginActivity;
import com.jalmetec.dongfeng.ui.mine.activity.ChangePswActivity;
import com.jalmetec.dongfeng.ui.mine.activity.VersionActivity;
import com.jalmetec.dongfeng.ui.mine.fragment.MineFragment;
import com.jalmetec.dongfeng.util.SpUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;

/** Issue 8: the mine tab (J22, J23, J24, J27, J28) and the update check at MainActivity's start (J10). */
public class MineTest extends PortalTest {

    /** Clicks the mine tab and returns its fragment once the transaction ran. */
    private static MineFragment mine(MainActivity main) {
        click(main, R.id.rbt_mine);
        // Without running the pending transactions, the fragment would not be in the list yet
        // right after the click.
        main.getSupportFragmentManager().executePendingTransactions();
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        throw new AssertionError("no mine tab");
    }

    /** Waits until the app's OkHttp calls have all answered and their callbacks ran. */
    private static void idleNet() throws Exception {
        // The client is read from NetTool's field mOkHttpClient by reflection, with access checks
        // turned off, so renaming that field breaks this helper.
        java.lang.reflect.Field f = NetTool.getInstance().getClass().getDeclaredField("mOkHttpClient");
        f.setAccessible(true);
        okhttp3.Dispatcher d = ((OkHttpClient) f.get(NetTool.getInstance())).dispatcher();
        // Both counts must be zero; otherwise a call still waiting in the queue would pass as
        // finished.
        waitFor(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
    }




    private static String str(int id) {
        // Expected texts come from the app's own string resources, so the assertions follow any
        // change to the wording.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void profileShowsServerDataAndKeepsItForTheNextStart() throws Exception {
        // An empty positionName on the server makes the position row INVISIBLE, while the org row
        // shows.
        server.user("10001").positionName = "";
        MainActivity main = login("10001", "Pass@123");
        View v = mine(main).getView();
        waitFor(() -> "人力资源部".equals(text(v, R.id.tv_org_name)));
        assertEquals("张伟(10001)", text(v, R.id.tv_name));
        assertEquals(View.VISIBLE, v.findViewById(R.id.layout_orgName).getVisibility());
        assertEquals(View.INVISIBLE, v.findViewById(R.id.layout_position_name).getVisibility());
        waitForAvatar(v, server.url() + "img/avatar-10001.png");
        // The avatar URL the server returned is stored in SpUtils as well as shown.
        assertEquals(server.url() + "img/avatar-10001.png", SpUtils.getAvatarUrl(main));

        // next start: the stored profile shows before the server answers, then the server's
        server.user("10001").orgName = "";
        server.user("10001").positionName = "薪酬专员";
        // A new MainActivity shows the stored profile at once, so the old org name is still there
        // although the server's is now empty.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        View w = mine(again).getView();
        assertEquals("人力资源部", text(w, R.id.tv_org_name));
        assertEquals("张伟(10001)", text(w, R.id.tv_name));
        // Once the server's answer lands, the new position shows and the rows swap: the empty org
        // hides its row and the non-empty position shows its row.
        waitFor(() -> "薪酬专员".equals(text(w, R.id.tv_department)));
        assertEquals(View.INVISIBLE, w.findViewById(R.id.layout_orgName).getVisibility());
        assertEquals(View.VISIBLE, w.findViewById(R.id.layout_position_name).getVisibility());
    }

    @Test
    public void avatarFromCameraOrAlbumIsUploadedAndShown() throws Exception {
        MainActivity main = login("10001", "Pass@123");
        View v = mine(main).getView();
        waitFor(() -> !SpUtils.getAvatarUrl(main).isEmpty()); // the user's avatar record
        click(main, R.id.img_avatar);
        // Take-photo opens PictureSelectorCameraEmptyActivity, and choose-album opens
        // PictureSelectorActivity, both started for a result.
        popup().getContentView().findViewById(R.id.tv_take_photo).performClick();
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), camera.getComponent().getClassName());
        Thread.sleep(850); // the picker ignores a second open within 800 ms
        click(main, R.id.img_avatar);
        popup().getContentView().findViewById(R.id.tv_choose_album).performClick();
        Intent album = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), album.getComponent().getClassName());

        // the camera hands back a shot without a (compressed) image
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, picked(new LocalMedia()));
        // A LocalMedia with no compressed path gives the choose_image_error toast.
        assertEquals(str(R.string.choose_image_error), lastToast());

        // the album hands back the picked, compressed image
        File img = new File(main.getCacheDir(), "picked.png");
        // Writes an 8 by 8 all-red PNG. The loop runs i from 0 to 63 and sets column i % 8 of row
        // i / 8, so every pixel, including (1, 1), reads 0xff0000.
        BufferedImage red = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) red.setRGB(i % 8, i / 8, 0xff0000);
        ImageIO.write(red, "png", img);
        LocalMedia media = new LocalMedia();
        // The image is marked compressed and compressPath points at the file; those bytes are the
        // ones compared with the upload below.
        media.setCompressed(true);
        media.setCompressPath(img.getPath());
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, picked(media));
        waitFor(() -> "修改成功".equals(lastToast()));
        // The new headPicture URL, with the server base cut off, is the key in server.uploads, and
        // the bytes stored there must equal the file's.
        String url = server.user("10001").avatar.headPicture;
        assertArrayEquals(Files.readAllBytes(img.toPath()), server.uploads.get(url.substring(server.url().length())));
        assertEquals(url, SpUtils.getAvatarUrl(main));
        waitForAvatar(v, url);
    }

    /** The picker's result as PictureSelector packs it. */
    private static Intent picked(LocalMedia media) {
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    /** Waits until the avatar view shows the (one-colour) image at the url. */
    private static void waitForAvatar(View root, String url) throws Exception {
        // Takes the reference colour at pixel (1, 1) of the url's image, masking off alpha with
        // 0xffffff. It then waits until the view holds a BitmapDrawable of that colour, so a
        // placeholder or any other drawable type keeps it waiting.
        int rgb = ImageIO.read(new java.net.URL(url)).getRGB(1, 1) & 0xffffff;
        ImageView img = root.findViewById(R.id.img_avatar);
        waitFor(() -> {
            if (!(img.getDrawable() instanceof BitmapDrawable)) return false;
            Bitmap b = ((BitmapDrawable) img.getDrawable()).getBitmap();
            return (b.getPixel(1, 1) & 0xffffff) == rgb;
        });
    }

    @Test
    public void voluntaryPasswordChangeChecksFieldsAndLogsOut() throws Exception {
        MainActivity main = login("10001", "Pass@123");
        mine(main).getView().findViewById(R.id.layout_change_psw).performClick();
        ChangePswActivity psw = next(main, ChangePswActivity.class);
        assertEquals(View.VISIBLE, psw.findViewById(R.id.layout_psw).getVisibility());
        // Each commit shows the toast for the first missing or wrong field: old password, new
        // password, the repeat, then a mismatch between the two.
        click(psw, R.id.btn_commit);
        assertEquals(str(R.string.input_old_psw), lastToast());
        type(psw, R.id.et_change_password, "Wrong@1");
        click(psw, R.id.btn_commit);
        assertEquals(str(R.string.input_new_psw), lastToast());
        type(psw, R.id.et_change_new_password, "New@4567");
        click(psw, R.id.btn_commit);
        assertEquals(str(R.string.input_agin_new_psw), lastToast());
        type(psw, R.id.et_change_again_new_password, "New@4568");
        click(psw, R.id.btn_commit);
        assertEquals(str(R.string.Inconsistent_passwords), lastToast());

        // a wrong old password: the server refuses
        type(psw, R.id.et_change_again_new_password, "New@4567");
        click(psw, R.id.btn_commit);
        // A complete form first shows a popup with the iam_tip text, and only tv_ok sends the
        // change.
        assertEquals(str(R.string.iam_tip), text(popup().getContentView(), R.id.tv_tpi));
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "原密码错误".equals(lastToast()));
        // After the server refuses, the password stored on the server is unchanged.
        assertEquals("Pass@123", server.user("10001").password);

        type(psw, R.id.et_change_password, "Pass@123");
        click(psw, R.id.btn_commit);
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "密码修改成功".equals(lastToast()));
        // Success stores the new password on the server, opens the login screen, finishes both
        // activities and clears the token.
        assertEquals("New@4567", server.user("10001").password);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(psw).getNextStartedActivity().getComponent().getClassName());
        assertTrue(psw.isFinishing() && main.isFinishing());
        assertEquals("", SpUtils.getToken(psw));
        drainStarted();
        // After clearing the started activities, logging in with the new password must succeed.
        login("10001", "New@4567");
    }

    @Test
    public void forcedPasswordChangeAfterFirstLoginOffersFingerprint() {
        MainActivity main = login("10002", "Init@123");
        mine(main).getView().findViewById(R.id.layout_change_psw).performClick();
        ChangePswActivity psw = next(main, ChangePswActivity.class);
        // Account 10002 must change its password, so the old-password row is GONE and only the new
        // password, entered twice, is needed.
        assertEquals(View.GONE, psw.findViewById(R.id.layout_psw).getVisibility());
        type(psw, R.id.et_change_new_password, "Mine@2024");
        type(psw, R.id.et_change_again_new_password, "Mine@2024");
        click(psw, R.id.btn_commit);
        // The stored flag turning to no marks success, after which a popup offers fingerprint
        // login.
        waitFor(() -> "no".equals(SpUtils.getMustChangePsw(psw)));
        assertEquals("Mine@2024", server.user("10002").password);
        assertTrue(popup().isShowing());
        assertEquals(str(R.string.views_open_fingerprint), text(popup().getContentView(), R.id.tv_ok));
    }

    @Test
    public void versionShowsTheManifestVersionName() {
        MainActivity main = login("10001", "Pass@123");
        mine(main).getView().findViewById(R.id.layout_version).performClick();
        VersionActivity version = next(main, VersionActivity.class);
        assertEquals("当前版本：1.0.0", text(version.getWindow().getDecorView(), R.id.text_version));
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // not newer: nothing shows
        login("10001", "Pass@123");
        // With the server's version not newer, the update check finishes without showing any alert
        // dialog.
        idleNet();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raising the server's versionId to 2 makes the next start offer the update, with the
        // server's description as the dialog message.
        server.appVersion.versionId = 2;
        drainStarted();
        MainActivity main = login("10001", "Pass@123");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(server.appVersion.description, shadowOf(dialog).getMessage().toString());
        // The positive button starts the download.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // the device starts FileDownloader's service in the app's process
        Application app = RuntimeEnvironment.getApplication();
        runDownloadService();
        ShadowActivity.IntentForResult[] ask = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            idleFor(10); // FileDownloader posts to the UI 10 ms later
            ask[0] = shadowOf(main).getNextStartedActivityForResult(); // permission requests are passed over
            return ask[0] != null && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(ask[0].intent.getAction());
        });
        // The request for the unknown-sources settings screen uses request code 300.
        assertEquals(300, ask[0].requestCode);

        // Install permission is granted before the settings result returns, so the activity then
        // goes on to start the installer.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(ask[0].intent, Activity.RESULT_OK, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        // The install intent is ACTION_VIEW with the APK MIME type, and the file it points to
        // holds the downloaded body.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("APK 1.0.0", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()),
                StandardCharsets.UTF_8));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        MainActivity main = login("10001", "Pass@123");
        // Places a file in a subfolder of the cache dir, one in the external cache dir and one
        // under MyApp.CACHE_ROOT_CACHE_DIR, creating each parent folder first.
        File cache = new File(main.getCacheDir(), "a/b.txt");
        File ext = new File(main.getExternalCacheDir(), "c.txt");
        File own = new File(MyApp.CACHE_ROOT_CACHE_DIR, "DongFeng.apk");
        for (File f : new File[]{cache, ext, own}) {
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[]{1});
        }
        mine(main).getView().findViewById(R.id.layout_clear_cache).performClick();
        waitFor(() -> "已清除缓存".equals(lastToast()));
        // Clearing empties both cache dirs but keeps the dirs themselves, while
        // MyApp.CACHE_ROOT_DIR is deleted whole.
        assertFalse(cache.getParentFile().exists() || ext.exists());
        assertTrue(main.getCacheDir().exists() && main.getExternalCacheDir().exists());
        assertFalse(new File(MyApp.CACHE_ROOT_DIR).exists());
    }
}
