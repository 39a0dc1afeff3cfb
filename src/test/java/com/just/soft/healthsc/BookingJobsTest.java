/*
 * Walks the browse-and-book screens under Robolectric. Each test builds an activity from an Intent
 * holding the extras the previous screen would send, waits for server data to fill its adapters,
 * taps rows or views, and checks the next Intent, toasts or stored state. The helpers at the top
 * build the department Intent, open the doctor list for one department and read back the schedule
 * JSON that DoctorActivity passes on. Booking tests lower the server's remaining numbers, and the
 * same test then reads them back through scheduleOfFirstDoctor, so these counts depend on what the
 * test has booked.
 */
package com.just.soft.healthsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.just.soft.healthsc.bean.DoctorBean;
import com.just.soft.healthsc.bean.DoctorMessageBean;
import com.just.soft.healthsc.bean.HomePageCommonBean;
import com.just.soft.healthsc.ui.MainActivity;
import com.just.soft.healthsc.ui.adapter.DoctorAdapter;
import com.just.soft.healthsc.ui.activity.ChosePeopleActivity;
import com.just.soft.healthsc.ui.activity.DepartmentActivity;
import com.just.soft.healthsc.ui.activity.DoctorActivity;
import com.just.soft.healthsc.ui.activity.DoctorMessageActivity;
import com.just.soft.healthsc.ui.activity.LocationActivity;
import com.just.soft.healthsc.ui.activity.SearchActivity;
import com.just.soft.healthsc.ui.activity.SubscribeRegistrationActivity;
import com.just.soft.healthsc.ui.activity.SubscribeRegistrationSuccessActivity;
import com.just.soft.healthsc.util.JsonUtils;
import com.just.soft.healthsc.util.SpUtils;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

