/*
 * Drives the login screen, the first-login agreement popup, the token-failure dialog and log-out
 * from the mine tab against the portal server held in server. Each test checks what its flow
 * leaves in SpUtils, on that server's user records and in the push service's alias list.
 * Activities are built with Robolectric and driven through the inherited type, click and next
 * helpers. Tests share the server's user records, so firstLoginAgreementAgreeOrDisagree sets
 * isFirstLogin back to 1 itself before its second login.
 */
package com.jalmetec.dongfeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmetec.dongfeng.ui.login.activity.AgreementActivity;
import com.jalmetec.dongfeng.ui.login.activity.LoginActivity;
import com.jalmetec.dongfeng.util.SpUtils;
import com.jalmetec.dongfeng.view.dialog.TokenFailureDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Issue 4: log in (J04), agreement (J11), session expiry (J30), log out (J29). */
public class LoginTest extends PortalTest {

    /** The user has granted storage: no system permission screen in the way. */
    @Before
    public void grantStorage() {
        // Grants both storage permissions on the shadow application before each test, so
        // permission checks made by the activities pass without a request being shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Reads the push service's alias list synchronously: the callback writes into a one-slot array
     * that the anonymous class captures, and the slot is returned right after listAliases returns.
     * If the service has not called back by then, the result is null. A failure callback throws,
     * which fails the test with the service's message.
     */
    private static String aliases() {
        String[] out = new String[1];
        MyApp.mPushService.listAliases(new com.alibaba.sdk.android.push.CommonCallback() {
            @Override
            public void onSuccess(String s) {
                out[0] = s;
            }

            @Override
            public void onFailed(String code, String msg) {
                throw new AssertionError(msg);
            }
        });
        return out[0];
    }


    /**
     * Clicks the ClickableSpan that covers the first character of title in the TextView's text,
     * which must be a Spanned or the cast throws. Exactly one span must cover that character, so a
     * title that has no link, or has two, fails the test.
     */
    private static void clickSpan(TextView tv, String title) {
        Spanned text = (Spanned) tv.getText();
        int at = text.toString().indexOf(title);
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(tv);
    }

    /** Logs the user in on another device, as the portal sees it. */
    private static void loginElsewhere(String account, String password) throws Exception {
        // Account and password are each Base64-encoded from their UTF-8 bytes, so account 10001
        // goes out as MTAwMDE=, and markFlag is android.
        Base64.Encoder b64 = Base64.getEncoder();
        String body = "{\"userAccount\":\"" + b64.encodeToString(account.getBytes(StandardCharsets.UTF_8))
                + "\",\"password\":\"" + b64.encodeToString(password.getBytes(StandardCharsets.UTF_8))
                + "\",\"markFlag\":\"android\"}";
        // The login is posted synchronously and the response is closed unread, because only its
        // effect on the server matters. In staleOrUnknownTokenShowsTokenFailure this new login is
        // what makes the app's stored token stale.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/authority-management-service/authApp/appPasswordLogin")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close();
    }

    /**
     * The account is typed with spaces around it, and every stored value is expected as 10001, so
     * the input must be trimmed before it is sent and stored.
     */
    @Test
    public void loginStoresUserAndPrefillsNextVisit() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_user, " 10001 ");
        type(login, R.id.et_login_password, "Pass@123");
        click(login, R.id.btn_login);
        // next returns the activity that login started. login must also finish, so that back from
        // the main screen does not return to it.
        MainActivity main = next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(server.user("10001").token, SpUtils.getToken(main));
        assertEquals("10001", SpUtils.getLoginNum(main));
        assertEquals("10001", SpUtils.getUserAccount(main));
        assertEquals("张伟", SpUtils.getUserName(main));
        assertEquals("no", SpUtils.getMustChangePsw(main));
        assertEquals("iam", SpUtils.getUserFlag(main));
        assertEquals("zhangwei@example.com", SpUtils.getEmail(main));
        assertEquals("13800000001", SpUtils.getMobilePhone(main));
        assertEquals("110101199001011234", SpUtils.getNationalIdentifier(main));
        // After login, the push service lists the account number as its only alias.
        assertEquals("10001", aliases());
        // a recreated main screen (rotation, restore) holds one home tab, not the old one as well
        MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        // Counts the fragments placed in the container. A count of two would mean that the
        // restored fragment and a newly added one both sit there.
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.container).count());

        // A fresh login screen reads the stored account back into the user field and shows
        // layout_more_login.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("10001", ((TextView) again.findViewById(R.id.et_login_user)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_more_login).getVisibility());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        // Checks the validation order: both fields empty, then only the account empty, then a
        // password of spaces. Each case gives its own toast.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login);
        assertEquals("请输入账号及密码", lastToast());
        type(login, R.id.et_login_password, "Pass@123");
        click(login, R.id.btn_login);
        assertEquals("请输入账号", lastToast());
        type(login, R.id.et_login_user, "10001");
        type(login, R.id.et_login_password, "   ");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", lastToast());
        // Runs pending main-looper work, so that any request the blank-password click queued would
        // have reached the server before its token is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // No token on the server's record proves that none of the refused attempts logged in.
        assertNull(server.user("10001").token);

        type(login, R.id.et_login_password, "wrong");
        click(login, R.id.btn_login);
        // A wrong password does reach the server, and its answer arrives asynchronously, so the
        // test waits for the error toast instead of reading it at once.
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        assertNull(server.user("10001").token);
        // On refusal the login screen stays open, starts no activity and leaves the stored token
        // empty.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals("", SpUtils.getToken(login));
    }

    @Test
    public void firstLoginAgreementAgreeOrDisagree() {
        // Account 10002 starts on a first login, so the agreement popup appears once the main
        // screen is up.
        MainActivity main = login("10002", "Init@123");
        waitFor(() -> popup() != null && popup().isShowing());
        TextView content = popup().getContentView().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("人事共享服务中心《用户服务协议》和《隐私政策》。"));

        // Tapping the privacy-policy link opens AgreementActivity, whose title and WebView HTML
        // come from that document.
        clickSpan(content, "隐私政策");
        AgreementActivity doc = next(main, AgreementActivity.class);
        assertEquals("隐私政策", ((TextView) doc.findViewById(R.id.tv_title)).getText().toString());
        String html = shadowOf((android.webkit.WebView) doc.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("我们仅为提供服务收集必要的个人信息。"));

        // back does not close it: the user must agree or disagree
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // Injects both the down and the up event, so a full back press reaches the window.
            InstrumentationRegistry.getInstrumentation().getUiAutomation()
                    .injectInputEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK), true);
        }
        assertTrue(popup().isShowing());
        // Agreeing closes the popup, the server records the first login as done, and the stored
        // must-change-password flag stays no.
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> !popup().isShowing());
        assertEquals("no", SpUtils.getMustChangePsw(main));
        assertEquals("no", server.user("10002").isFirstLogin);

        // disagree: a user still on a first login is logged out
        server.user("10002").isFirstLogin = "1";
        main = login("10002", "Init@123");
        // A one-slot array lets the lambda keep the popup it saw, so the test still holds this
        // second popup after it is dismissed.
        PopupWindow[] second = {null};
        waitFor(() -> (second[0] = popup()) != null && second[0].isShowing());
        // Disagreeing returns to the login screen, finishes main, clears the token and leaves the
        // server's first-login flag at 1.
        second[0].getContentView().findViewById(R.id.tv_cancel).performClick();
        next(main, LoginActivity.class);
        assertFalse(second[0].isShowing());
        assertTrue(main.isFinishing());
        assertEquals("", SpUtils.getToken(main));
        assertEquals("1", server.user("10002").isFirstLogin);
    }

    @Test
    public void staleOrUnknownTokenShowsTokenFailure() throws Exception {
        MainActivity main = login("10001", "Pass@123");
        loginElsewhere("10001", "Pass@123");
        // The next request after the other login comes from the message tab, and it must bring up
        // TokenFailureDialog with the token_expire text.
        click(main, R.id.rbt_message);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TokenFailureDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.token_expire),
                ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        // back does not get past it
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        // Confirming opens the login screen, closes the dialog, finishes main and clears the
        // stored token.
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
        assertEquals("", SpUtils.getToken(login));

        // a token the portal never issued: the next start meets the same dialog again
        SpUtils.saveIsFirstOpen(login, false);
        // With first-open marked done, the splash screen goes straight to MainActivity. A token
        // that the server never issued is stored, so MainActivity's first request there is
        // refused.
        SpUtils.saveToken(login, "never-issued");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, MainActivity.class);
        // Waiting for a dialog other than the earlier one proves that a new TokenFailureDialog was
        // shown, not the one already closed.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof TokenFailureDialog);
    }

    @Test
    public void logOutFromMineTab() {
        // The alias is checked before log-out, so the empty list checked at the end shows that
        // log-out removed it.
        MainActivity main = login("10001", "Pass@123");
        assertEquals("10001", aliases());
        click(main, R.id.rbt_mine);
        shadowOf(Looper.getMainLooper()).idle();
        // The mine tab must have stored user info first, so that the null check after log-out
        // shows the info was cleared.
        waitFor(() -> SpUtils.getUserInfo(main) != null);
        click(main, R.id.layout_login_out);
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        // Confirming in the popup logs out. Token, user info, avatar URL and alias all end empty,
        // while the account stays prefilled on the login screen.
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        assertFalse(popup.isShowing());
        assertTrue(main.isFinishing());
        assertEquals("", SpUtils.getToken(login));
        assertNull(SpUtils.getUserInfo(login));
        assertEquals("", SpUtils.getAvatarUrl(login));
        assertEquals("", aliases());
        assertEquals("10001", ((TextView) login.findViewById(R.id.et_login_user)).getText().toString());
    }
}
