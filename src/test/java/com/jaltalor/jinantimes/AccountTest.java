/*
 * Drives the whole app under Robolectric against an HTTP server started once for the class. Each
 * test walks from the launch screen to the My tab, then types and taps through real screens and
 * checks the account that AccountHelper holds. Every helper here follows a tap or a text change
 * with an AppHost run, so that posted work and server answers arrive before the next step. Codes
 * and captchas are read back from the server's record rather than guessed, and each wrong input is
 * built so that it cannot equal the real one.
 */
package com.jaltalor.jinantimes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.improve.app.AppInfoTidUtil;
import com.jaltalor.jinantimes.improve.launch.LaunchActivity;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.my.activity.ScanActivity;
import com.jaltalor.jinantimes.improve.main.my.activity.SettingActivity;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.main.my.login.LoginFingerprintActivity;
import com.jaltalor.jinantimes.improve.main.my.login.QrCodeLoginActivity;
import com.jaltalor.jinantimes.improve.main.my.login.activity.BindingChangOneActivity;
import com.jaltalor.jinantimes.improve.main.my.login.activity.BindingChangThreeActivity;
import com.jaltalor.jinantimes.improve.main.my.login.activity.BindingChangTwoActivity;
import com.jaltalor.jinantimes.improve.main.my.login.activity.ResetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account: the ways a user logs in against the stand-in server, password and phone changes, log out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {

    /**
     * Runs once, before any test in the class; every test talks to this same server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * JUnit calls this after every test, whether the test passed or failed.
     */
    @After
    public void settle() throws Exception {
        AppHost.settle();
    }

    @Before
    public void freshDevice() {
        // A static field survives between tests in the same JVM, so it is cleared to start each
        // test from no cached value.
        AppInfoTidUtil.appInfoTidUtil = null;
        AppHost.grantPermissions();
    }

    /** Screens opened so far and not followed (an update prompt) are closed. */
    private static void closeOthers() {
        // Each call pops one queued start intent. The empty loop drains the queue so that later
        // checks see only screens started after this point.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The program's start: the screen the launcher opens. */
    private static Activity start() throws Exception {
        closeOthers();
        // Runs the launch screen through its full lifecycle, then waits up to 8000 ms for the next
        // screen it starts. That screen is what the caller gets: MainActivity, or the fingerprint
        // login screen in the fingerprint test.
        return AppHost.runUntilNext(Robolectric.buildActivity(LaunchActivity.class).setup().get(), 8000);
    }

    /** The start chain up to the My tab. */
    private static Activity myTab() throws Exception {
        Activity main = start();
        assertTrue(main instanceof MainActivity);
        AppHost.run(1500);
        // Accepts the dialog shown on first start before the tab is tapped.
        AppHost.latestDialog().findViewById(R.id.bt_agree).performClick();
        AppHost.run(100);
        tap(main, R.id.rl_my);
        AppHost.run(400);
        // Drains screens opened during start-up, so the next open returns the screen that the
        // test's own tap started.
        closeOthers();
        return main;
    }

    /** The child finishes and hands its result back to the screen that started it, as Android does. */
    private static void back(Activity parent, Activity child) throws Exception {
        assertTrue(child.isFinishing());
        // receiveResult matches the child's start intent to the parent's pending request and calls
        // the parent's onActivityResult with the child's result code and data.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.run(300);
    }

    /**
     * setText fires the field's text watchers as typing would, and the short run lets the screen
     * react to them.
     */
    private static void type(Activity a, int id, String text) throws Exception {
        ((TextView) a.findViewById(id)).setText(text);
        AppHost.run(100);
    }

    private static void tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        AppHost.run(100);
    }

    /** Taps a view that opens another screen, and returns that screen once it is there. */
    private static Activity open(Activity a, int id) throws Exception {
        tap(a, id);
        // Waits up to 5 s. A null means no screen started in time, and the test fails here rather
        // than at a later step.
        Activity next = AppHost.runUntilNext(a, 5000);
        assertTrue(next != null);
        return next;
    }

    /** The code the server "texts" to mobile, once it has come. */
    private static String texted(String mobile) throws Exception {
        // Polls until the server has recorded a code for this number and fails if none comes
        // within 5 s.
        assertTrue(AppHost.runUntil(() -> AppHost.textedCode(mobile) != null, 5000));
        return AppHost.textedCode(mobile);
    }

    /** The code on the image captcha the screen shows for a mobile or uid, once it has come. */
    private static String captcha(String key) throws Exception {
        assertTrue(AppHost.runUntil(() -> AppHost.captcha(key) != null, 5000));
        return AppHost.captcha(key);
    }

    @Test
    public void phoneCodeLoginRefusesAWrongCodeThenLogsInAndTheMyTabShowsTheUser() throws Exception {
        Activity main = myTab();
        String visitor = AccountHelper.getUid();
        Activity login = open(main, R.id.tv_login_phone);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.et_login_phone, "13700000001");
        tap(login, R.id.tv_login_verification);
        String code = texted("13700000001");

        // Picks a code sure to differ from the real one: 000000, unless that is the real code, in
        // which case 000001.
        type(login, R.id.et_login_sms_code, code.equals("000000") ? "000001" : "000000");
        tap(login, R.id.tv_login);
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("验证码错误"), 5000));
        assertFalse(AccountHelper.isLogin());

        type(login, R.id.et_login_sms_code, code);
        tap(login, R.id.tv_login);
        assertTrue(AppHost.runUntil(AccountHelper::isLogin, 5000));
        assertEquals("13700000001", AccountHelper.getMobile());
        assertTrue(!visitor.equals(AccountHelper.getUid()) && AccountHelper.isTourist());
        // The login screen must have finished; its result then goes to the main screen, whose My
        // tab should show the account's nickname and user block.
        back(main, login);
        assertEquals(AccountHelper.getNikeName(), ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(main.findViewById(R.id.ll_user).isShown());
    }

    @Test
    public void repeatedCodeRequestsAskForTheImageCaptchaWhichIsChecked() throws Exception {
        myTab();
        String mobile = "13700000003";
        // Three code requests for one number each get a texted code; the fourth, from a fresh
        // login screen, gets an image captcha instead.
        for (int i = 0; i < 3; i++) {
            Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            type(login, R.id.et_login_phone, mobile);
            tap(login, R.id.tv_login_verification);
            texted(mobile);
        }
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, mobile);
        tap(login, R.id.tv_login_verification);
        String shown = captcha(mobile);
        Dialog dialog = AppHost.latestDialog();
        assertTrue(dialog.isShowing());
        // The captcha input is the second child of the verify container.
        TextView input = (TextView) ((ViewGroup) dialog.findViewById(R.id.verify)).getChildAt(1);

        // As with texted codes, the entry is a value that cannot equal the shown captcha.
        input.setText(shown.equals("0000") ? "1111" : "0000");
        TextView error = dialog.findViewById(R.id.tv_error_code);
        // No tap follows: the dialog checks the entry by itself, so the error text appears after
        // setText alone.
        assertTrue(AppHost.runUntil(() -> "图片验证码错误".equals(error.getText().toString()), 5000));
        assertTrue(dialog.isShowing() && error.isShown());

        input.setText(shown);
        // A correct captcha closes the dialog and sends the code, and the send button on the login
        // screen is then disabled.
        assertTrue(AppHost.runUntil(() -> !login.findViewById(R.id.tv_login_verification).isEnabled(), 5000));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPasswordSetInSettingsLogsInAndAWrongOneIsRefused() throws Exception {
        Activity main = myTab();
        AppHost.logIn("13700000004");
        Activity binding = open(open(main, R.id.rl_setting), R.id.rl_account_binding);
        Activity setPassword = open(binding, R.id.rl_setting_pwd);
        type(setPassword, R.id.et_set_password, "secret12");
        tap(setPassword, R.id.tv_commit);
        assertTrue(AppHost.runUntil(setPassword::isFinishing, 5000));
        back(binding, setPassword);
        // Once a password is set, the binding screen hides its set-password row.
        assertEquals(View.GONE, binding.findViewById(R.id.rl_setting_pwd).getVisibility());

        // The token from before the password login. A different token afterwards shows that a new
        // session was made, not that the old one was kept.
        String token = AccountHelper.getToken();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_to_pwd_login);
        type(login, R.id.et_login_phone, "13700000004");
        // Differs from the set password by one character, so the login should be refused with the
        // wrong-credentials toast.
        type(login, R.id.et_login_password, "secret13");
        tap(login, R.id.tv_login);
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("手机号或密码错误"), 5000));
        type(login, R.id.et_login_password, "secret12");
        tap(login, R.id.tv_login);
        assertTrue(AppHost.runUntil(login::isFinishing, 5000));
        assertNotEquals(token, AccountHelper.getToken());
        assertEquals("13700000004", AccountHelper.getMobile());
    }

    @Test
    public void forgottenPasswordIsResetByTextedCodeThenLogsIn() throws Exception {
        Activity login = open(myTab(), R.id.tv_login_phone);
        tap(login, R.id.tv_to_pwd_login);
        Activity reset = open(login, R.id.tv_pwd_forget);
        assertTrue(reset instanceof ResetPasswordActivity);
        type(reset, R.id.et_reset_phone, "13900000001");
        tap(reset, R.id.tv_reset_verification);
        // The code is read from the server as soon as it is recorded and typed straight in.
        type(reset, R.id.et_reset_sms_code, texted("13900000001"));
        type(reset, R.id.et_reset_password, "renewed1");
        tap(reset, R.id.tv_reset);
        assertTrue(AppHost.runUntil(reset::isFinishing, 5000));

        // Back on the same login screen, still in password mode, the new password is used.
        type(login, R.id.et_login_phone, "13900000001");
        type(login, R.id.et_login_password, "renewed1");
        tap(login, R.id.tv_login);
        assertTrue(AppHost.runUntil(AccountHelper::isLogin, 5000));
        assertEquals("13900000001", AccountHelper.getMobile());
    }

    @Test
    public void thePhoneIsChangedAfterTheOldOneIsConfirmedByImageAndTextedCodes() throws Exception {
        Activity main = myTab();
        AppHost.logIn("13700000006");
        String uid = AccountHelper.getUid();
        Activity binding = open(open(main, R.id.rl_setting), R.id.rl_account_binding);
        Activity one = open(binding, R.id.rl_binding);
        // A number other than the account's own is refused, and the next step does not open.
        type(one, R.id.tv_verification_phone, "13700000016");
        tap(one, R.id.tv_propagation);
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("原手机号不正确"), 5000));
        type(one, R.id.tv_verification_phone, "13700000006");
        Activity two = open(one, R.id.tv_propagation);
        assertTrue(two instanceof BindingChangTwoActivity);
        // On these screens the image captcha is looked up by the account's uid, not by a mobile
        // number.
        type(two, R.id.et_old_img_verif, captcha(uid));
        tap(two, R.id.tv_old_verification);
        type(two, R.id.et_old_verif, texted("13700000006"));
        Activity three = open(two, R.id.tv_next);
        assertTrue(three instanceof BindingChangThreeActivity);

        type(three, R.id.et_binding_phone, "13700000007");
        type(three, R.id.et_img_verif, captcha(uid));
        tap(three, R.id.tv_new_verification);
        type(three, R.id.et_verif, texted("13700000007"));
        tap(three, R.id.tv_binding);
        assertTrue(AppHost.runUntil(three::isFinishing, 5000));
        back(two, three);
        back(one, two);
        back(binding, one);
        // The new number is shown masked: the first 3 and last 4 digits, with the middle four as
        // stars.
        assertEquals("137****0007", ((TextView) binding.findViewById(R.id.tv_phone)).getText().toString());
        AppHost.logIn("13700000007");
        // Logging in with the new number reaches the same uid, so the phone changed but the
        // account did not.
        assertEquals(uid, AccountHelper.getUid());
    }

    @Test
    public void aThirdPartyLoginBindsAPhoneThatThenLogsInTheSameUser() throws Exception {
        Activity login = open(myTab(), R.id.tv_login_phone);
        Activity one = open(login, R.id.iv_login_sina);
        assertTrue(one instanceof BindingChangOneActivity);
        // Right after the third-party login the account is logged in but has no phone, and the
        // binding screen is what opens.
        assertTrue(AccountHelper.isLogin() && AccountHelper.getMobile().isEmpty() && "0".equals(AccountHelper.getWB()));
        String uid = AccountHelper.getUid();

        type(one, R.id.tv_verification_phone, "13700000008");
        Activity two = open(one, R.id.tv_propagation);
        type(two, R.id.et_old_img_verif, captcha(uid));
        tap(two, R.id.tv_old_verification);
        type(two, R.id.et_old_verif, texted("13700000008"));
        // Here the second step's next button finishes the flow itself, unlike the phone change,
        // where it opens a third screen.
        tap(two, R.id.tv_next);
        assertTrue(AppHost.runUntil(two::isFinishing, 5000));
        assertEquals("13700000008", AccountHelper.getMobile());
        AppHost.logIn("13700000008");
        assertEquals(uid, AccountHelper.getUid());
    }

    /** A call to the stand-in server from outside the app (another phone, a computer); its answer. */
    private static JsonObject call(String pathAndQuery) throws Exception {
        // The server's base address comes from the jinantimes.server system property. The body is
        // read whole as UTF-8 and parsed as a JSON object.
        try (InputStream in = new URL(System.getProperty("jinantimes.server") + pathAndQuery).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** What the web page on a computer does: get a login QR code, or ask whom it logged in. */
    private static JsonObject computer(String sign) throws Exception {
        // With no sign the server hands out a new one; with a sign it reports, under data, the uid
        // that the sign logged in.
        return call("quanc-daka/daka/user/qrcode_scan" + (sign == null ? "" : "?sign=" + sign)).getAsJsonObject("data");
    }

    @Test
    public void fingerprintLoginTurnedOnInSettingsLogsTheUserInAgainAfterTheSessionEnds() throws Exception {
        // Sets up a key store, the fingerprint feature, detected hardware and one enrolled finger
        // before the app starts, so that the setting can be turned on.
        HostKeyStore.install();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        Activity main = myTab();
        AppHost.logIn("13700000009");
        String uid = AccountHelper.getUid();
        tap(open(main, R.id.rl_setting), R.id.sb_fingerprint);
        // The switch counts as on once the stored isFinger flag reads true.
        assertTrue(AppHost.runUntil(() -> com.jaltalor.jinantimes.app.base.BaseApplication.get("isFinger", false), 5000));

        // the user logs in on another phone: this one's session ends, and the app falls back to the visitor
        call("c-userportal/captchaV2/get_mobile_code?mobile=13700000009");
        // Logging the same number in from outside makes a new session on the server; a code of "0"
        // is its success.
        assertEquals("0", call("c-userportal/loginV2/by_mobile?mobile=13700000009&code=" + AppHost.textedCode("13700000009")).get("code").getAsString());
        // Feeds code 9001 to the app's response check as if a request had returned it. The dialog
        // that this shows is answered on the next line.
        HttpUtils.validate(main, "9001");
        ((AlertDialog) AppHost.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 取消：不再登录
        assertTrue(AppHost.runUntil(() -> !AccountHelper.isLogin() && AccountHelper.isTourist(), 5000));

        // With the flag on and no session, start-up now opens the fingerprint login screen instead
        // of the main one.
        Activity finger = start();
        assertTrue(finger instanceof LoginFingerprintActivity);
        // A matching finger logs back in to the same uid, and the screen then moves on to
        // MainActivity.
        sensor.authenticationSucceeds();
        assertTrue(AppHost.runUntil(AccountHelper::isLogin, 5000));
        assertEquals(uid, AccountHelper.getUid());
        assertTrue(AppHost.follow(finger) instanceof MainActivity);
    }

    @Test
    public void aCertifiedUserScansTheComputersQrCodeAndLogsItIn() throws Exception {
        // Camera permission is granted up front so the scan screen can start the scanner without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.logIn("13900000001");
        Activity main = myTab();
        // A fresh sign from the computer side, which the scanner result will hand back.
        String sign = computer(null).get("sign").getAsString();

        Activity scan = open(main, R.id.rl_scan);
        assertTrue(scan instanceof ScanActivity);
        // The scan screen starts an external scanner for a result. The test answers as the scanner
        // would, with the sign as SCAN_RESULT.
        Intent scanner = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", sign));
        back(main, scan);
        // The main screen reacts to the scan screen's result by opening the confirm screen.
        Activity confirm = AppHost.follow(main);
        assertTrue(confirm instanceof QrCodeLoginActivity);
        tap(confirm, R.id.login);
        assertTrue(AppHost.runUntil(confirm::isFinishing, 5000));
        // The computer's query for this sign now names the phone's uid.
        assertEquals(AccountHelper.getUid(), computer(sign).get("uid").getAsString());
    }

    @Test
    public void logOutFromSettingsReturnsToTheVisitor() throws Exception {
        Activity main = myTab();
        // The visitor uid is taken before logging in, because logging out should return exactly
        // this uid.
        String visitor = AccountHelper.getUid();
        AppHost.logIn("13700000020");
        Activity settings = open(main, R.id.rl_setting);
        assertTrue(settings instanceof SettingActivity);
        tap(settings, R.id.tv_logout);
        assertTrue(AppHost.runUntil(settings::isFinishing, 5000));
        assertFalse(AccountHelper.isLogin());
        assertEquals(visitor, AccountHelper.getUid());
        back(main, settings);
        // The login entry on the My tab shows again once the settings result reaches the main
        // screen.
        assertTrue(main.findViewById(R.id.tv_login_phone).isShown());
    }
}
