/*
 * Walks three guidance flows under Robolectric, one screen at a time. The first goes from the
 * hospital list, with its search and city filter, through the booking notice to departments. The
 * second goes from taps on the body figure, which pick a body part and sex, through symptoms and a
 * disease to the recommended departments, and then to doctors once login is answered. The third
 * goes from knowledge-base groups to a column's tabs, one article and the grid of all tabs. Each
 * next screen is built from the Intent the previous one started, so the extras are checked at
 * every hand-off. The expected counts and texts are those the backing data returns.
 */
package com.just.soft.healthsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.db.AppDatabaseHelper;
import com.just.soft.healthsc.ui.activity.DepartmentActivity;
import com.just.soft.healthsc.ui.activity.DoctorActivity;
import com.just.soft.healthsc.ui.activity.HospitalActivity;
import com.just.soft.healthsc.ui.activity.HospitalGuidanceActivity;
import com.just.soft.healthsc.ui.activity.NoticeOfAppointmentActivity;
import com.just.soft.healthsc.ui.activity.SymptomListActivity;
import com.just.soft.healthsc.ui.activity.SymptomResultActivity;
import com.just.soft.healthsc.ui.knowledg.HealthActivity;
import com.just.soft.healthsc.ui.knowledg.HealthTwoActivity;
import com.just.soft.healthsc.ui.knowledg.HealthyDetailActivity;
import com.just.soft.healthsc.ui.views.SymptomsGuideView;
import com.just.soft.healthsc.utils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Hospital picker and notice, guidance by body part, symptoms, knowledge base. */
@RunWith(RobolectricTestRunner.class)
public class GuidanceJobsTest extends ServerTestBase {

