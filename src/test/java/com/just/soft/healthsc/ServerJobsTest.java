package com.just.soft.healthsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.GridView;

import com.just.soft.healthsc.ui.MainActivity;
import com.just.soft.healthsc.ui.activity.LoginActivity;
import com.just.soft.healthsc.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.ReservationServer;

/** Jobs run as a user does them, against the stand-in reservation server. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    static final String ACCOUNT = "510104199001011234";
    private ReservationServer server;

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

    /** Idles the main looper while a request runs, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static int rows(ListAdapter adapter) {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Test
    public void homeTabShowsCommonDepartmentsAndHotHospitalsOfTheCity() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView common = activity.findViewById(R.id.gv_common);
        ListView hot = activity.findViewById(R.id.lv_hot_hospital);
        waitFor(() -> rows(common.getAdapter()) > 0 && rows(hot.getAdapter()) > 0);
        assertEquals(6, rows(common.getAdapter()));
        // the seed has two hospitals in 成都 (510100), the default city
        assertEquals(2, rows(hot.getAdapter()));
        AppStartTest.printTexts("home tab", activity.getWindow().getDecorView());
    }

    @Test
    public void hospitalAndMineTabsShowTheSeededHospitalsAndTheAccountsCounts() throws Exception {
        SpUtils.put("IsAuto", "1");
        SpUtils.put("IdCardNumber", ACCOUNT);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_hospital).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView hospitals = activity.findViewById(R.id.lv_hospital);
        waitFor(() -> rows(hospitals.getAdapter()) == 2);

        activity.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView cards = activity.findViewById(R.id.tv_card);
        TextView family = activity.findViewById(R.id.tv_family);
        waitFor(() -> "1".equals(cards.getText().toString()));
        assertEquals("0", family.getText().toString());
    }

    @Test
    public void loginWithTheSeededAccountStoresTheProfileAndReturnsToTheMineTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("StartActivity", "Mine");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_accounts)).setText(ACCOUNT);
        ((EditText) login.findViewById(R.id.et_psd)).setText("wrong1");
        login.findViewById(R.id.ll_checked).performClick();
        waitFor(() -> "身份证号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) login.findViewById(R.id.et_psd)).setText("abc123");
        login.findViewById(R.id.ll_checked).performClick();
        waitFor(login::isFinishing);
        assertEquals(100, shadowOf(login).getResultCode());
        assertEquals("1", SpUtils.get("IsAuto", "0"));
        assertEquals("张三", SpUtils.get("UserName", ""));
        assertEquals(ACCOUNT, SpUtils.get("IdCardNumber", ""));
    }
}
