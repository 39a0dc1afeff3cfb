/*
 * Exercises the signed-in Mine area: the Mine tab's counters and navigation, booking and
 * cancelling, hospital favourites, family members added with an SMS code, visit cards edited and
 * added, and feedback pictures. Most tests log in with ACCOUNT and PASSWORD first. Each next
 * activity is then built from the Intent the previous one started, or a result is fed back with
 * receiveResult in place of running the child screen. Where a test changes stored data (bookings,
 * favourites, cards, family), it opens a fresh activity afterwards to show the change outlasts the
 * screen's own list.
 */
package com.just.soft.healthsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.just.soft.healthsc.bean.DoctorMessageBean;
import com.just.soft.healthsc.ui.MainActivity;
import com.just.soft.healthsc.ui.activity.AccountInformationActivity;
import com.just.soft.healthsc.ui.activity.AddCardActivity;
import com.just.soft.healthsc.ui.activity.AddFamilyActivity;
import com.just.soft.healthsc.ui.activity.ChangeCardActivity;
import com.just.soft.healthsc.ui.activity.ChoseHospitalActivity;
import com.just.soft.healthsc.ui.activity.DepartmentActivity;
import com.just.soft.healthsc.ui.activity.DoctorActivity;
import com.just.soft.healthsc.ui.activity.FeedBackActivity;
import com.just.soft.healthsc.ui.activity.MyCollectionActivity;
import com.just.soft.healthsc.ui.activity.MyRegistrationActivity;
import com.just.soft.healthsc.ui.activity.SettingActivity;
import com.just.soft.healthsc.ui.activity.SubscribeRegistrationActivity;
import com.just.soft.healthsc.ui.activity.VisitCardActivity;
import com.just.soft.healthsc.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

