/*
 * Robolectric tests of password recovery and of opening a push notice, built on helpers and the
 * fake server inherited from PortalTest. Password recovery is covered in two flows: everything on
 * ForgetPswActivity, and the older NextStepForgetPswActivity followed by CommitPswActivity. The
 * two successful runs check the password stored on the server, then that login works with the new
 * password and fails with the old one. Popups are driven through Robolectric's latest popup
 * window, and toasts are awaited because answers arrive from the server asynchronously.
 */
package com.jalmetec.dongfeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalmetec.dongfeng.alipush.AliPushActivity;
import com.jalmetec.dongfeng.ui.login.activity.CommitPswActivity;
import com.jalmetec.dongfeng.ui.login.activity.ForgetPswActivity;
import com.jalmetec.dongfeng.ui.login.activity.LoginActivity;
import com.jalmetec.dongfeng.ui.login.activity.NextStepForgetPswActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import cn.iwgang.countdownview.CountdownView;

public class ForgetPswTest extends PortalTest {

    /** Checks the radio button (if any) in the popup showing now, then taps the given button. */
    private static void popup(int radio, int button) {
        // Only the most recently shown popup is searched, so a test must act on it before another
        // popup opens.
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A radio of 0 means nothing is checked, which is used to confirm a popup without choosing
        // anything.
        if (radio != 0) v.findViewById(radio).performClick();
        // performClick returns true only when a click listener is set, so this also catches a
        // button with no handler.
        assertTrue(v.findViewById(button).performClick());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into et_content, then moves focus on, which runs the server lookup. */
    private static void enterAccount(ForgetPswActivity a, String input) {
        // Focus has to be gained here for the later move to another field to count as a focus
        // change.
        assertTrue(a.findViewById(R.id.et_content).requestFocus());
        type(a, R.id.et_content, input);
        a.findViewById(R.id.et_new_psw).requestFocus();
    }

    private static void expectToast(Activity a, int id, String toast) {
        click(a, id);
        // The toast follows a server round trip, so it is awaited rather than checked right after
        // the click.
        waitFor(() -> toast.equals(lastToast()));
    }

    private static void loginFails(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_user, account);
        type(login, R.id.et_login_password, password);
        expectToast(login, R.id.btn_login, "账号或密码错误");
        Intent i = shadowOf(login).peekNextStartedActivity();
        // A failed login must start no activity; an intent without a component is also accepted.
        assertTrue(String.valueOf(i), i == null || i.getComponent() == null);
    }

