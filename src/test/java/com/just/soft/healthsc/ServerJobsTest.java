/*
 * Drives the main tabs and the login screen through Robolectric against a ReservationServer loaded
 * from the seed file. ServerTestBase starts the server before each test, and then each test builds
 * a fresh activity. The test taps and types, then calls waitFor, which idles the main looper until
 * no Rx request is running and the screen condition holds. SpUtils values carry the logged-in
 * state: the tabs read it and a login writes it.
 */
package com.just.soft.healthsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.GridView;

import com.ganxin.library.LoadDataLayout;
import com.just.soft.healthsc.ui.MainActivity;
import com.just.soft.healthsc.ui.activity.LoginActivity;
import com.just.soft.healthsc.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReservationServer;

/** Jobs run as a user does them, against the stand-in reservation server. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest extends ServerTestBase {

    @Test
    public void homeTabShowsCommonDepartmentsAndHotHospitalsOfTheCity() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView common = activity.findViewById(R.id.gv_common);
        ListView hot = activity.findViewById(R.id.lv_hot_hospital);
        // Both lists fill asynchronously. rows counts an adapter that is not set yet as zero, so
        // this condition can be polled from the very first pass.
        waitFor(() -> rows(common.getAdapter()) > 0 && rows(hot.getAdapter()) > 0);
        assertEquals(6, rows(common.getAdapter()));
        // the seed has two hospitals in 成都 (510100), the default city
        assertEquals(2, rows(hot.getAdapter()));
        AppStartTest.printTexts("home tab", activity.getWindow().getDecorView());
    }

    @Test
    public void hospitalAndMineTabsShowTheSeededHospitalsAndTheAccountsCounts() throws Exception {
        // A successful login stores these two values. Setting them here lets the Mine tab load
        // this account's counts without going through the login screen.
        SpUtils.put("IsAuto", "1");
        SpUtils.put("IdCardNumber", ACCOUNT);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.rb_hospital);
        ListView hospitals = activity.findViewById(R.id.lv_hospital);
        waitFor(() -> rows(hospitals.getAdapter()) == 2);

        click(activity, R.id.rb_mine);
        TextView cards = activity.findViewById(R.id.tv_card);
        TextView family = activity.findViewById(R.id.tv_family);
        // Waiting on the card count is enough for the family count too, because waitFor also
        // requires every counted request to have finished.
        waitFor(() -> "1".equals(cards.getText().toString()));
        assertEquals("0", family.getText().toString());
    }

    @Test
    public void loginWithTheSeededAccountStoresTheProfileAndReturnsToTheMineTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("StartActivity", "Mine");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.et_accounts, ACCOUNT);
        // There is no waitFor here: the empty-password toast has to appear at once, before any
        // request is made.
        click(login, R.id.ll_checked);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_psd, "wrong1");
        click(login, R.id.ll_checked);
        waitFor(() -> "身份证号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.et_psd, PASSWORD);
        click(login, R.id.ll_checked);
        waitFor(login::isFinishing);
        // The login screen opened with StartActivity set to Mine must answer 100, the same code
        // logIn in ServerTestBase checks for.
        assertEquals(100, shadowOf(login).getResultCode());
        assertEquals("1", SpUtils.get("IsAuto", "0"));
        assertEquals("张三", SpUtils.get("UserName", ""));
        assertEquals(ACCOUNT, SpUtils.get("IdCardNumber", ""));
    }

    @Test
    public void hospitalTabShowsTheErrorWhenTheServerIsDownAndReloadsWhenItIsBack() throws Exception {
        // The server is stopped before the activity exists, so the hospital tab's very first
        // request fails.
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.rb_hospital);
        LoadDataLayout status = activity.findViewById(R.id.load_status);
        waitFor(() -> status.getStatus() == LoadDataLayout.ERROR);

        // The new server gets a new base URL, so the property is set again before the retry tap.
        // stopServer then stops this server, because the field is reassigned.
        server = new ReservationServer(0, "stubs/seed.json");
        server.start();
        System.setProperty("healthsc.baseUrl", server.baseUrl());
        // The retry control is not looked up by id. Instead, every visible child of the status
        // layout that has a click listener is tapped.
        for (int i = 0; i < status.getChildCount(); i++) {
            View child = status.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.hasOnClickListeners()) {
                tap(child);
            }
        }
        ListView hospitals = activity.findViewById(R.id.lv_hospital);
        waitFor(() -> rows(hospitals.getAdapter()) == 2);
        // The status layout has to be back at SUCCESS, not still showing the error over the filled
        // list.
        assertEquals(LoadDataLayout.SUCCESS, status.getStatus());
    }
}