/** Mine tab jobs: counts, bookings, favourites, family members, visit cards, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends ServerTestBase {

    /** One row of a list, as the list shows it. */
    private static View row(ListView list, int position) {
        // Builds a row from the adapter with no recycled view, so it reflects the current data
        // without any layout. It is used to read text or flip a checkbox; taps on laid-out rows go
        // through shownRow.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void mineTabShowsTheCountsRefreshedOnReturnAndEachRowOpensItsScreen() throws Exception {
        // Logs in before MainActivity is built so that the Mine tab loads this account's counts.
        logIn(ACCOUNT, PASSWORD);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.rb_mine);
        // The card count arrives after a request. The name and family count are then asserted
        // without a further wait.
        waitFor(() -> "1".equals(text(main, R.id.tv_card)));
        assertEquals("张三", text(main, R.id.tv_name));
        assertEquals("0", text(main, R.id.tv_family));

        // Each pair maps a clickable view to the activity it must start. All clicks happen on
        // main, because started activities are only recorded and never run.
        Object[][] rows = {{R.id.ll_setting, SettingActivity.class}, {R.id.civ_pic, AccountInformationActivity.class},
                {R.id.ll_family, AddFamilyActivity.class}, {R.id.ll_card, VisitCardActivity.class},
                {R.id.rl_my_order, MyRegistrationActivity.class}, {R.id.rl_my_collection, MyCollectionActivity.class},
                {R.id.rl_feed_back, FeedBackActivity.class}};
        for (Object[] r : rows) {
            click(main, (Integer) r[0]);
            assertEquals(((Class<?>) r[1]).getName(), nextScreen(main));
        }

        // Builds the add screen directly. The hospital choice comes back through receiveResult
        // with code 100 and hosName/hosCode extras, standing in for ChoseHospitalActivity.
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class,
                intent(AddCardActivity.class).putExtra("idCardNumber", ACCOUNT)).setup().get();
        click(add, R.id.rl_chose_hos);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(pick.intent, 100, new Intent().putExtra("hosName", "四川省人民医院").putExtra("hosCode", "2001"));
        type(add, R.id.et_card, "C2001009");
        click(add, R.id.ll_checked);
        waitFor(add::isFinishing);
        // Pausing and resuming main makes it refresh on return, which raises the card count from 1
        // to 2.
        controller.pause().resume();
        waitFor(() -> "2".equals(text(main, R.id.tv_card)));
    }

    @Test
    public void bookingsListByStateAndACancelledOneMovesToCancelled() throws Exception {
        logIn(ACCOUNT, PASSWORD);
        // Books doctor 403 in department 302 at hospital 2001 for today's morning. The date goes
        // as ISO text from LocalDate, for example "2026-12-01".
        SubscribeRegistrationActivity booking = Robolectric.buildActivity(SubscribeRegistrationActivity.class,
                intent(SubscribeRegistrationActivity.class).putExtra("date", LocalDate.now().toString())
                        .putExtra("sourceid", "4030").putExtra("time", "上午").putExtra("doctorId", "403")
                        .putExtra("departmentId", "302").putExtra("hospitalId", "2001")).setup().get();
        // Confirms only after tv_place has been filled, meaning the booking details have loaded.
        waitFor(() -> text(booking, R.id.tv_place).length() > 0);
        click(booking, R.id.ll_checked);
        waitFor(booking::isFinishing);

        MyRegistrationActivity bookings = Robolectric.buildActivity(MyRegistrationActivity.class).setup().get();
        ListView noVisit = bookings.findViewById(R.id.lv_registration);
        waitFor(() -> rows(noVisit.getAdapter()) == 1);
        assertTrue(((TextView) row(noVisit, 0).findViewById(R.id.tv_doctor)).getText().toString().contains("赵敏"));
        // Cancelling from the not-yet-visited tab removes the row from that list.
        tap(shownRow(noVisit, 0).findViewById(R.id.tv_cancel));
        waitFor(() -> rows(noVisit.getAdapter()) == 0);

        for (int tab : new int[]{R.id.rb_visit, R.id.rb_break_a_contract}) {
            click(bookings, tab);
            ListView list = visibleList(bookings);
            // These tabs should hold 0 rows, and a count of 0 is already met before loading
            // finishes. So the wait is on the adapter being set, and only then is the count
            // asserted.
            waitFor(() -> list.getAdapter() != null);
            assertEquals(0, rows(list.getAdapter()));
        }
        click(bookings, R.id.rb_cancel);
        ListView cancelled = visibleList(bookings);
        // The cancelled booking shows up under the cancelled tab.
        waitFor(() -> rows(cancelled.getAdapter()) == 1);

        // the cancelled booking gave its number back: 赵敏 has all 4 morning numbers again
        DoctorActivity doctors = Robolectric.buildActivity(DoctorActivity.class, intent(DoctorActivity.class)
                .putExtra("hoscode", "2001").putExtra("depId", "302").putExtra("depname", "儿科")).setup().get();
        ListView doctorList = doctors.findViewById(R.id.lv_doctor);
        waitFor(() -> rows(doctorList.getAdapter()) == 1);
        tapRow(doctorList, 0);
        String json = shadowOf(doctors).getNextStartedActivity().getStringExtra("json");
        // The doctor row passes its schedule on as JSON in the "json" extra. The first entry's
        // morningleavenum is the string "4".
        assertEquals("4", JsonUtils.fromJson(json, DoctorMessageBean.class).getList().get(0).getMorningleavenum());
    }

    /** The record list of the tab that is showing (each tab's fragment has its own). */
    private static ListView visibleList(Activity activity) {
        // Every tab's fragment has its own lv_registration, so a search over the activity could
        // match a hidden tab's list. Only the fragment that is not hidden and has a view counts.
        for (android.support.v4.app.Fragment f : ((MyRegistrationActivity) activity).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) return f.getView().findViewById(R.id.lv_registration);
        }
        throw new AssertionError("no tab showing");
    }

    @Test
    public void favouritesListTheUsersHospitalsAndDoctorsAndUntickingRemovesOne() throws Exception {
        logIn(ACCOUNT, PASSWORD);
        DepartmentActivity department = Robolectric.buildActivity(DepartmentActivity.class, intent(DepartmentActivity.class)
                .putExtra("hoscode", "2002").putExtra("hoslevel", "3").putExtra("hosname", "成都市第三人民医院")
                .putExtra("address", "成都市青羊区青龙街82号")).setup().get();
        // Ticking ck_is_chose adds the hospital to favourites. The toast 收藏成功 shows that the
        // request succeeded.
        click(department, R.id.ck_is_chose);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView hospitals = favourites.findViewById(R.id.lv_hospital);
        waitFor(() -> rows(hospitals.getAdapter()) == 1);
        View row = row(hospitals, 0);
        assertEquals("成都市第三人民医院", ((TextView) row.findViewById(R.id.tv_hospital_list_name)).getText().toString());
        ((CheckBox) row.findViewById(R.id.cb_start)).setChecked(false);
        waitFor(() -> rows(hospitals.getAdapter()) == 0);

        click(favourites, R.id.rb_collection_doc);
        ListView doctors = favourites.findViewById(R.id.lv_doctor);
        // As with the booking tabs, an expected 0 rows means waiting on the adapter rather than on
        // the count.
        waitFor(() -> doctors.getAdapter() != null);
        assertEquals(0, rows(doctors.getAdapter()));

        // A fresh screen also shows no favourites, so the removal was stored and not just dropped
        // from the list.
        MyCollectionActivity again = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView none = again.findViewById(R.id.lv_hospital);
        waitFor(() -> none.getAdapter() != null);
        assertEquals(0, rows(none.getAdapter()));
    }

    @Test
    public void familyMembersAreAddedWithAnSmsCodeOpenTheirCardsAndAreDeleted() throws Exception {
        logIn(ACCOUNT, PASSWORD);
        AddFamilyActivity family = Robolectric.buildActivity(AddFamilyActivity.class).setup().get();
        ListView list = family.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getCount() == 2);
        // The list starts with two entries. Deleting position 0 is refused with 不能删除自己.
        tap(shownRow(list, 0).findViewById(R.id.tv_del));
        assertEquals("不能删除自己", ShadowToast.getTextOfLatestToast());

        click(family, R.id.ll_add);
        type(family, R.id.et_name, "张小明");
        type(family, R.id.et_id_card, "510104201501011217");
        type(family, R.id.et_phone, "13600003333");
        click(family, R.id.tv_get_validate);
        waitFor(() -> server.codeSentTo("13600003333") != null);
        // Any code other than the one sent is rejected with 验证码错误.
        type(family, R.id.et_validate, "0000000");
        click(family, R.id.ll_checked);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // the code is typed on the screen opened again, which asked for no code itself
        family.finish();
        // The screen is opened again and its list reloaded before adding. The code sent to the
        // phone earlier is still accepted here.
        AddFamilyActivity reopened = Robolectric.buildActivity(AddFamilyActivity.class).setup().get();
        ListView members = reopened.findViewById(R.id.list);
        waitFor(() -> members.getAdapter() != null && members.getCount() == 2);
        click(reopened, R.id.ll_add);
        type(reopened, R.id.et_name, "张小明");
        type(reopened, R.id.et_id_card, "510104201501011217");
        type(reopened, R.id.et_phone, "13600003333");
        type(reopened, R.id.et_validate, server.codeSentTo("13600003333"));
        click(reopened, R.id.ll_checked);
        // The new member appears at position 1, and the count goes from 2 to 3.
        waitFor(() -> members.getCount() == 3);
        assertEquals("张小明", ((TextView) row(members, 1).findViewById(R.id.tv_name)).getText().toString());

        // A member row's tv_card opens VisitCardActivity with that member's ID number as
        // idCardNumber.
        tap(shownRow(members, 1).findViewById(R.id.tv_card));
        Intent cards = shadowOf(reopened).getNextStartedActivity();
        assertEquals(VisitCardActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("510104201501011217", cards.getStringExtra("idCardNumber"));
        // a member without cards sees the no-card note
        VisitCardActivity memberCards = Robolectric.buildActivity(VisitCardActivity.class, cards).setup().get();
        waitFor(() -> ((ListView) memberCards.findViewById(R.id.lv_add_card)).getAdapter() != null);
        // rl_is_show is visible, which is the no-card note for a member without cards.
        assertEquals(View.VISIBLE, memberCards.findViewById(R.id.rl_is_show).getVisibility());

        tap(shownRow(members, 1).findViewById(R.id.tv_del));
        // Deleting the member brings the count back to 2. The reopened screen shows that the
        // deletion was stored.
        waitFor(() -> members.getCount() == 2);
        AddFamilyActivity again = Robolectric.buildActivity(AddFamilyActivity.class).setup().get();
        ListView reloaded = again.findViewById(R.id.list);
        waitFor(() -> reloaded.getAdapter() != null && reloaded.getCount() == 2);
    }

    @Test
    public void visitCardsAreAddedThroughTheHospitalPickerAndChangedOnlyOnSave() throws Exception {
        logIn(ACCOUNT, PASSWORD);
        VisitCardActivity cards = Robolectric.buildActivity(VisitCardActivity.class,
                intent(VisitCardActivity.class).putExtra("idCardNumber", ACCOUNT)).setup().get();
        ListView list = cards.findViewById(R.id.lv_add_card);
        waitFor(() -> rows(list.getAdapter()) == 2);
        // With cards present, the no-card note is hidden.
        assertEquals(View.GONE, cards.findViewById(R.id.rl_is_show).getVisibility());
        tap(shownRow(list, 0).findViewById(R.id.tv_change));
        // The toast count is recorded before ChangeCardActivity is created. A later equal count
        // shows that opening the screen sends nothing.
        int toasts = ShadowToast.shownToastCount();
        ChangeCardActivity change = Robolectric.buildActivity(ChangeCardActivity.class,
                shadowOf(cards).getNextStartedActivity()).setup().get();
        waitFor(() -> true);
        // opening the screen saves nothing: no message, no request
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The field starts with the card's current number. The change is sent only when ll_checked
        // is clicked.
        assertEquals("C2002001", ((TextView) change.findViewById(R.id.et_card)).getText().toString());
        type(change, R.id.et_card, "C2002777");
        click(change, R.id.ll_checked);
        waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The tap goes to the last adapter position, computed from the adapter's count, and that
        // row's ll_check opens AddCardActivity.
        tap(shownRow(list, list.getAdapter().getCount() - 1).findViewById(R.id.ll_check));
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        click(add, R.id.rl_chose_hos);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // ChoseHospitalActivity is built from the pick Intent so it can set a real result, which
        // is then forwarded to the add screen.
        ChoseHospitalActivity chose = Robolectric.buildActivity(ChoseHospitalActivity.class, pick.intent).setup().get();
        ListView hospitals = chose.findViewById(R.id.lv_hospital);
        waitFor(() -> rows(hospitals.getAdapter()) == 3);
        click(chose, R.id.tv_location);
        ShadowActivity.IntentForResult city = shadowOf(chose).getNextStartedActivityForResult();
        // The city request marks where it came from with Location "ChoseHospital". The city answer
        // comes back with code 100 and city/cityid extras.
        assertEquals("ChoseHospital", city.intent.getStringExtra("Location"));
        shadowOf(chose).receiveResult(city.intent, 100, new Intent().putExtra("city", "绵阳").putExtra("cityid", "510700"));
        type(chose, R.id.et_search, "中心");
        // The Enter key submits the search. With city 绵阳 and "中心", one hospital remains.
        chose.findViewById(R.id.et_search).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows(hospitals.getAdapter()) == 1);
        tapRow(hospitals, 0);
        // Picking a hospital sets result code 100. Its result Intent carries the name that the add
        // screen shows.
        assertEquals(100, shadowOf(chose).getResultCode());
        shadowOf(add).receiveResult(pick.intent, 100, shadowOf(chose).getResultIntent());
        assertEquals("绵阳市中心医院", text(add, R.id.tv_hos_name));
        type(add, R.id.et_card, "M2003001");
        click(add, R.id.ll_checked);
        waitFor(add::isFinishing);

        VisitCardActivity reloaded = Robolectric.buildActivity(VisitCardActivity.class,
                intent(VisitCardActivity.class).putExtra("idCardNumber", ACCOUNT)).setup().get();
        ListView after = reloaded.findViewById(R.id.lv_add_card);
        waitFor(() -> rows(after.getAdapter()) == 3);
        // Three cards after reloading, with row 0 still showing the edited number, proves the
        // change was saved.
        assertEquals("C2002777", ((TextView) row(after, 0).findViewById(R.id.tv_hos_card)).getText().toString());
    }

    @Test
    public void feedbackShowsUpToThreeChosenPictures() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        GridView grid = feedback.findViewById(R.id.gridView);
        // Before any pick, the grid holds only the upload tile.
        assertEquals(1, grid.getAdapter().getCount());
        // Lays the grid out so it has child views to inspect.
        layOut(grid);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.tv_add_pic).getVisibility());
        tapRow(grid, 0);
        ShadowActivity.IntentForResult gallery = shadowOf(feedback).getNextStartedActivityForResult();
        // Creates three temporary files holding only PNG signature bytes. Their names end in i +
        // ".png", so the third ends in "2.png".
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            files[i] = File.createTempFile("picked", i + ".png");
            Files.write(files[i].toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(files[0]));
        picked.addItem(new ClipData.Item(Uri.fromFile(files[1])));
        picked.addItem(new ClipData.Item(Uri.fromFile(files[2])));
        Intent data = new Intent();
        data.setClipData(picked);
        // A multi-select gallery result arrives as ClipData with three URIs.
        shadowOf(feedback).receiveResult(gallery.intent, Activity.RESULT_OK, data);
        // Three pictures fill the grid, and no upload tile is counted alongside them.
        assertEquals(3, grid.getAdapter().getCount());
        assertTrue(grid.getAdapter().getItem(2).toString().endsWith("2.png"));
        // the grid shows the picture itself
        waitFor(() -> {
            layOut(grid);
            return ((ImageView) grid.getChildAt(0).findViewById(R.id.pic_iv)).getDrawable() != null;
        });
        // only the upload tile carries its word
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.tv_add_pic).getVisibility());
    }
}
