package com.jaltalor.jinantimes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.http.OkHttpClientManager;
import com.jaltalor.jinantimes.improve.launch.LaunchActivity;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.widget.guider.HighLightGuideView;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for the app under Robolectric: the stand-in server that the app's setting
 * points at, the permissions a user grants, the activities the app starts, the main looper with its
 * delays, and screenshots.
 */
public final class AppHost {

    private AppHost() {
    }

    private static StubServer server;

    /** One stand-in server per class loader: HttpUrl reads the setting once. Call before the app's first request. */
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("jinantimes.server", server.url());
            // Retrofit takes Android's platform (callbacks on the main thread, as on a device) only on Dalvik
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform");
            System.setProperty("java.vm.name", vm);
        }
    }

    /** The code the stand-in server last "texted" to mobile, as the user reads it on the phone. */
    public static String textedCode(String mobile) {
        return server.textedCode(mobile);
    }

    /** The code on the image captcha the stand-in server last drew for a mobile or uid, as the user reads it. */
    public static String captcha(String mobileOrUid) {
        return server.captcha(mobileOrUid);
    }

    /**
     * Logs the user of mobile in as a user does: the start chain first when the device has no visitor yet,
     * then LoginActivity's phone-code path with the texted code. Returns once AccountHelper holds that user.
     */
    public static void logIn(String mobile) throws Exception {
        startServer();
        if (!AccountHelper.isTourist()) {
            grantPermissions();
            runUntilNext(Robolectric.buildActivity(LaunchActivity.class).setup().get(), 8000);
        }
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_login_phone)).setText(mobile);
        View getCode = login.findViewById(R.id.tv_login_verification);
        run(100);
        getCode.performClick();
        if (!runUntil(() -> !getCode.isEnabled(), 5000)) throw new AssertionError("no code texted to " + mobile);
        ((TextView) login.findViewById(R.id.et_login_sms_code)).setText(textedCode(mobile));
        run(100);
        login.findViewById(R.id.tv_login).performClick();
        // the screen closes once the answer is in (the user may be logged in with mobile already)
        if (!runUntil(() -> login.isFinishing() && AccountHelper.isLogin() && mobile.equals(AccountHelper.getMobile()), 5000)) {
            throw new AssertionError("login of " + mobile + " failed");
        }
    }

    /**
     * The permissions a user grants, on the fresh device each test starts. A fresh device is also a fresh process:
     * ButterKnife's click debounce, left shut when the last test's looper was dropped before it reopened, opens again,
     * and the loading dialog that DialogUtil keeps belongs to no window of this one.
     */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        try {
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
            Field loading = DialogUtil.class.getDeclaredField("mProgressDialog"); // the last test's loading dialog
            loading.setAccessible(true);
            loading.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits (at most 5 s) until no request of the app is in flight. Its worker thread writes each answer's log row
     * into SQLite, and Robolectric closes the databases' native connections between tests: a row written meanwhile
     * would crash the JVM.
     */
    public static void settle() throws Exception {
        Field instance = OkHttpClientManager.class.getDeclaredField("mInstance");
        Field client = OkHttpClientManager.class.getDeclaredField("mOkHttpClient");
        instance.setAccessible(true);
        client.setAccessible(true);
        Object manager = instance.get(null);
        if (manager == null) return;
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(manager)).dispatcher();
        for (int i = 0; i < 100 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) Thread.sleep(50);
    }

    /** Lets the main looper run for ms of app time, at about five times real time so that the server's answers come in. */
    public static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the app until done holds, for at most ms of app time; returns whether it holds. */
    public static boolean runUntil(BooleanSupplier done, long ms) throws InterruptedException {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 100) {
            run(100);
        }
        return done.getAsBoolean();
    }

    /** Starts the activity that {@code from} asked for, as Android would, or returns null when it asked for none. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Runs the app until it starts another activity, and returns that one (null if none came within ms). */
    public static Activity runUntilNext(Activity from, long ms) throws Exception {
        for (long t = 0; t < ms; t += 100) {
            run(100);
            Activity next = follow(from);
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /** Taps through the first-run guides laid over the window, as a user does. */
    public static void tapThroughGuides(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View child = decor.getChildAt(i);
            while (child instanceof HighLightGuideView && child.getParent() != null) {
                child.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Draws the activity's window, with the dialog on top when one shows, to target/screens/name.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = latestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
