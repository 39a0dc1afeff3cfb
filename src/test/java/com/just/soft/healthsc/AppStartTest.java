/*
 * Builds MainActivity the way the launcher does, waits for its lists to fill from the server and
 * checks the visible texts of each tab. printTexts lays the window out and then collects texts
 * depth first, skipping any subtree that is not visible; BookingJobsTest uses it too. The texts
 * are returned for assertions and also printed to standard output.
 */
package com.just.soft.healthsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.ui.MainActivity;
import com.just.soft.healthsc.ui.activity.LoginActivity;
import com.just.soft.healthsc.ui.fragment.HomePageFragment;
import com.just.soft.healthsc.ui.fragment.HospitalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the stand-in server in-process, then the app the way the launcher does, and prints what
 * the screen shows (README: mvn -B test -Dtest=AppStartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ServerTestBase {

    /** Prints the texts a user sees in the view, laid out with its whole window at phone size. */
    static String printTexts(String title, View view) {
        layOut(view);
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        System.out.println("== " + title + ":" + sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not VISIBLE hides its whole subtree, so INVISIBLE and GONE both stop the
        // recursion here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and Buttons and EditTexts count as TextViews; a layout holding
        // labels "A" and "B" adds " [A] [B]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    @Test
    public void launcherOpensMainActivityWithItsThreeTabs() throws Exception {
        // The app's application must be BaseApplication, which Logger.showToast and SpUtils take
        // their context from.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // try-with-resources closes the controller when the checks end.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomePageFragment);
            // The home tab is ready only when both its server lists have arrived: 6 common
            // departments and 2 hot hospitals.
            waitFor(() -> rows(((GridView) activity.findViewById(R.id.gv_common)).getAdapter()) == 6
                    && rows(((ListView) activity.findViewById(R.id.lv_hot_hospital)).getAdapter()) == 2);
            String home = printTexts("home tab", activity.getWindow().getDecorView());
            assertTrue(home, home.contains("[心血管内科]") && home.contains("[四川省人民医院]"));

            // The hospital tab's fragment is created on first click and becomes the second
            // fragment in the manager.
            click(activity, R.id.rb_hospital);
            assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof HospitalFragment);
            waitFor(() -> rows(((ListView) activity.findViewById(R.id.lv_hospital)).getAdapter()) == 2);
            assertTrue(printTexts("hospital tab", activity.getWindow().getDecorView()).contains("[成都市第三人民医院]"));

            // With no login, the mine tab starts LoginActivity.
            click(activity, R.id.rb_mine);
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
