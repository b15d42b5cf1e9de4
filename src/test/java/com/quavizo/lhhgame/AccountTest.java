/*
 * Drives the account screens end to end under Robolectric against the backend that AppTest starts.
 * Accounts are made directly at the backend with newAccount or loggedIn, and SMS codes are read
 * back with server.lastCode. meTab() must run before back, me, tap or logIn(String), because all
 * of them use the home controller it stores. submit fills a form, taps its button and checks that
 * the button was disabled until the request ended.
 */
package com.quavizo.lhhgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quavizo.lhhgame.ui.activity.BindMobileActivity;
import com.quavizo.lhhgame.ui.activity.ChangePwdActivity;
import com.quavizo.lhhgame.ui.activity.ForgetPwdActivity;
import com.quavizo.lhhgame.ui.activity.KefuActivity;
import com.quavizo.lhhgame.ui.activity.LoginActivity;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.activity.MyGiftActivity;
import com.quavizo.lhhgame.ui.activity.OrderDetailActivity;
import com.quavizo.lhhgame.ui.activity.RegisterActivity;
import com.quavizo.lhhgame.ui.activity.ZheKouActivity;
import com.quavizo.lhhgame.util.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs from the app's start: log in, register, reset and change password, bind a mobile, the me tab. */
public class AccountTest extends AppTest {
    /**
     * Raised on every mobile() call, so numbers made within one run differ.
     */
    private static int mobiles;
    /**
     * Set only by meTab(); it stays null in tests that build their screens directly.
     */
    private ActivityController<MainActivity> home;

    /** The app started, on its me tab. */
    private MainActivity meTab() {
        // Granted before the activity is built, so the screen starts with the permission already
        // held.
        grantStorage();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        click(home.get(), R.id.rb_me);
        return home.get();
    }

    /** Back on the start screen from a screen it opened, and on the me tab again. */
    private void back() {
        // Pausing and resuming the controller runs the resume path a return from another screen
        // would run, so the me tab re-reads the login state.
        home.pause().resume();
        click(home.get(), R.id.rb_me);
    }

    private View me(int id) {
        // The ids are looked up in the me fragment's own view rather than the activity's.
        return home.get().me1Fragment.getView().findViewById(id);
    }

    private String meText(int id) {
        return ((TextView) me(id)).getText().toString();
    }

    private void tap(int id) {
        me(id).performClick();
        // Idling runs the click's posted work, so a started screen or a toast can be checked
        // straight after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String mobile() {
        // First call: 10000000 + 1*7907 = 10007907, plus a remainder of nanoTime, giving an
        // 11-digit number such as 13710007907 that fits PhoneUtil's pattern; the nanoTime part
        // makes a repeat across runs unlikely.
        return "137" + (10000000 + (++mobiles) * 7907 + System.nanoTime() % 7907);
    }

    /**
     * Fills the fields (id, text, ...), taps the button and waits for the toast and the request's end; true when the
     * button was held meanwhile and is free again.
     */
    private static boolean submit(Activity screen, int button, String toast, Object... fields) {
        // fields alternates Integer ids and String texts; an odd count runs past the array and a
        // wrong type fails the cast.
        for (int i = 0; i < fields.length; i += 2) {
            type(screen, (Integer) fields[i], (String) fields[i + 1]);
        }
        View b = screen.findViewById(button);
        b.performClick();
        // Read before the looper runs, so it sees whether the click disabled the button while the
        // request is out.
        boolean held = !b.isEnabled();
        waitFor(() -> toast.equals(toast()));
        // Waits for the request's end, which re-enables the button, before the final check.
        settle();
        return held && b.isEnabled();
    }

    /** Logs in through the me tab's name and comes back to the me tab. */
    private void logIn(String name) {
        tap(R.id.tv_username);
        // Tapping the name of a logged-out user opens the login screen.
        logIn(next(home.get(), LoginActivity.class), name, "secret1");
        back();
    }

    @Test
    public void logsInFromTheMeTab() throws Exception {
        String name = newAccount();
        meTab();
        assertEquals("点我登陆吧！", meText(R.id.tv_username));
        tap(R.id.tv_username);
        LoginActivity login = next(home.get(), LoginActivity.class);
        // A wrong password shows the error toast, and the button is held and then freed; the user
        // stays logged out and the screen stays open.
        assertTrue(submit(login, R.id.btn_login, "密码错误", R.id.et_account, name, R.id.et_pwd, "wrong12"));
        assertFalse(UserUtil.isLogin() || login.isFinishing());
        // The same login screen is reused after the failed try.
        logIn(login, name, "secret1");
        assertEquals(name, UserUtil.getUser().getUsername());
        back();
        assertEquals(name, meText(R.id.tv_username));
        // newAccount names are mobile numbers, so a fresh account already counts as bound.
        assertEquals("已绑定", meText(R.id.tv_bind));
        assertEquals("0.00", meText(R.id.tv_ptb));
        assertEquals(View.VISIBLE, me(R.id.btn_login_logout).getVisibility());
    }

