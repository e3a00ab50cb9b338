package com.jaltalor.jinantimes;

import android.app.Activity;
import android.widget.TextView;

import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.improve.app.AppInfoTidUtil;
import com.jaltalor.jinantimes.improve.launch.LaunchActivity;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account: the ways a user logs in against the stand-in server, password and phone changes, log out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void freshDevice() {
        AppInfoTidUtil.appInfoTidUtil = null;
        AppHost.grantPermissions();
    }

    /** The start chain up to the My tab, as the visitor. */
    private static Activity myTab() throws Exception {
        Activity main = AppHost.runUntilNext(Robolectric.buildActivity(LaunchActivity.class).setup().get(), 8000);
        assertTrue(main instanceof MainActivity);
        AppHost.run(1500);
        AppHost.latestDialog().findViewById(R.id.bt_agree).performClick();
        AppHost.run(100);
        tap(main, R.id.rl_my);
        AppHost.run(400);
        return main;
    }

    /** The child finishes and hands its result back to the screen that started it, as Android does. */
    private static void back(Activity parent, Activity child) throws Exception {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.run(300);
    }

    private static void type(Activity a, int id, String text) throws Exception {
        ((TextView) a.findViewById(id)).setText(text);
        AppHost.run(100);
    }

    private static void tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        AppHost.run(100);
    }

    @Test
    public void phoneCodeLoginRefusesAWrongCodeThenLogsInAndTheMyTabShowsTheUser() throws Exception {
        Activity main = myTab();
        String visitor = AccountHelper.getUid();
        tap(main, R.id.tv_login_phone);
        Activity login = AppHost.follow(main);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.et_login_phone, "13800000001");
        tap(login, R.id.tv_login_verification);
        assertTrue(AppHost.runUntil(() -> AppHost.textedCode("13800000001") != null, 5000));
        String code = AppHost.textedCode("13800000001");

        type(login, R.id.et_login_sms_code, code.equals("000000") ? "000001" : "000000");
        tap(login, R.id.tv_login);
        assertTrue(AppHost.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(AccountHelper.isLogin());

        type(login, R.id.et_login_sms_code, code);
        tap(login, R.id.tv_login);
        assertTrue(AppHost.runUntil(AccountHelper::isLogin, 5000));
        assertEquals("13800000001", AccountHelper.getMobile());
        assertTrue(!visitor.equals(AccountHelper.getUid()) && AccountHelper.isTourist());
        back(main, login);
        assertEquals(AccountHelper.getNikeName(), ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(main.findViewById(R.id.ll_user).isShown());
    }
}
