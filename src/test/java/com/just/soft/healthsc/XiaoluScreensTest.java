/*
 * Runs the BMI, name-change, family-member-change, family-list and web-page screens against the
 * ReservationServer, mostly after logging in with the seeded account. Results are checked where
 * they land: toasts, the next started intent, rows of the app's bmi table read through DBHelper,
 * chart data, and SpUtils values read back after a fresh login. For web pages, the test fetches
 * over HTTP the URL the WebView was given. viewWithText finds views without ids, such as title-bar
 * buttons, by the text they show.
 */
package com.just.soft.healthsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.just.soft.healthsc.db.DBHelper;
import com.just.soft.healthsc.ui.activity.AddFamilyActivity;
import com.just.soft.healthsc.ui.activity.BMIActivity;
import com.just.soft.healthsc.ui.activity.BMIDetailsActivity;
import com.just.soft.healthsc.ui.activity.BMIHistoryActivity;
import com.just.soft.healthsc.ui.activity.ChangeFamilyActivity;
import com.just.soft.healthsc.ui.activity.ChangeNameActivity;
import com.just.soft.healthsc.ui.activity.ComplainActivity;
import com.just.soft.healthsc.ui.activity.FamilyListActivity;
import com.just.soft.healthsc.ui.activity.HealthVideoActivity;
import com.just.soft.healthsc.ui.activity.HealthVideoTwoActivity;
import com.just.soft.healthsc.ui.activity.KnowledgeActivity;
import com.just.soft.healthsc.ui.activity.NewsActivity;
import com.just.soft.healthsc.ui.activity.NewsMoreActivity;
import com.just.soft.healthsc.ui.activity.PsychologyActivity;
import com.just.soft.healthsc.ui.activity.ToSmokeActivity;
import com.just.soft.healthsc.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Screens on the com.xiaolu base: BMI, name and family-member changes, family list, web pages. */
@RunWith(RobolectricTestRunner.class)
public class XiaoluScreensTest extends ServerTestBase {

