package com.ralsadex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.device.ApiClient;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.util.FileMd5Utils;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Servers;

/**
 * Account screens from their entries: password and third-party login from the Me tab, register with an SMS code,
 * forgotten password, change of the bound phone; and the input checks they make before asking the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Servers servers;
    private Application app;

    @Before
    public void startServers() throws Exception {
        servers = start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    /** Stand-in servers with the app pointed at them, signed out. */
    static Servers start() throws Exception {
        Servers servers = Servers.start();
        SessionHolder.initialize(RuntimeEnvironment.getApplication());
        AppDriver.pointAt(servers);
        // These are static fields. Resetting them keeps a user or client left by earlier code out
        // of this test.
        ApiConstants.currentUser = null;
        ApiConstants.apiClient = new ApiClient();
        return servers;
    }

    /** As start(), then signed in on the login screen as the seed's user 10001. */
    static Servers startSignedIn() throws Exception {
        Servers servers = start();
        Activity login = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
        // Cleared so the caller's next() sees only the activities it starts itself.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return servers;
    }

    static void await(BooleanSupplier done) {
        // Checks done between AppDriver.idle(20) calls for up to 20 seconds, then fails with
        // "timed out".
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            AppDriver.idle(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The activity that the app started last, created from its intent. */
    Activity next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails when nothing was started since the last clear or read.
        assertNotNull(intent);
        return AppDriver.start(intent);
    }

    /** The Me tab of the home screen, as the user opens it. */
    static Activity meTab() {
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_home_tab_me).performClick();
        AppDriver.idle(50);
        return main;
    }

    @Test
    public void passwordLoginFromMeTabStoresSessionAndUserInfo() {
        meTab().findViewById(R.id.me_header).performClick();
        LoginActivity login = (LoginActivity) next();
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);

        // A login turns debugMode on. loginIgnoresAnEmptyField checks that it stays off without
        // one.
        assertTrue(MyApplication.getInstance().debugMode);
        assertEquals("10001", SessionHolder.userId);
        assertEquals("橙子", ApiConstants.currentUser.nickname);
        assertEquals(1, shadowOf(login).getResultCode());
        // A token in the server store shows the login reached the server, not only local state.
        assertNotNull(servers.store().users.get("10001").get("token"));
    }

    @Test
    public void thirdPartyLoginHandsTheResultBackToTheAskingScreen() {
        // ACTION and RESID must come back unchanged in the result intent.
        Intent ask = new Intent(app, LoginActivity.class).putExtra("ACTION", "LIKE").putExtra("RESID", "501");
        LoginActivity login = (LoginActivity) AppDriver.start(ask);
        login.findViewById(R.id.iv_login_qq).performClick();
        await(login::isFinishing);

        // Set by the QQ button's login path.
        assertEquals(2, ApiConstants.apiClient.loginType);
        Intent result = shadowOf(login).getResultIntent();
        assertEquals("LIKE", result.getStringExtra("ACTION"));
        assertEquals("501", result.getStringExtra("RESID"));
        Map<String, String> user = servers.store().users.get(SessionHolder.userId);
        // The server records the third-party identity with a "QQ:" prefix.
        assertTrue(user.get("trd").startsWith("QQ:"));
        // the next start logs in to the same account and goes on
        Activity top = AppDriver.runUntil(AppDriver.launch(), 20000, a -> !(a instanceof SplashActivity));
        assertFalse(top instanceof SplashActivity);
        // The same uid shows that the stored third-party login was reused and no new account was
        // made.
        assertEquals(user.get("uid"), SessionHolder.userId);
    }

    @Test
    public void registerWithSmsCodeThenLogsIn() {
        meTab().findViewById(R.id.me_header).performClick();
        Activity login = next();
        login.findViewById(R.id.tv_login_register).performClick();
        Activity reg = next();
        type(reg, R.id.et_phonenumber, "13900000009");
        reg.findViewById(R.id.btn_regph_getcode).performClick();
        await(() -> servers.store().smsCodes.containsKey("13900000009"));
        // The code is read from what the server sent, so the test relies on no fixed value.
        type(reg, R.id.et_verifycode, servers.store().smsCodes.get("13900000009")[0]);
        type(reg, R.id.et_password, "abc123");
        type(reg, R.id.et_nickname, "新人");
        reg.findViewById(R.id.btn_regph_agree).performClick();
        await(() -> ApiConstants.currentUser != null && login.isFinishing());

        Map<String, String> user = servers.store().userByLogin("13900000009");
        assertEquals("新人", user.get("nickname"));
        // The server stores the password as "MD5:" plus the MD5 of the plain text.
        assertEquals("MD5:" + FileMd5Utils.md5("abc123"), user.get("password"));
        assertTrue(MyApplication.getInstance().debugMode);
        assertEquals(user.get("uid"), SessionHolder.userId);
    }

    @Test
    public void registerChecksEachFieldBeforeAskingTheServer() {
        Activity reg = AppDriver.start(new Intent(app, RegUserActivity.class));
        // Each check shows its toast and stops before any request. They run in this order: phone
        // (10 digits here), code (5), password (5), nickname (empty).
        type(reg, R.id.et_phonenumber, "1390000000");
        reg.findViewById(R.id.btn_regph_getcode).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_phonenumber, "13900000008");
        type(reg, R.id.et_verifycode, "12345");
        reg.findViewById(R.id.btn_regph_agree).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_verifycode, "123456");
        type(reg, R.id.et_password, "12345");
        reg.findViewById(R.id.btn_regph_agree).performClick();
        assertEquals("请输入6-15位数字或英文密码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_password, "123456");
        reg.findViewById(R.id.btn_regph_agree).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_nickname, "x");
        reg.findViewById(R.id.ib_regph_agree).performClick();
        // Cleared so that null below means the last submit showed no toast.
        ShadowToast.reset();
        reg.findViewById(R.id.btn_regph_agree).performClick();
        AppDriver.idle(300);
        assertNull(ShadowToast.getTextOfLatestToast());
        // No account exists for this number, so no register request got through.
        assertNull(servers.store().userByLogin("13900000008"));
    }

    @Test
    public void loginIgnoresAnEmptyField() {
        LoginActivity login = (LoginActivity) AppDriver.start(new Intent(app, LoginActivity.class));
        type(login, R.id.et_username, "13800000001");
        // The password is left empty.
        login.findViewById(R.id.btn_login).performClick();
        AppDriver.idle(300);
        assertFalse(login.isFinishing());
        assertFalse(MyApplication.getInstance().debugMode);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() {
        LoginActivity login = (LoginActivity) AppDriver.start(new Intent(app, LoginActivity.class));
        type(login, R.id.et_username, "13800000001");
        // The phone typed here carries over. The forget screen sends the code without it being
        // typed again.
        login.findViewById(R.id.tv_login_forgetpwd).performClick();
        Activity forget = next();
        forget.findViewById(R.id.get_phone_vcode).performClick();
        await(() -> servers.store().smsCodes.containsKey("13800000001"));
        // A wrong code is refused before any reset request.
        type(forget, R.id.find_phoneverifycode, "12345");
        forget.findViewById(R.id.find_pwd_submit).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.find_phoneverifycode, servers.store().smsCodes.get("13800000001")[0]);
        type(forget, R.id.new_pwd, "newpass1");
        forget.findViewById(R.id.find_pwd_submit).performClick();
        await(forget::isFinishing);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("MD5:" + FileMd5Utils.md5("newpass1"), servers.store().users.get("10001").get("password"));
    }

    @Test
    public void userAgreementOpensFromRegister() {
        // Set before the screen opens. The web view must load exactly this URL.
        MyApplication.getInstance().setAnchor(servers.store().base + "/web/agreement.html");
        Activity reg = AppDriver.start(new Intent(app, RegUserActivity.class));
        reg.findViewById(R.id.ib_regph_statement).performClick();
        Activity statement = next();
        assertTrue(AppDriver.texts(statement).contains("使用协议"));
        assertEquals(servers.store().base + "/web/agreement.html",
                shadowOf((android.webkit.WebView) statement.findViewById(R.id.webview_id)).getLastLoadedUrl());
    }

    @Test
    public void thirdPartyUserBindsAPhoneWhenSigningIn() {
        LoginActivity login = (LoginActivity) AppDriver.start(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.iv_login_wechat).performClick();
        await(login::isFinishing);
        // Drops the activities the login started, so next() below finds the sign-in screen.
        shadowOf(app).clearNextStartedActivities();
        meTab().findViewById(R.id.me_signin).performClick();
        // The sign-in screen starts asynchronously after the tap.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity signin = next();
        signin.findViewById(R.id.sign_button).performClick();
        // For this WeChat user the sign button leads to a notice, then to the bind screen.
        Activity notice = next();
        notice.findViewById(R.id.sign_notice_bind).performClick();
        Activity bind = next();
        assertEquals("绑定手机", ((android.widget.TextView) bind.findViewById(R.id.feedback_name)).getText().toString());
        type(bind, R.id.find_phone, "13600000006");
        bind.findViewById(R.id.get_phone_vcode).performClick();
        await(() -> servers.store().smsCodes.containsKey("13600000006"));
        type(bind, R.id.find_phoneverifycode, servers.store().smsCodes.get("13600000006")[0]);
        bind.findViewById(R.id.find_pwd_submit).performClick();
        await(bind::isFinishing);

        assertEquals("绑定手机成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13600000006", servers.store().users.get(SessionHolder.userId).get("phone"));
    }
}