    @Test
    public void registersWithAnSmsCodeFromTheHomeTab() {
        // Starts from the home tab's login button without meTab, so the helpers that use home are
        // not available here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_btn_login);
        LoginActivity login = next(main, LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        // Opening registration finishes the login screen.
        assertTrue(login.isFinishing());
        String mobile = mobile();
        submit(register, R.id.btn_code, "短信验证码已发送至" + mobile, R.id.et_account, mobile);
        // After the code is sent, the button stays disabled with a countdown whose label ends in
        // "s".
        assertFalse(register.findViewById(R.id.btn_code).isEnabled());
        assertTrue(text(register, R.id.btn_code).endsWith("s"));
        String code = server.lastCode(mobile);
        // Prefixing "0" makes the code wrong: the backend rejects it, the button is released and
        // nobody is logged in.
        assertTrue(submit(register, R.id.btn_register, "验证码错误",
                R.id.et_pwd, "secret1", R.id.et_pwd2, "secret1", R.id.et_code, "0" + code));
        assertFalse(UserUtil.isLogin());
        type(register, R.id.et_code, code);
        click(register, R.id.btn_register);
        // With the right code, registering logs the user in directly.
        waitFor(UserUtil::isLogin);
        assertEquals(mobile, UserUtil.getUser().getUsername());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping the dialog's iv view closes it and finishes the register screen.
        dialog.findViewById(R.id.iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(register.isFinishing());
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        String name = newAccount();
        meTab();
        // The avatar also opens the login screen for a logged-out user.
        tap(R.id.iv_user);
        LoginActivity login = next(home.get(), LoginActivity.class);
        click(login, R.id.tv_forget);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        // The account name is a mobile number, so the reset code goes to that name.
        submit(forget, R.id.btn_code, "短信验证码已发送至" + name, R.id.et_mobile, name);
        type(forget, R.id.et_code, server.lastCode(name));
        type(forget, R.id.et_new_pwd1, "secret2");
        type(forget, R.id.et_new_pwd2, "secret2");
        click(forget, R.id.btn_reset);
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功！请您重新登录。", toast());
        back();
        tap(R.id.tv_username);
        login = next(home.get(), LoginActivity.class);
        // After the reset the old password is refused, and the new one logs in.
        submit(login, R.id.btn_login, "密码错误", R.id.et_account, name, R.id.et_pwd, "secret1");
        logIn(login, name, "secret2");
    }

    @Test
    public void bindsAMobileToAnAccountWithout() throws Exception {
        // Prefixing "player" makes the name something other than a mobile number, so the account
        // is registered without a code and starts with no bound mobile.
        String name = "player" + mobile();
        post("api", "register", "username", name, "device", "test", "password", "secret1", "password1", "secret1");
        meTab();
        logIn(name);
        assertEquals("未绑定", meText(R.id.tv_bind));
        tap(R.id.tv_bind);
        BindMobileActivity bind = next(home.get(), BindMobileActivity.class);
        String mobile = mobile();
        submit(bind, R.id.tv_yzms, "短信验证码已发送至" + mobile, R.id.et_phone, mobile);
        type(bind, R.id.et_yzm, server.lastCode(mobile));
        click(bind, R.id.btn_commit);
        waitFor(bind::isFinishing);
        assertEquals("绑定手机号码成功!", toast());
        assertEquals(mobile, UserUtil.getUser().getMob());
        back();
        assertEquals("已绑定", meText(R.id.tv_bind));
        // Once a mobile is bound, tapping again only shows a toast and starts no screen.
        tap(R.id.tv_bind);
        assertEquals("您已绑定手机!无需重新绑定.", toast());
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void changesThePasswordThenLogsInAgain() throws Exception {
        // Logged in through a separate login screen before meTab, so the me tab starts out logged
        // in.
        String name = loggedIn();
        meTab();
        tap(R.id.tv_changepwd);
        ChangePwdActivity change = next(home.get(), ChangePwdActivity.class);
        type(change, R.id.et_pwd_old, "secret1");
        type(change, R.id.et_pwd, "secret2");
        type(change, R.id.et_pwd2, "secret2");
        click(change, R.id.btn_commit);
        waitFor(change::isFinishing);
        assertEquals("密码更改成功！请您重新登录。", toast());
        assertFalse(UserUtil.isLogin());
        // After a password change the user is logged out and the login screen opens with the
        // account already filled in.
        LoginActivity login = next(change, LoginActivity.class);
        assertEquals(name, text(login, R.id.et_account));
        // Only the password is typed; the prefilled account is kept, and the old password is
        // refused.
        submit(login, R.id.btn_login, "密码错误", R.id.et_pwd, "secret1");
        logIn(login, name, "secret2");
        assertTrue(UserUtil.isLogin());
    }

    @Test
    public void logsOutOnlyOnConfirm() throws Exception {
        loggedIn();
        meTab();
        tap(R.id.btn_login_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button only closes the dialog and keeps the user logged in; the negative
        // button logs out.
        assertEquals("我再想想", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(UserUtil.isLogin());
        tap(R.id.btn_login_logout);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("立即退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(UserUtil.getUser());
        assertEquals("点我登陆吧！", meText(R.id.tv_username));
        assertEquals(View.GONE, me(R.id.btn_login_logout).getVisibility());
    }

    @Test
    public void meTabEntriesOpenTheirScreens() throws Exception {
        MainActivity main = meTab();
        // The version text is read from the me tab while still logged out.
        assertEquals("当前版本：1.0", meText(R.id.tv_version));
        for (int id : new int[]{R.id.tv_gift, R.id.tv_order_detail, R.id.tv_zksm, R.id.tv_changepwd}) {
            // Reset so that toast() reports this tap's toast rather than an identical one from the
            // previous pass.
            ShadowToast.reset();
            tap(id);
            assertEquals("您还没有登录,请登录后重试...", toast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // The bind entry has its own logged-out message, and the support entry opens even without
        // a login.
        tap(R.id.tv_bind);
        assertEquals("请您登录后重试...", toast());
        tap(R.id.tv_kefu);
        next(main, KefuActivity.class);
        // logIn(String) works here because meTab() set home at the start.
        logIn(newAccount());
        tap(R.id.tv_gift);
        next(main, MyGiftActivity.class);
        tap(R.id.tv_order_detail);
        next(main, OrderDetailActivity.class);
        tap(R.id.tv_zksm);
        next(main, ZheKouActivity.class);
        tap(R.id.tv_mygame);
        // My-games switches to a fragment inside the main screen rather than starting a new
        // screen.
        assertTrue(main.myGameFragment.isVisible());
    }

    @Test
    public void loginChecksItsFields() {
        // Built directly, so the checks run with no home controller.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A 5-character account is refused and only the account field is cleared.
        submit(login, R.id.btn_login, "您输入至少6位字符的账号!", R.id.et_account, "abc12", R.id.et_pwd, "secret1");
        assertEquals("", text(login, R.id.et_account));
        assertEquals("secret1", text(login, R.id.et_pwd));
        // " abc12 " is 7 characters with its spaces but 5 without them; it is refused, so the
        // password is trimmed before its length check, and the field is cleared.
        submit(login, R.id.btn_login, "您输入6-30位字符的密码!", R.id.et_account, " nobody1 ", R.id.et_pwd, " abc12 ");
        assertEquals("", text(login, R.id.et_pwd));
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerChecksItsFields() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // "player1" is not a mobile number, so no code is sent and lastCode stays null.
        submit(register, R.id.btn_code, "请输入正确的手机号码!", R.id.et_account, "player1");
        assertNull(server.lastCode("player1"));
        // The local checks run in order (password length, confirmation length, match), and each
        // submit fixes only the field that failed.
        submit(register, R.id.btn_register, "您输入6-30位字符的密码!", R.id.et_pwd, "abc12");
        submit(register, R.id.btn_register, "您输入6-30位字符的确认密码!", R.id.et_pwd, "secret1", R.id.et_pwd2, "");
        submit(register, R.id.btn_register, "您两次输入的密码不一致!请重新输入.", R.id.et_pwd2, "secret2");
        // A mismatch clears both password fields.
        assertEquals("", text(register, R.id.et_pwd) + text(register, R.id.et_pwd2));
        click(register, R.id.btn_goLogin);
        next(register, LoginActivity.class);
        assertTrue(register.isFinishing());
    }

    @Test
    public void resetAndChangeCheckTheirFields() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        submit(forget, R.id.btn_reset, "请输入正确的用户名！", R.id.et_mobile, "13712");
        // A 3-character code fails the local check before any request is sent.
        submit(forget, R.id.btn_reset, "请输入正确的验证码！", R.id.et_mobile, newAccount(), R.id.et_code, "123");
        submit(forget, R.id.btn_reset, "请输入6-18位的密码！", R.id.et_code, "000000", R.id.et_new_pwd1, "abc");
        submit(forget, R.id.btn_reset, "两次输入的密码不一致.", R.id.et_new_pwd1, "secret2", R.id.et_new_pwd2, "secret3");
        // "x00000" passes every local check and is refused by the backend, so the screen stays
        // open.
        submit(forget, R.id.btn_reset, "验证码错误", R.id.et_code, "x00000", R.id.et_new_pwd2, "secret2");
        assertFalse(forget.isFinishing());

        // The change-password screen needs a logged-in user.
        loggedIn();
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        submit(change, R.id.btn_commit, "请输入6-16位的密码.", R.id.et_pwd_old, "secret1", R.id.et_pwd, "abc", R.id.et_pwd2, "abc");
        // A new password equal to the old one is refused before any request is sent.
        submit(change, R.id.btn_commit, "新密码不能与旧密码一致.", R.id.et_pwd, "secret1", R.id.et_pwd2, "secret1");
        // A wrong old password is refused by the backend, and the user stays logged in.
        submit(change, R.id.btn_commit, "原密码错误", R.id.et_pwd_old, "wrong12", R.id.et_pwd, "secret2", R.id.et_pwd2, "secret2");
        assertTrue(UserUtil.isLogin());
        assertFalse(change.isFinishing());
    }
}
