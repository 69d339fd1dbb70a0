/*
 * Base for tests that run the app under Robolectric against the local PayServer. Before each test
 * it resets the server and clears the app's statics; after each test it lets in-flight requests
 * finish and points Retrofit back at PayServer. Its helpers drive the screens: logging in,
 * tapping, pulling, toggling the network, swapping the server for a fixed answer, and waiting on
 * the main looper for callbacks. Tests must use waitUntil or the helpers built on it, because
 * Retrofit answers come from OkHttp threads.
 */
package com.evnerel.sj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.evnerel.sj.activity.LoginActivity;
import com.evnerel.sj.payserver.PayServer;
import com.evnerel.sj.util.Md5Utils;
import com.evnerel.sj.util.PrefsHelper;
import com.evnerel.sj.util.RetrofitHelper;
import com.evnerel.sj.util.ToastUtil;
import com.evnerel.sj.view.ProgressDialog;
import com.igexin.sdk.PushManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the payment server replacement, which the app's
 * pay.base.url setting points at. Statics that the app keeps across screens are cleared before
 * each test, as a fresh process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * The account that loggedIn and logIn use.
     */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "abc123";
    /**
     * One server per test JVM, started when the class loads and shared by every test.
     */
    protected static final PayServer server;
    /** The last request that serverAnswers' server took: method, URI and Content-Type. */
    protected static volatile String lastRequest;
    private static Retrofit appRetrofit;
    private static HttpServer faultyServer;
    private static NetworkInfo network;

    static {
        try {
            server = new PayServer().start();
        } catch (IOException e) {
            // A failed start fails class initialisation, so every test in the run fails with it.
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("pay.base.url", server.baseUrl());
    }

    @Before
    public void freshProcess() throws Exception {
        // Drops the accounts and orders the previous test seeded.
        server.reset();
        // Setting these singletons to null makes the next getInstance build fresh ones, as a new
        // process would.
        clearStatic(PrefsHelper.class, "instance");
        clearStatic(ToastUtil.class, "toast");
        clearStatic(PushManager.class, "instance");
        PermissionHelper.release();
        BaseApp.activity = null;
        BaseApp.messageReceiver = null;
        BaseApp.clientIdListener = null;
        // Re-arms ButterKnife's static debounce flag, which an earlier test may have left off if
        // the post that turns it back on never ran.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    /** Lets the requests that a test leaves in flight answer now, not in the next test's process. */
    @After
    public void finishRequests() throws Exception {
        // Whichever Retrofit is current, serverAnswers' or the normal one, its client's dispatcher
        // is read to count the running calls.
        Field field = retrofitField();
        Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) field.get(null)).callFactory()).dispatcher();
        waitUntil(() -> dispatcher.runningCallsCount() == 0);
        // Runs the callbacks those calls posted, so they land in this test and not in the next.
        shadowOf(Looper.getMainLooper()).idle();
        serverBack();
    }

    /** RetrofitHelper's Retrofit: its client's dispatcher and base URL. */
    private static Field retrofitField() throws NoSuchFieldException {
        Field field = RetrofitHelper.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        return field;
    }

    /** Points the app back at the payment server replacement. */
    protected static void serverBack() throws Exception {
        // Does nothing unless serverAnswers ran in this test.
        if (faultyServer != null) {
            retrofitField().set(null, appRetrofit);
            faultyServer.stop(0);
            faultyServer = null;
        }
    }

    /** Until the test ends, the app's base URL leads to a server that answers every request with this status and body. */
    protected static void serverAnswers(int status, String body) throws Exception {
        Field field = retrofitField();
        // The normal Retrofit is saved only on the first call, so several calls in one test still
        // restore it; a later call just replaces the running server.
        if (faultyServer == null) {
            appRetrofit = (Retrofit) field.get(null);
        } else {
            faultyServer.stop(0);
        }
        // Port 0 lets the system choose a free port, read back below for the base URL.
        faultyServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        faultyServer.createContext("/", exchange -> {
            lastRequest = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer to send no body, which is how an empty body is
            // answered.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        faultyServer.start();
        field.set(null, appRetrofit.newBuilder()
                .baseUrl("http://127.0.0.1:" + faultyServer.getAddress().getPort() + "/pay/").build());
    }

    /** Takes the device's network away (false) or gives it back (true). */
    protected static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            // Saved only when going offline, so online(true) gives back what the last
            // online(false) took away.
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The account that the seeded server knows, logged in as LoginActivity leaves it. */
    protected static void loggedIn() {
        // Seeds the server with the same PHONE and PASSWORD that the prefs below record.
        server.addAccount(PHONE, PASSWORD, "张三", "张老板", "示例小店", "男", "1");
        PrefsHelper prefs = PrefsHelper.getInstance();
        prefs.put("LoginKeys_user_account", PHONE);
        prefs.put("LoginKeys_usrdoor_name", "示例小店");
        prefs.put("LoginKeys_legan_name", "张老板");
        prefs.put("LoginKeys_codeurl", server.baseUrl() + "files/code_" + PHONE + ".png");
        prefs.put("LoginKeys_login_flag", true);
        prefs.put("LoginKeys_login_user", PHONE);
        // The stored password is the upper-case MD5 hex of PASSWORD, not the plain text.
        prefs.put("LoginKeys_login_pwd", Md5Utils.md5(PASSWORD).toUpperCase());
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes taps again only after that). */
    protected static void click(View view) {
        view.performClick();
        // Runs what the tap posted, including ButterKnife's post that lets the next tap through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through LoginActivity as a user would; true when it opened the main screen. */
    protected static boolean logIn(String phone, String password) {
        // Clears earlier toasts so an old one cannot end the wait below early.
        ShadowToast.reset();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        click(login.findViewById(R.id.tv_login_login));
        // Login ends either by finishing the screen or by a toast, such as a wrong-password
        // message.
        waitUntil(() -> login.isFinishing() || ShadowToast.shownToastCount() > 0);
        return login.isFinishing();
    }

    /** A finger drags the view 200 px down (a header pull) or up (a footer pull) and lets go. */
    protected static void pull(View view, boolean down) {
        long t = android.os.SystemClock.uptimeMillis();
        // Down: ACTION_DOWN at y 50, moves to 100, 150, 200 and 250, release at 250, so dy is 200.
        // Up mirrors it from 250 to 50, dy -200. 200 px is past refreshDistance while 60 dp is at
        // most 200 px, up to density about 3.3.
        float from = down ? 50 : 250;
        float step = down ? 50 : -50;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 10, from + step * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, from + step * 4, 0));
    }

    protected static String startedActivity(Activity from) {
        // Takes the intent off the started-activity queue, so a second call sees the next one;
        // null when nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds: Retrofit posts its callbacks there from OkHttp's threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Gives up after 10 s; between checks it sleeps 20 ms and runs whatever OkHttp threads
        // have posted to the main looper.
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static boolean loadingShows() {
        // Any shown ProgressDialog counts, whichever screen owns it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Waits until no loading dialog (ProgressDialog) shows: the screen's request has been answered. */
    protected static void waitForLoading() {
        // Returns at once if no dialog is showing, including when no request was started.
        waitUntil(() -> !loadingShows());
    }

    protected static void waitForToast(String text) {
        // Compares only the latest toast, so an older toast with the same text does not satisfy
        // it.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void passTime(long millis) {
        // Advances the main looper's clock, so delayed posts within millis run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the confirm (true) or cancel button of the dialog that Dialogs shows last, after checking its text. */
    protected static void answerDialog(String text, boolean confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        org.junit.Assert.assertEquals(text, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // bt_suanle is the cancel button.
        dialog.findViewById(confirm ? R.id.bt_confirm : R.id.bt_suanle).performClick();
    }
}
