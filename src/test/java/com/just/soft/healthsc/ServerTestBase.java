package com.just.soft.healthsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.just.soft.healthsc.ui.activity.LoginActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import stubserver.ReservationServer;

/** Starts the stand-in reservation server for each test and points the app at it. */
public abstract class ServerTestBase {
    static final String ACCOUNT = "510104199001011234";
    static final String PASSWORD = "abc123";
    protected ReservationServer server;

    @Before
    public void startServer() throws Exception {
        server = new ReservationServer(0, "stubs/seed.json");
        server.start();
        System.setProperty("healthsc.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("healthsc.baseUrl");
        server.stop();
    }

    /**
     * Idles the main looper while requests run, until the condition holds with no request left
     * running (so a late answer to an earlier request can't change the screen afterwards).
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            boolean quiet = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (quiet && condition.getAsBoolean()) {
                return;
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static int rows(ListAdapter adapter) {
        return adapter == null ? 0 : adapter.getCount();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Logs in on the login screen that caller just opened for a result, and hands the result back. */
    static int answerLogin(Activity caller) throws InterruptedException {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        type(login, R.id.et_accounts, ACCOUNT);
        type(login, R.id.et_psd, PASSWORD);
        click(login, R.id.ll_checked);
        waitFor(login::isFinishing);
        int result = shadowOf(login).getResultCode();
        shadowOf(caller).receiveResult(request.intent, result, shadowOf(login).getResultIntent());
        return result;
    }

    /** Lays a list out and taps one of its rows. */
    static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen, as the Mine tab does, and checks that it answers 100. */
    static void logIn(String account, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                intent(LoginActivity.class).putExtra("StartActivity", "Mine")).setup().get();
        type(login, R.id.et_accounts, account);
        type(login, R.id.et_psd, password);
        click(login, R.id.ll_checked);
        waitFor(login::isFinishing);
        assertEquals(100, shadowOf(login).getResultCode());
    }
}
