/*
 * Drives the app through Robolectric the way a user would. startMain makes extraction run in step,
 * grants storage and builds MainActivity. tabList, startRow and openRow then move the ViewPager to
 * a tab, tap a row and build whatever activity that tap asked for. Every step ends by draining the
 * paused main looper, so posted work has run before the caller asserts. extractInStep must come
 * before the activity that starts the task is built.
 */
package com.bratedex.app.en.entenses;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.bratedex.app.en.entenses.Activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app the way a user does: MainActivity first, then a row of one of its tabs. */
public class AppRunner {
    public static void idle() {
        // Runs the tasks already due on the main looper, and the ones they post in turn; in paused
        // looper mode posted work runs only when this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the data extraction's background work in step, so that idle() sees it finished. */
    public static void extractInStep() {
        // Every AsyncTask executed after this runs its background work on the calling thread, so
        // nothing is left for another thread when idle() runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** MainActivity with both storage permissions granted, its data extracted. */
    public static MainActivity startMain() {
        extractInStep();
        // Granted before building; MainActivityTest shows that without these grants the activity
        // only asks for permissions and shows no tabs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The list shown on the given tab. */
    public static ListView tabList(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        idle();
        // The tag has the form FragmentPagerAdapter gives its pages: "android:switcher:", the
        // pager id, ":" and the position. The page exists only after setCurrentItem and idle()
        // have let the pager create it.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab)
                .getView().findViewById(R.id.list);
    }

    /** Taps a row of a tab's list and starts the activity that the tap asked for. */
    public static <T extends Activity> ActivityController<T> startRow(MainActivity main, int tab, int row, Class<T> type) {
        ListView list = tabList(main, tab);
        // The row view comes fresh from the adapter, not from the screen. performItemClick only
        // needs a view, the position and an id (the position again here) to call the list's
        // item-click listener.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return start(main, type);
    }

    public static <T extends Activity> T openRow(MainActivity main, int tab, int row, Class<T> type) {
        return startRow(main, tab, row, type).get();
    }

    /** Starts the activity that the last one asked for. */
    public static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        // Robolectric records started activities instead of launching them. The recorded intent is
        // taken from the queue and used to build the next activity, so the extras the tap put in
        // reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }
}
