/*
 * Shared setup and helpers for tests that run app screens against a ReservationServer. Before each
 * test it starts a server from the seed file, puts its base URL in the healthsc.baseUrl system
 * property, and adds an RxJava hook that counts every Observable subscription until its last
 * event; after each test all three are undone. waitFor joins that count to a screen condition. The
 * touch helpers lay the window out at 1080x1920 and hit-test it, so a tap or typed text only lands
 * on a view a user could reach.
 */
package com.just.soft.healthsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.just.soft.healthsc.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import stubserver.ReservationServer;

/** Starts the stand-in reservation server for each test and points the app at it. */
public abstract class ServerTestBase {
    /**
     * Account number and password of the seeded account. A successful login stores the account
     * number as IdCardNumber.
     */
    static final String ACCOUNT = "510104199001011234";
    static final String PASSWORD = "abc123";
    protected ReservationServer server;

    /** Rx subscriptions that have not yet had their last event, the app's requests among them. */
    private static final AtomicInteger running = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = new ReservationServer(0, "stubs/seed.json");
        server.start();
        // The property is set before any activity is built, so requests made while an activity
        // sets up already go to this server.
        System.setProperty("healthsc.baseUrl", server.baseUrl());
        // The counter is static, so any count left by an earlier test's unfinished subscription is
        // cleared here.
        running.set(0);
        RxJavaPlugins.setOnObservableSubscribe((observable, observer) -> counted(observer));
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        System.clearProperty("healthsc.baseUrl");
        server.stop();
    }

    /**
     * Counts one subscription and wraps its observer so the count drops once, after onError or
     * onComplete. onNext leaves it counted, because more items may follow.
     */
    private static <T> Observer<T> counted(Observer<T> observer) {
        running.incrementAndGet();
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
                // The decrement comes after the delegate call, so by the time waitFor sees zero,
                // the last answer has already reached the app's observer.
                running.decrementAndGet();
            }

            @Override
            public void onComplete() {
                observer.onComplete();
                running.decrementAndGet();
            }
        };
    }

    /**
     * Idles the main looper while requests run, until the condition holds with every request's
     * answer delivered to the screen (so a late answer can't change the screen afterwards).
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass idles the looper, checks the condition, then sleeps 10 ms so request threads
        // can progress, for up to ten seconds.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (running.get() == 0 && condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        // On timeout only the condition is asserted, so a correct screen still passes while some
        // subscription is counted.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lays the view's whole window out at phone size (1080x1920), as a phone shows it. */
    static void layOut(View view) {
        // Measuring with EXACTLY specs gives every view in the window a size and position. The
        // visible-rect, list-child and view-holder lookups below depend on that.
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static int rows(ListAdapter adapter) {
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Types into a field a user can reach on the phone-size window. */
    static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        reach(field);
        field.setText(text);
    }

    static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * Taps a view as a user does on the phone-size window: it has to be shown there with a size,
     * and a touch at its centre has to reach it, not a view over it.
     */
    static void tap(View view) {
        reach(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void reach(View view) {
        // Passes only if the hit test at the view's centre returns the view itself. It fails if a
        // clickable view covers it, or if a clickable parent takes the touch instead.
        assertTrue(name(view) + " is reached, not what covers it", receiver(view) == view);
    }

    /** Taps a row of a list (ListView, GridView, ExpandableListView) where the window shows it. */
    static void tapRow(AbsListView list, int position) {
        View row = shownRow(list, position);
        // The hit test must stop at the list, which receiver accepts as an AdapterView. A
        // clickable view inside the row or over it makes this fail.
        assertTrue("row " + position + " is tapped, not what covers it", receiver(row) == list);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list as the phone-size window shows it. */
    static View shownRow(AbsListView list, int position) {
        layOut(list);
        // Children hold only the rows on screen, so the index is the position minus the first
        // visible position. For example, position 3 with first visible 2 is child 1. A row out of
        // view gives null and fails the check.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("row " + position + " is shown", row != null && row.getHeight() > 0);
        return row;
    }

    /** What a touch at the centre of the view's shown part reaches, after laying the window out. */
    private static View receiver(View view) {
        layOut(view);
        Rect shown = new Rect();
        assertTrue(name(view) + " is shown with a size",
                view.isShown() && view.getGlobalVisibleRect(shown) && !shown.isEmpty());
        // The hit test runs from the root at the centre of the visible part, so a view cut off at
        // an edge is touched where it actually shows.
        return receiver(view.getRootView(), shown.centerX(), shown.centerY());
    }

    /** The view that takes a touch at (x, y): the topmost clickable one, as touch dispatch goes. */
    private static View receiver(View view, int x, int y) {
        Rect r = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried last to first, because later children draw on top. The first
            // subtree that takes the touch wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View taken = receiver(group.getChildAt(i), x, y);
                if (taken != null) {
                    return taken;
                }
            }
        }
        // An AdapterView takes row taps through its item listener without being clickable, so it
        // counts as a receiver. Returning null lets the touch fall through to the views
        // underneath.
        return view.isClickable() || view instanceof AdapterView ? view : null;
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    /** The screen the activity started last. */
    static Intent next(Activity activity) {
        // Each call takes the next intent off the shadow's queue of started activities, in the
        // order they were started.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String nextScreen(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Logs in on the login screen that caller just opened for a result, and hands the result back. */
    static int answerLogin(Activity caller) throws InterruptedException {
        // The login screen is built from the caller's own request intent, so it sees the extras
        // the caller started it with.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        type(login, R.id.et_accounts, ACCOUNT);
        type(login, R.id.et_psd, PASSWORD);
        click(login, R.id.ll_checked);
        waitFor(login::isFinishing);
        int result = shadowOf(login).getResultCode();
        // Hands the login screen's result code and data to the caller, which runs the caller's
        // onActivityResult as a real return would.
        shadowOf(caller).receiveResult(request.intent, result, shadowOf(login).getResultIntent());
        return result;
    }

    /** Taps a row of a RecyclerView where the phone-size window shows it. */
    static void clickRow(RecyclerView list, int position) {
        layOut(list);
        // Null when no view is bound at that position after layout, for example a row below the
        // window, which fails the check.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " is shown", row != null);
        tap(row.itemView);
    }

    /** Logs in through the login screen, as the Mine tab does, and checks that it answers 100. */
    static void logIn(String account, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                intent(LoginActivity.class).putExtra("StartActivity", "Mine")).setup().get();
        type(login, R.id.et_accounts, account);
        type(login, R.id.et_psd, password);
        click(login, R.id.ll_checked);
        // On success the login stores the account's profile in SpUtils, and callers read it back
        // in later checks.
        waitFor(login::isFinishing);
        assertEquals(100, shadowOf(login).getResultCode());
    }
}