    /** Taps the figure at a point given as fractions of its size. */
    private static void tap(SymptomsGuideView figure, float x, float y) {
        // Lays the figure out at 400x800 so the fractions map to pixels. For example, (.5, .25)
        // becomes (200, 200). Only ACTION_UP is sent, so the figure reacts on release.
        figure.layout(0, 0, 400, 800);
        long now = SystemClock.uptimeMillis();
        figure.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x * 400, y * 800, 0));
    }

    @Test
    public void hospitalPickerFiltersChangesCityAndGoesOnThroughTheNoticeToDepartments() throws Exception {
        HospitalActivity picker = Robolectric.buildActivity(HospitalActivity.class).setup().get();
        ListView hospitals = picker.findViewById(R.id.lv_hospital);
        // Waits until the unfiltered list holds 3 hospitals. The search is then asserted without
        // waiting, so filtering "第三" down to 1 row happens at once on the loaded list.
        waitFor(() -> rows(hospitals.getAdapter()) == 3);
        type(picker, R.id.se_search, "第三");
        assertEquals(1, rows(hospitals.getAdapter()));
        // Clears the search so that the city filter below is not combined with the text filter.
        type(picker, R.id.se_search, "");

        tap(XiaoluScreensTest.viewWithText(picker.getWindow().getDecorView(), "全部地区"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, cities.getListView().getAdapter().getCount());
        // The dialog offers 3 cities. Item 2 leaves one hospital, and the area label then reads
        // 绵阳.
        shadowOf(cities).clickOnItem(2);
        waitFor(() -> rows(hospitals.getAdapter()) == 1);
        assertTrue(XiaoluScreensTest.viewWithText(picker.getWindow().getDecorView(), "绵阳") != null);

        tapRow(hospitals, 0);
        NoticeOfAppointmentActivity notice = Robolectric.buildActivity(NoticeOfAppointmentActivity.class, next(picker)).setup().get();
        waitFor(() -> text(notice, R.id.tv).equals("请提前十五分钟到达候诊。"));
        assertEquals("绵阳市中心医院", text(notice, R.id.tv_hos_name));
        // ll_is_show is hidden for this hospital.
        assertEquals(View.GONE, notice.findViewById(R.id.ll_is_show).getVisibility());
        click(notice, R.id.ll_checked);
        Intent departments = next(notice);
        // The notice passes the hospital level on as the string "2", not as an int.
        assertEquals("2", departments.getStringExtra("hoslevel"));
        DepartmentActivity shown = Robolectric.buildActivity(DepartmentActivity.class, departments).setup().get();
        assertEquals("地址 : 绵阳市涪城区常家巷12号", text(shown, R.id.tv_hos_address));
    }

    @Test
    public void guidanceFigureOpensSymptomsThenDiseasesThenDepartmentsAfterLogin() throws Exception {
        HospitalGuidanceActivity guidance = Robolectric.buildActivity(HospitalGuidanceActivity.class).setup().get();
        DbUtils db = new DbUtils(new AppDatabaseHelper(BaseApplication.getInstance()));
        // Waits for the 18 symptom rows in the local database before touching the figure. The
        // symptom list later shows those 18 parts without waiting.
        waitFor(() -> db.queryData().size() == 18);
        SymptomsGuideView figure = guidance.findViewById(R.id.body);
        // A tap at (200, 40), near the top centre, opens the head close-up as side 3 and shows the
        // back button.
        tap(figure, .5f, .05f);
        assertEquals(3, figure.side);
        assertEquals(View.VISIBLE, guidance.findViewById(R.id.tv_back).getVisibility());
        // the head close-up hides the front/back and sex choices with their groups
        assertFalse(guidance.findViewById(R.id.btn_men).isShown());
        // Going back first restores the front/back and sex choices, so that btn_women can set sex
        // 2.
        click(guidance, R.id.tv_back);
        click(guidance, R.id.btn_women);
        assertEquals(2, figure.sex);
        // A tap at (200, 200) picks 胸部. The Intent then carries body id 6 and gender 2.
        tap(figure, .5f, .25f);
        Intent symptoms = next(guidance);
        assertEquals("胸部", symptoms.getStringExtra("bodyName"));
        assertEquals(2, symptoms.getIntExtra("gender", 0));
        assertEquals(6, symptoms.getIntExtra("bodyNameById", 0));

        SymptomListActivity list = Robolectric.buildActivity(SymptomListActivity.class, symptoms).setup().get();
        ListView parts = list.findViewById(R.id.lv_fist);
        ListView diseases = list.findViewById(R.id.lv_two);
        // The parts list is filled from the database at once. The disease list loads later and has
        // to be waited for.
        assertEquals(18, rows(parts.getAdapter()));
        waitFor(() -> rows(diseases.getAdapter()) == 2);
        tapRow(diseases, 0);
        Intent result = next(list);
        assertEquals("903", result.getStringExtra("symptomFlow"));

        SymptomResultActivity departments = Robolectric.buildActivity(SymptomResultActivity.class, result).setup().get();
        assertEquals("心血管内科", text(departments, R.id.tv_dep_name));
        ListView deps = departments.findViewById(R.id.lv_hospital);
        waitFor(() -> rows(deps.getAdapter()) == 1);
        tapRow(deps, 0);
        // The first tap on a department does not open doctors. answerLogin deals with the login
        // step and is expected to give 600, and only the second tap starts DoctorActivity with
        // depId and hoscode.
        assertEquals(600, answerLogin(departments));
        tapRow(deps, 0);
        Intent doctors = next(departments);
        assertEquals(DoctorActivity.class.getName(), doctors.getComponent().getClassName());
        assertEquals("301", doctors.getStringExtra("depId"));
        assertEquals("2001", doctors.getStringExtra("hoscode"));
    }

    @Test
    public void knowledgeBaseOpensAColumnItsTabsAndOneArticle() throws Exception {
        HealthActivity groups = Robolectric.buildActivity(HealthActivity.class).setup().get();
        ExpandableListView list = groups.findViewById(R.id.list);
        // The adapter is set only once the groups have loaded.
        waitFor(() -> list.getExpandableListAdapter() != null);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        tapRow(list, 0);
        // After group 0 is expanded, flat position 1 is its first child, which opens column K1.
        tap(shownRow(list, 1));
        Intent column = next(groups);
        assertEquals("K1", column.getStringExtra("kbtFlow"));

        HealthTwoActivity tabs = Robolectric.buildActivity(HealthTwoActivity.class, column).setup().get();
        ListView articles = tabs.findViewById(R.id.health_lv);
        waitFor(() -> rows(articles.getAdapter()) == 2);
        assertEquals("感冒", text(tabs, R.id.tv_one));
        // tv_one shows the first tab, and tv_four always carries 更多.
        assertEquals("更多", text(tabs, R.id.tv_four));
        tapRow(articles, 0);

        HealthyDetailActivity article = Robolectric.buildActivity(HealthyDetailActivity.class, next(tabs)).setup().get();
        waitFor(() -> text(article, R.id.tv_detail).equals("感冒了怎么办"));
        assertEquals("2026-12-01", text(article, R.id.tv_detail_time));
        assertTrue(text(article, R.id.tv_detail_content).startsWith("多休息"));

        // 更多 opens the grid of all tabs; a pick takes over the first tab and closes the grid
        click(tabs, R.id.tv_four);
        GridView grid = tabs.findViewById(R.id.myGridView);
        // Picking grid position 3 makes 头痛 the first tab and hides the grid.
        tapRow(grid, 3);
        assertEquals("头痛", text(tabs, R.id.tv_one));
        assertFalse(grid.isShown());

        // a column of two tabs shows two tab buttons and 更多
        HealthTwoActivity two = Robolectric.buildActivity(HealthTwoActivity.class,
                new Intent(column).putExtra("kbtFlow", "K3")).setup().get();
        // Waits on the second tab's text because tabs fill in later. With only two tabs, tv_three
        // stays hidden while 更多 remains.
        waitFor(() -> "运动".equals(text(two, R.id.tv_two)));
        assertFalse(two.findViewById(R.id.tv_three).isShown());
        assertEquals("更多", text(two, R.id.tv_four));
    }
}