/** Browse and book: home tab, city, search, hospital tab, departments, doctors, schedule, booking. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest extends ServerTestBase {

    /**
     * hoscode and hoslevel vary per test; the hosname extra is what the department header later
     * shows.
     */
    private static Intent department(String hoscode, String hoslevel) {
        return intent(DepartmentActivity.class).putExtra("hoscode", hoscode).putExtra("hoslevel", hoslevel)
                .putExtra("hosname", "四川省人民医院").putExtra("address", "成都市青羊区一环路西二段32号");
    }

    /**
     * Opens the doctor list for hospital 2001, department 301, and returns only after both of its
     * doctors are listed.
     */
    private static DoctorActivity doctors() throws InterruptedException {
        DoctorActivity doctors = Robolectric.buildActivity(DoctorActivity.class, intent(DoctorActivity.class)
                .putExtra("hoscode", "2001").putExtra("depId", "301").putExtra("depname", "心血管内科")).setup().get();
        ListView list = doctors.findViewById(R.id.lv_doctor);
        waitFor(() -> rows(list.getAdapter()) == 2);
        return doctors;
    }

    /** Taps the first doctor and reads the schedule DoctorActivity hands on. */
    private static List<DoctorMessageBean.ListBean> scheduleOfFirstDoctor(DoctorActivity doctors) {
        ListView list = doctors.findViewById(R.id.lv_doctor);
        tapRow(list, 0);
        Intent started = next(doctors);
        assertEquals(DoctorMessageActivity.class.getName(), started.getComponent().getClassName());
        // The schedule travels as a JSON string extra named json, so it is parsed back with the
        // same JsonUtils the app uses.
        return JsonUtils.fromJson(started.getStringExtra("json"), DoctorMessageBean.class).getList();
    }

    @Test
    public void homeTabTurnsTheBannerAndOpensDepartmentsDoctorsSearchCityAndTheHospitalTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        GridView common = main.findViewById(R.id.gv_common);
        ListView hot = main.findViewById(R.id.lv_hot_hospital);
        waitFor(() -> rows(common.getAdapter()) > 0 && rows(hot.getAdapter()) == 2);
        MZBannerView<?> banner = main.findViewById(R.id.banner);
        // Five seconds of main-looper time must turn the banner once, to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, banner.getCurrentItem());

        tapRow(common, 0);
        Intent doctor = next(main);
        assertEquals(DoctorActivity.class.getName(), doctor.getComponent().getClassName());
        // The doctor Intent carries the first common cell's depid as depId.
        assertEquals(((HomePageCommonBean.RecordBean) common.getItemAtPosition(0)).getDepid(), doctor.getStringExtra("depId"));
        tapRow(hot, 0);
        assertEquals(DepartmentActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.main_iv_title);
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());

        click(main, R.id.tv_location);
        // Built from the Intent the city label started, so it sees the same extras.
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, next(main)).setup().get();
        GridView cities = location.findViewById(R.id.gv_location);
        waitFor(() -> rows(cities.getAdapter()) == 2);
        tapRow(cities, 1);
        assertTrue(location.isFinishing());
        // Result code 100 with the city extra is how the choice goes back; the test reads it from
        // the shadow and never delivers it.
        assertEquals(100, shadowOf(location).getResultCode());
        assertEquals("绵阳", shadowOf(location).getResultIntent().getStringExtra("city"));
        // Pausing and resuming alone makes the home tab pick up the new city: the hot list shrinks
        // to 1 hospital and the label changes, without onActivityResult being called.
        controller.pause().resume();
        waitFor(() -> rows(hot.getAdapter()) == 1);
        assertEquals("绵阳", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());

        // The order shortcut switches to the hospital tab rather than starting an activity.
        click(main, R.id.ll_order);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_hospital)).isChecked());
    }

    @Test
    public void searchListsMatchingHospitalsShowsNoResultAndTurnsIntoCancel() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView results = search.findViewById(R.id.lv_search);
        View noResult = search.findViewById(R.id.ll_is_show);
        // the screen searches once as it opens, with no keyword: nothing matches
        waitFor(() -> noResult.getVisibility() == View.VISIBLE);

        type(search, R.id.et_search, "人民");
        // The right button reads 搜索 while the box holds text and 取消 for blank input, where a click
        // closes the screen.
        assertEquals("搜索", ((TextView) search.findViewById(R.id.tv_text)).getText().toString());
        click(search, R.id.tv_right);
        waitFor(() -> rows(results.getAdapter()) == 2 && noResult.getVisibility() == View.GONE);
        // Row 1 is the second match; its hoscode 2002 and hoslevel 3 go into the
        // DepartmentActivity Intent.
        tapRow(results, 1);
        Intent started = next(search);
        assertEquals(DepartmentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2002", started.getStringExtra("hoscode"));
        assertEquals("3", started.getStringExtra("hoslevel"));

        type(search, R.id.et_search, "儿童医院");
        click(search, R.id.tv_right);
        waitFor(() -> noResult.getVisibility() == View.VISIBLE);
        // isShown is false when the list or any parent is not visible, whatever its adapter still
        // holds.
        assertFalse("the last rows are hidden", results.isShown());

        type(search, R.id.et_search, " ");
        // A single space counts as blank, so the button turns back to 取消.
        assertEquals("取消", ((TextView) search.findViewById(R.id.tv_text)).getText().toString());
        click(search, R.id.tv_right);
        assertTrue(search.isFinishing());
    }

    @Test
    public void hospitalTabSearchesByNameOnEnterAndSwitchesCity() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_hospital);
        ListView hospitals = main.findViewById(R.id.lv_hospital);
        waitFor(() -> rows(hospitals.getAdapter()) == 2);
        // Each search installs a new adapter, so a changed adapter shows the answer has arrived
        // even when the row count stays the same.
        ListAdapter all = hospitals.getAdapter();
        type(main, R.id.et_search, "第三");
        // A key-down Enter on the search box sends the search.
        main.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> hospitals.getAdapter() != all && rows(hospitals.getAdapter()) == 1);
        tapRow(hospitals, 0);
        assertEquals("2002", next(main).getStringExtra("hoscode"));
        type(main, R.id.et_search, "儿童医院");
        main.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // With no match the hospital list is hidden.
        waitFor(() -> !hospitals.isShown());

        click(main, R.id.tv_city);
        Intent city = next(main);
        assertEquals(LocationActivity.class.getName(), city.getComponent().getClassName());
        // The Location extra tells the city screen which screen asked; from this tab it is
        // Hospital.
        assertEquals("Hospital", city.getStringExtra("Location"));
    }

    @Test
    public void departmentsListWithTheHospitalHeaderAndTheFavouriteBoxCollectsAfterLogin() throws Exception {
        DepartmentActivity departments = Robolectric.buildActivity(DepartmentActivity.class, department("2001", "1")).setup().get();
        RecyclerView list = departments.findViewById(R.id.rv);
        // The adapter is null until the departments arrive, so the wait checks for that first.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("四川省人民医院", ((TextView) departments.findViewById(R.id.tv_hos_name)).getText().toString());
        clickRow(list, 0);
        Intent doctor = next(departments);
        assertEquals(DoctorActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("2001", doctor.getStringExtra("hoscode"));

        click(departments, R.id.ck_is_chose);
        // Ticking the favourite box while logged out goes to login first; answerLogin gives 300
        // here, as on the schedule screen, against 200 when booking.
        assertEquals(300, answerLogin(departments));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        DepartmentActivity again = Robolectric.buildActivity(DepartmentActivity.class, department("2001", "1")).setup().get();
        CheckBox box = again.findViewById(R.id.ck_is_chose);
        // A new screen for the same hospital ticks the box once the server reports the favourite.
        waitFor(box::isChecked);
    }

    @Test
    public void doctorsFilterByTheChosenDateAndAllShowsEveryDateAgain() throws Exception {
        DoctorActivity doctors = doctors();
        // Unfiltered, the first doctor's schedule holds 7 dates.
        assertEquals(7, scheduleOfFirstDoctor(doctors).size());
        ListView list = doctors.findViewById(R.id.lv_doctor);

        ListAdapter before = list.getAdapter();
        // Cell 1 of the date strip is tomorrow; choosing it installs a new list adapter.
        clickRow(doctors.findViewById(R.id.horizontalListView), 1);
        waitFor(() -> list.getAdapter() != before);
        List<DoctorMessageBean.ListBean> oneDay = scheduleOfFirstDoctor(doctors);
        assertEquals(1, oneDay.size());
        // Tomorrow is worked out in GMT+8, not the JVM's default zone, to match the dates the
        // schedule carries.
        assertEquals(LocalDate.now(ZoneId.of("GMT+8")).plusDays(1).toString(), oneDay.get(0).getSourceDate());
        // the second doctor holds no clinic tomorrow: 无号, and his schedule says so
        assertEquals("无号", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_is_numb)).getText().toString());
        tapRow(list, 1);
        // Building the schedule screen for a doctor without numbers shows its toast at once.
        Robolectric.buildActivity(DoctorMessageActivity.class, next(doctors)).setup();
        assertEquals("该医生暂无号源", ShadowToast.getTextOfLatestToast());

        ListAdapter filtered = list.getAdapter();
        // rl_all drops the date filter and brings all 7 dates back.
        click(doctors, R.id.rl_all);
        waitFor(() -> list.getAdapter() != filtered);
        assertEquals(7, scheduleOfFirstDoctor(doctors).size());
    }

    @Test
    public void scheduleCollectsTheDoctorAfterLoginAndASlotOpensTheBooking() throws Exception {
        // The Intent is copied, so the schedule screen gets its own instance with the same extras.
        Intent json = new Intent(next(doctorsTapped()));
        DoctorMessageActivity schedule = Robolectric.buildActivity(DoctorMessageActivity.class, json).setup().get();
        ExpandableListView days = schedule.findViewById(R.id.list);
        ExpandableListAdapter adapter = days.getExpandableListAdapter();
        // One group per date, the same 7 as in the unfiltered list.
        assertEquals(7, adapter.getGroupCount());

        CheckBox box = schedule.findViewById(R.id.ck_is_chose);
        click(schedule, R.id.ck_is_chose);
        assertEquals(300, answerLogin(schedule));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The box stays ticked once the favourite is stored.
        assertTrue(box.isChecked());

        // In that row the morning cell starts booking with sourceid 4010 and time 上午; its evening
        // cell is used next.
        tap(shownRow(days, 1).findViewById(R.id.ll_morning));
        Intent booking = next(schedule);
        assertEquals(SubscribeRegistrationActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("4010", booking.getStringExtra("sourceid"));
        assertEquals("上午", booking.getStringExtra("time"));

        tap(shownRow(days, 1).findViewById(R.id.ll_evening));
        SubscribeRegistrationActivity evening = Robolectric.buildActivity(SubscribeRegistrationActivity.class, next(schedule)).setup().get();
        assertEquals("晚上", evening.getIntent().getStringExtra("time"));
        // tv_place fills only after the booking screen's own request returns, so the booking is
        // confirmed only then.
        waitFor(() -> text(evening, R.id.tv_place).length() > 0);
        click(evening, R.id.ll_checked);
        waitFor(evening::isFinishing);
        // A fresh doctor list shows the evening count now at 1 after this booking.
        assertEquals("1", scheduleOfFirstDoctor(doctors()).get(0).getEveningleavenum());
    }

    /**
     * Like doctors(), but also taps the first row and leaves its Intent for next to read.
     */
    private static DoctorActivity doctorsTapped() throws InterruptedException {
        DoctorActivity doctors = doctors();
        tapRow(doctors.findViewById(R.id.lv_doctor), 0);
        return doctors;
    }

    @Test
    public void bookingWhileLoggedOutAsksForLoginThenBooksAndTakesOneNumber() throws Exception {
        // Extras for today's morning slot 4010 with doctor 401 in department 301 of hospital 2001;
        // they are reused below for the second attempt.
        Intent extras = intent(SubscribeRegistrationActivity.class).putExtra("date", LocalDate.now().toString())
                .putExtra("sourceid", "4010").putExtra("time", "上午").putExtra("doctorId", "401")
                .putExtra("departmentId", "301").putExtra("hospitalId", "2001");
        SubscribeRegistrationActivity booking = Robolectric.buildActivity(SubscribeRegistrationActivity.class, extras).setup().get();
        TextView place = booking.findViewById(R.id.tv_place);
        waitFor(() -> place.getText().toString().equals("四川省人民医院丨心血管内科"));
        // The fee for this slot shows as ￥15.
        assertEquals("￥15", ((TextView) booking.findViewById(R.id.tv_money)).getText().toString());

        click(booking, R.id.ll_checked);
        // Logged out, the booking asks for login first; once answerLogin gives 200 it goes on and
        // books.
        assertEquals(200, answerLogin(booking));
        waitFor(booking::isFinishing);
        SubscribeRegistrationSuccessActivity success = Robolectric.buildActivity(SubscribeRegistrationSuccessActivity.class,
                next(booking)).setup().get();
        click(success, R.id.ll_checked);
        assertEquals(MainActivity.class.getName(), next(success).getComponent().getClassName());
        // The morning count on the first doctor's first date now reads 2.
        assertEquals("2", scheduleOfFirstDoctor(doctors()).get(0).getMorningleavenum());

        SubscribeRegistrationActivity again = Robolectric.buildActivity(SubscribeRegistrationActivity.class, extras).setup().get();
        waitFor(() -> ((TextView) again.findViewById(R.id.tv_place)).getText().length() > 0);
        click(again, R.id.ll_checked);
        // The same extras again: the server refuses a second booking of the slot, and the refusal
        // appears as screen text, found with printTexts rather than as a toast.
        waitFor(() -> AppStartTest.printTexts("second booking", again.getWindow().getDecorView()).contains("[您已预约该时段]"));
    }

    @Test
    public void bookingAtACardHospitalTakesTheChosenPatientsCard() throws Exception {
        // Logged in, so there is no login round trip; hospital 2002 works with patient cards,
        // which fill the spinner.
        logIn(ACCOUNT, PASSWORD);
        SubscribeRegistrationActivity booking = Robolectric.buildActivity(SubscribeRegistrationActivity.class,
                intent(SubscribeRegistrationActivity.class).putExtra("date", LocalDate.now().toString())
                        .putExtra("sourceid", "4050").putExtra("time", "下午").putExtra("doctorId", "405")
                        .putExtra("departmentId", "304").putExtra("hospitalId", "2002")).setup().get();
        Spinner cards = booking.findViewById(R.id.spinner);
        waitFor(() -> cards.getAdapter() != null);
        assertEquals("C2002001", cards.getSelectedItem());

        click(booking, R.id.tv_chose_people);
        // ChosePeopleActivity is started for a result; the test builds it from that Intent, takes
        // its result code 100 and data, and hands them back with receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(booking).getNextStartedActivityForResult();
        ChosePeopleActivity people = Robolectric.buildActivity(ChosePeopleActivity.class, request.intent).setup().get();
        ListView list = people.findViewById(R.id.list);
        waitFor(() -> rows(list.getAdapter()) == 1);
        tapRow(list, 0);
        assertEquals(100, shadowOf(people).getResultCode());
        shadowOf(booking).receiveResult(request.intent, 100, shadowOf(people).getResultIntent());
        assertEquals("张三", ((TextView) booking.findViewById(R.id.tv_people)).getText().toString());

        // With a card and a patient chosen, booking goes straight on to the success screen.
        click(booking, R.id.ll_checked);
        waitFor(booking::isFinishing);
        assertEquals(SubscribeRegistrationSuccessActivity.class.getName(), next(booking).getComponent().getClassName());
    }

    @Test
    public void doctorRowsAreGreyOnlyForDoctorsWithoutNumbers() {
        // Two doctors parsed straight from JSON: the first has no numSourceList, the second has
        // one empty entry, and that entry alone is enough for 有号.
        List<DoctorBean.RecordBean> doctors = JsonUtils.fromJson(
                "{\"record\":[{\"docname\":\"甲\"},{\"docname\":\"乙\",\"numSourceList\":[{}]}]}", DoctorBean.class).getRecord();
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorAdapter adapter = new DoctorAdapter(context, doctors);
        ViewGroup parent = new FrameLayout(context);
        View row = adapter.getView(0, null, parent);
        TextView numbers = row.findViewById(R.id.tv_is_numb);
        assertEquals("无号", numbers.getText().toString());
        // Grey black_6 marks a doctor with no numbers.
        assertEquals(context.getResources().getColor(R.color.black_6), numbers.getCurrentTextColor());
        // the same row view, reused for a doctor with numbers
        numbers = adapter.getView(1, row, parent).findViewById(R.id.tv_is_numb);
        assertEquals("有号", numbers.getText().toString());
        // Checking the colour on the reused row shows getView sets it both ways, so a recycled row
        // does not keep the grey.
        assertEquals(context.getResources().getColor(R.color.black_3), numbers.getCurrentTextColor());
    }
}