    /** J06: forgot password from the login screen, by employee number. */
    @Test
    public void forgetPasswordByEmployeeNumber() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_psw);
        ForgetPswActivity a = next(login, ForgetPswActivity.class);

        click(a, R.id.layout_account_type);
        // Checks the employee-number option and confirms it; the type label must then read
        // job_account.
        popup(R.id.rbt_job_account, R.id.tv_sure);
        assertEquals(a.getString(R.string.job_account), text(a, R.id.tv_account_type));
        enterAccount(a, "10001");
        String phone = server.user("10001").mobilePhone;
        // The lookup by employee number fills tv_content with that user's mobile phone, which is
        // where the code is sent.
        waitFor(() -> phone.equals(text(a, R.id.tv_content)));

        type(a, R.id.et_new_psw, "New@456");
        type(a, R.id.et_sure_new_psw, "New@456");
        click(a, R.id.tv_get_code);
        waitFor(() -> a.getString(R.string.send_verificationcode).equals(lastToast()));
        CountdownView countdown = a.findViewById(R.id.countdown);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_get_code).getVisibility());
        // More than 59000 ms left shows the countdown has only just started.
        assertTrue(countdown.getRemainTime() > 59000);

        // server.latestCode gives the last code the fake server sent to that phone.
        type(a, R.id.et_code, server.latestCode(phone));
        expectToast(a, R.id.layout_next, "密码修改成功");
        assertTrue(a.isFinishing());
        assertEquals("New@456", server.user("10001").password);

        // Advancing the main looper 61 seconds runs the countdown out, after which tv_get_code
        // must be visible again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_get_code).getVisibility());

        login("10001", "New@456");
        loginFails("10001", "Pass@123");
    }

    /** J06: each missing field stops with its toast in order; server refusals show their message. */
    @Test
    public void forgetPasswordStopsAtEachMissingField() {
        ForgetPswActivity a = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        // Validation starts with the account type: sending without one only shows a toast.
        expectToast(a, R.id.tv_get_code, "请选择账号类别");
        click(a, R.id.layout_account_type);
        // Confirming the type popup with nothing checked is refused with a toast, after which the
        // phone option is checked and confirmed.
        popup(0, R.id.tv_sure);
        waitFor(() -> "请选择发送方式".equals(lastToast()));
        popup(R.id.rbt_phone, R.id.tv_sure);
        expectToast(a, R.id.tv_get_code, "请输入手机号");

        // A phone bound to no employee leaves tv_content empty, so sending is refused for lack of
        // an employee number.
        enterAccount(a, "13999999999");
        waitFor(() -> "该手机号未绑定员工".equals(lastToast()));
        assertEquals("", text(a, R.id.tv_content));
        expectToast(a, R.id.tv_get_code, "暂无可用员工号,请联系单位管理员");

        enterAccount(a, "13800000001");
        // Looked up by phone, tv_content holds the employee number instead.
        waitFor(() -> "10001".equals(text(a, R.id.tv_content)));
        expectToast(a, R.id.tv_get_code, "请输入新密码");
        type(a, R.id.et_new_psw, "New@456");
        expectToast(a, R.id.tv_get_code, "确认新密码不能为空");
        type(a, R.id.et_sure_new_psw, "Other@789");
        // With the passwords mismatched and no code, submitting stops first at the missing code.
        expectToast(a, R.id.layout_next, "请输入验证码");

        // Sending still works with mismatched passwords; the mismatch is caught only at submit.
        expectToast(a, R.id.tv_get_code, a.getString(R.string.send_verificationcode));
        // A code prefixed with "x" is rejected before the passwords are compared.
        type(a, R.id.et_code, "x" + server.latestCode("13800000001"));
        expectToast(a, R.id.layout_next, "验证码错误");
        type(a, R.id.et_code, server.latestCode("13800000001"));
        expectToast(a, R.id.layout_next, "两次输入的密码不一致");
        // None of these refusals changes the stored password or closes the screen.
        assertEquals("Pass@123", server.user("10001").password);
        assertFalse(a.isFinishing());
        // an edited account drops the looked-up one until the next lookup
        type(a, R.id.et_content, "13800000002");
        expectToast(a, R.id.tv_get_code, "暂无可用员工号,请联系单位管理员");

        // another account type clears what was entered and looked up
        click(a, R.id.layout_account_type);
        popup(R.id.rbt_job_account, R.id.tv_sure);
        assertEquals("", text(a, R.id.et_content));
        assertEquals("", text(a, R.id.tv_content));
        expectToast(a, R.id.tv_get_code, "请输入员工号");
    }

    /** J07: the older flow, code by phone, then the new password on CommitPswActivity. */
    @Test
    public void forgetPasswordOlderFlow() {
        // Starts with the extras the previous screen would pass; the email is shown first.
        String phone = server.user("10001").mobilePhone, email = server.user("10001").email;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NextStepForgetPswActivity.class)
                .putExtra("email", email).putExtra("phone", phone).putExtra("userAccount", "10001");
        NextStepForgetPswActivity a = Robolectric.buildActivity(NextStepForgetPswActivity.class, intent).setup().get();
        assertEquals(email, text(a, R.id.tv_type_data));

        click(a, R.id.layout_send_type);
        // Choosing phone switches the shown target to the phone number and the type label to the
        // phone string.
        popup(R.id.rbt_phone, R.id.tv_sure);
        assertEquals(phone, text(a, R.id.tv_type_data));
        assertEquals(a.getString(R.string.phone), text(a, R.id.tv_type));

        // Submitting without a code is refused before any code has been sent.
        expectToast(a, R.id.layout_next, a.getString(R.string.please_input_verificationcode));
        expectToast(a, R.id.btn_down_time, a.getString(R.string.send_verificationcode));
        Button send = a.findViewById(R.id.btn_down_time);
        // Once sent, the button shows a countdown text and stops taking clicks until it ends.
        assertTrue(send.getText().toString().endsWith("秒后重新发送"));
        assertFalse(send.isClickable());

        type(a, R.id.et_verification_code, "x");
        expectToast(a, R.id.layout_next, "验证码错误");
        type(a, R.id.et_verification_code, server.latestCode(phone));
        // A correct code moves straight on to CommitPswActivity.
        click(a, R.id.layout_next);
        CommitPswActivity commit = next(a, CommitPswActivity.class);

        type(commit, R.id.et_new_psw, "New@456");
        // With only the new password filled in, submit asks for it a second time.
        expectToast(commit, R.id.layout_commit, commit.getString(R.string.input_new_psw_again));
        type(commit, R.id.et_sure_new_psw, "New@456");
        click(commit, R.id.layout_commit);
        // Submitting opens a confirm popup; pressing ok saves the password and returns to
        // LoginActivity with a success toast.
        popup(0, R.id.tv_ok);
        next(commit, LoginActivity.class);
        assertEquals("密码修改成功", lastToast());
        assertEquals("New@456", server.user("10001").password);

        login("10001", "New@456");
        loginFails("10001", "Pass@123");
    }

    /** J32: an opened notice reaches AliPushActivity, which logs its title, content and extras. */
    @Test
    public void openedPushNoticeIsLogged() throws Exception {
        ComponentName push = new ComponentName(RuntimeEnvironment.getApplication(), AliPushActivity.class);
        // getActivityInfo throws NameNotFoundException when the activity is not declared in the
        // manifest, so this also checks that it is registered.
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(push, 0);
        // Cleared so that get(0) below is the entry written by this launch.
        ShadowLog.clear();
        // extraMap is a JSON string, and the log must show it as key=value, here pendNumber=P001.
        Intent notice = new Intent().setComponent(push).putExtra("title", "审批提醒")
                .putExtra("summary", "您有新的待办").putExtra("extraMap", "{\"pendNumber\":\"P001\"}");
        Robolectric.buildActivity(AliPushActivity.class, notice).setup();
        String log = ShadowLog.getLogsForTag("AliPushActivity").get(0).msg;
        assertTrue(log, log.contains("title: 审批提醒") && log.contains("content: 您有新的待办")
                && log.contains("pendNumber=P001"));
    }
}