    /** The view showing exactly this text, such as the title bar's right text. */
    static View viewWithText(View view, String text) {
        // Searches depth-first in child order and returns the first exact match, or null when no
        // view shows that text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String page(String url) throws Exception {
        // Fetches the URL with a plain java.net connection, outside the WebView, and reads the
        // whole body as UTF-8. This shows what the server really serves at that address.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void bmiGradesTheReadingStoresItAndTheDetailsShowTableAndChart() throws Exception {
        BMIActivity bmi = Robolectric.buildActivity(BMIActivity.class).setup().get();
        click(bmi, R.id.bmi_whate_tv);
        // The info view opens a dialog, and its message must mention 18.5.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("18.5"));
        // A non-numeric height with a valid weight must be refused with a toast. The later row
        // count of 1 shows that nothing was stored for it.
        type(bmi, R.id.bmi_height_et, "abc");
        type(bmi, R.id.bmi_weight_et, "65");
        click(bmi, R.id.tv_sure);
        assertEquals("身高或体重输入有误", ShadowToast.getTextOfLatestToast());

        // The weight field still holds 65 from above, so this reading is 65 / 1.70² = 65 / 2.89 ≈
        // 22.49, shown with two decimals.
        type(bmi, R.id.bmi_height_et, "170");
        click(bmi, R.id.tv_sure);
        // The result reaches the details screen only through these intent extras. The same reading
        // is also stored as one row of the bmi table.
        Intent details = shadowOf(bmi).getNextStartedActivity();
        assertEquals("22.49", details.getStringExtra("bmi"));
        assertEquals("正常", details.getStringExtra("bmiStr"));
        try (Cursor rows = new DBHelper(bmi).getReadableDatabase().rawQuery("select value from bmi", null)) {
            assertEquals(1, rows.getCount());
        }

        BMIDetailsActivity shown = Robolectric.buildActivity(BMIDetailsActivity.class, details).setup().get();
        assertEquals("22.49", ((TextView) shown.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("正常", ((TextView) shown.findViewById(R.id.tv_result)).getText().toString());
        // The table and the chart are both filled from the stored readings, so each shows the
        // single reading saved so far.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) shown.findViewById(R.id.lv_table)).getAdapter().getItemCount());
        assertEquals(1, ((LineChart) shown.findViewById(R.id.chart)).getData().getDataSets().get(0).getValues().size());

        // A second reading, 80 / 2.89 ≈ 27.68, is stored from the still-open BMI screen. It
        // becomes position 1 of the history list below.
        type(bmi, R.id.bmi_weight_et, "80");
        click(bmi, R.id.tv_sure);
        // The details screen's history button has no id to click by, so it is found by its text.
        tap(viewWithText(shown.getWindow().getDecorView(), "测试记录"));
        Intent historyIntent = shadowOf(shown).getNextStartedActivity();
        assertEquals(BMIHistoryActivity.class.getName(), historyIntent.getComponent().getClassName());
        BMIHistoryActivity history = Robolectric.buildActivity(BMIHistoryActivity.class, historyIntent).setup().get();
        ListView readings = history.findViewById(R.id.lv);
        assertEquals(2, rows(readings.getAdapter()));
        assertEquals("偏胖", ((TextView) shownRow(readings, 1).findViewById(R.id.text_result)).getText().toString());
        // Clearing has to empty both the shown list and the bmi table.
        click(history, R.id.ll_clean);
        assertEquals(0, rows(readings.getAdapter()));
        try (Cursor rows = new DBHelper(bmi).getReadableDatabase().rawQuery("select value from bmi", null)) {
            assertEquals(0, rows.getCount());
        }

        // readings of two days, the later one earlier in the day: the line runs by minute of the day
        new DBHelper(bmi).getWritableDatabase().execSQL("insert into bmi(time,value) values (?,?), (?,?)",
                new Object[]{"20261201230000", "22.49", "20261202080000", "27.68"});
        // A fresh details screen is built so that its chart reads the table as it is now.
        LineChart chart = Robolectric.buildActivity(BMIDetailsActivity.class, details).setup().get().findViewById(R.id.chart);
        List<Entry> line = chart.getData().getDataSets().get(0).getValues();
        assertEquals(8 * 60, line.get(0).getX(), 0);
        assertEquals(23 * 60, line.get(1).getX(), 0);
    }

    @Test
    public void changeNameSavesOnTheServerAndTheStoredName() throws Exception {
        logIn(ACCOUNT, PASSWORD);
        ChangeNameActivity change = Robolectric.buildActivity(ChangeNameActivity.class).setup().get();
        // Save is the title bar's text button, found by its text. Tapped with the name still
        // empty, it must be refused at once.
        View save = viewWithText(change.getWindow().getDecorView(), "保存");
        tap(save);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_name, "张三丰");
        tap(save);
        waitFor(change::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张三丰", SpUtils.get("UserName", ""));
        // Clearing the stored values and logging in again shows that the new name comes back from
        // the server's profile, not just from the local store.
        SpUtils.clear();
        logIn(ACCOUNT, PASSWORD);
        assertEquals("张三丰", SpUtils.get("UserName", ""));
    }

    @Test
    public void changeFamilyPhoneWithAnSmsCodeSavesItOnTheServer() throws Exception {
        logIn(ACCOUNT, PASSWORD);
        ChangeFamilyActivity change = Robolectric.buildActivity(ChangeFamilyActivity.class,
                intent(ChangeFamilyActivity.class).putExtra("idCard", ACCOUNT).putExtra("name", "张三")).setup().get();
        assertEquals("张三", ((TextView) change.findViewById(R.id.tv_name)).getText().toString());
        type(change, R.id.et_phone, "13512345678");
        click(change, R.id.ll_checked);
        // With no code entered, the screen refuses at once.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        click(change, R.id.tv_get_validate);
        // The server records the code it sends to each phone, so waiting for that record shows the
        // send request arrived.
        waitFor(() -> server.codeSentTo("13512345678") != null);
        type(change, R.id.et_validate, "000000");
        click(change, R.id.ll_checked);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Types the exact code the server recorded for this phone.
        type(change, R.id.et_validate, server.codeSentTo("13512345678"));
        click(change, R.id.ll_checked);
        waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Logging in again reloads the profile from the server, so the stored Phone shows that the
        // change was saved there.
        logIn(ACCOUNT, PASSWORD);
        assertEquals("13512345678", SpUtils.get("Phone", ""));
    }

    @Test
    public void familyListShowsTheAccountsFamilyAndTheAddIconOpensAddFamily() throws Exception {
        logIn(ACCOUNT, PASSWORD);
        FamilyListActivity family = Robolectric.buildActivity(FamilyListActivity.class).setup().get();
        ListView list = family.findViewById(R.id.list);
        // One row is expected for the seeded account.
        waitFor(() -> rows(list.getAdapter()) == 1);
        // The title bar has no ids, so it is reached by position. The content view's first child
        // holds the bar as its own first child; in the bar, child 1 is the title and child 3 the
        // add icon.
        View bar = ((ViewGroup) family.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup titleBar = (ViewGroup) ((ViewGroup) bar).getChildAt(0);
        assertEquals("家庭成员", ((TextView) titleBar.getChildAt(1)).getText().toString());
        tap(titleBar.getChildAt(3));
        assertEquals(AddFamilyActivity.class.getName(), shadowOf(family).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPageScreensLoadTheirPagesFromTheServer() throws Exception {
        logIn(ACCOUNT, PASSWORD);
        // Each row gives the screen class and one extra key and value to start it with. Next comes
        // the path the loaded URL must start with after the base URL, and an optional marker the
        // fetched page must contain (otherwise any h1 tag).
        Object[][] screens = {
                {ComplainActivity.class, "isHome", "1", "suggest/mySuggest?idnum=" + ACCOUNT},
                {ComplainActivity.class, "isHome", "0", "suggest/mySuggests?idnum=" + ACCOUNT},
                {ToSmokeActivity.class, "isHome", "1", "smoke/xcy?idnum=" + ACCOUNT},
                {ToSmokeActivity.class, "isHome", "0", "smoke/smoke?idnum=" + ACCOUNT},
                {HealthVideoActivity.class, "", "", "jkys/zb"},
                {HealthVideoTwoActivity.class, "", "", "jkys/toInfoList?", "<h1>健康视频"},
                {NewsMoreActivity.class, "", "", "jkys/toInfoList?", "<h1>卫生动态"},
                {KnowledgeActivity.class, "", "", "knowledge/index"},
                {PsychologyActivity.class, "", "", "xlzx/all"},
                {NewsActivity.class, "url", server.baseUrl() + "jkys/zb", "jkys/zb"},
                {BMIActivity.class, "", "", "bmi/toBmi?idnum=" + ACCOUNT}};
        for (Object[] s : screens) {
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) s[0],
                    intent((Class<?>) s[0]).putExtra((String) s[1], (String) s[2])).setup().get();
            WebView web = screen.findViewById(R.id.my_wb);
            // The WebView shadow records the URL the screen loaded but renders nothing, so the
            // page content is fetched separately through page.
            String url = shadowOf(web).getLastLoadedUrl();
            // This uses startsWith rather than equals, so the query parameters after the checked
            // prefix may vary.
            assertTrue(url, url.startsWith(server.baseUrl() + s[3]));
            assertTrue(url, page(url).contains(s.length > 4 ? (String) s[4] : "<h1>"));
        }
    }
}
