/*
 * Tests MainActivity's start and its controls. These cover extracting the notes and lesson
 * databases, the storage permission request with its refusal dialog and rationale snackbar, the
 * drawer opened from the toolbar icon, and leaving with a double Back. Tests that need a finished
 * start use AppRunner.startMain. The permission tests build the activity without granting and call
 * onRequestPermissionsResult directly to act out the user's answer.
 */
package com.bratedex.app.en.entenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bratedex.app.en.entenses.Activity.AdsLearnEnglishActivity;
import com.bratedex.app.en.entenses.Activity.MainActivity;
import com.bratedex.app.en.entenses.Activity.SettingActivity;
import com.bratedex.app.en.entenses.config.DataPaths;
import com.bratedex.app.en.entenses.config.PrefsHelper;
import com.bratedex.app.en.entenses.extract.UnzipTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Passed in this order to every simulated permission result, alongside its two grant codes.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static void assertMainScreen(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Learn Tense", tabs.getTabAt(0).getText());
        assertEquals("Learn Tense In Table", tabs.getTabAt(1).getText());
        assertEquals("Practice", tabs.getTabAt(2).getText());
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getNavigationIcon());
    }

    @Test
    public void startCreatesNotesExtractsDataAndShowsTheTabs() throws IOException {
        // Deleting the database first means the checks below see only what this start wrote;
        // delete() just returns false if the file is absent.
        new File(DataPaths.databasePath).delete();
        MainActivity main = AppRunner.startMain();

        // The progress dialog is the latest dialog; once extraction has run in step and idle() is
        // done, it must be dismissed.
        ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        // Read with a default of false, so true means the start set it.
        assertTrue(PrefsHelper.getBoolean(main, "PREF_EXTRACT_DB_FINISH", false));
        SQLiteDatabase notes = SQLiteDatabase.openDatabase(DataPaths.tenseLocalPath, null, SQLiteDatabase.OPEN_READONLY);
        // Querying Notetbl proves that the notes database exists and has that table, since
        // rawQuery throws on a missing table.
        notes.rawQuery("SELECT * FROM Notetbl", null).close();
        notes.close();
        SQLiteDatabase data = SQLiteDatabase.openDatabase(DataPaths.databasePath, null, SQLiteDatabase.OPEN_READONLY);
        Cursor count = data.rawQuery("SELECT count(*) FROM Learn_Tenses", null);
        count.moveToFirst();
        // 14 rows, the same as the lesson tab's list and the length of SECTIONS in LessonsTest.
        assertEquals(14, count.getInt(0));
        count.close();
        data.close();

        assertMainScreen(main);
        // Row counts per tab: 14 lessons, 12 tables, 17 practice sets.
        assertEquals(14, AppRunner.tabList(main, 0).getAdapter().getCount());
        assertEquals(12, AppRunner.tabList(main, 1).getAdapter().getCount());
        assertEquals(17, AppRunner.tabList(main, 2).getAdapter().getCount());

        // A broken archive is not marked finished and leaves no half-written database.
        byte[] zip = main.getResources().openRawResource(R.raw.tense).readAllBytes();
        // The first half of the bundled zip is a truncated archive. The task runs in step because
        // startMain already set the executor override in this test.
        new UnzipTask(new ByteArrayInputStream(Arrays.copyOf(zip, zip.length / 2)), DataPaths.dataDir, main).execute();
        AppRunner.idle();
        assertFalse(PrefsHelper.getBoolean(main, "PREF_EXTRACT_DB_FINISH", false));
        // The file that the first extraction created is gone, so a failed run removes its output
        // instead of leaving it behind.
        assertFalse(new File(DataPaths.databasePath).exists());
    }

    @Test
    public void permissionsAreAskedAndARefusalOffersToAskAgainOrLeave() {
        // Only the executor is set and the permissions stay ungranted, so building the activity
        // makes it request both and show no tabs yet.
        AppRunner.extractInStep();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tablayout)).getTabCount());

        // -1 is PERMISSION_DENIED for both. The dialog's positive button asks again, which shows
        // up as a new request object.
        main.onRequestPermissionsResult(0, STORAGE, new int[]{-1, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowActivity.PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        assertNotSame(first, shadowOf(main).getLastRequestedPermission());

        // Granting in the shadow first makes later permission checks pass; the result 0, 0 (both
        // granted) then lets the activity build its three tabs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        main.onRequestPermissionsResult(0, STORAGE, new int[]{0, 0});
        AppRunner.idle();
        assertMainScreen(main);

        // One denial out of two is enough to bring the dialog back; its negative button finishes
        // the activity.
        main.onRequestPermissionsResult(0, STORAGE, new int[]{-1, 0});
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRationaleSnackbarAsksWhenItsOkIsTapped() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // With a rationale due for the write permission, the activity shows a snackbar and does
        // not request yet.
        packages.setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.idle();
        assertNull(shadowOf(main).getLastRequestedPermission());

        // The action view is found by the design library's snackbar id; tapping OK sends the
        // request for both permissions.
        TextView ok = main.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void menuIconOpensTheDrawerWhoseItemsOpenTheirScreens() {
        MainActivity main = AppRunner.startMain();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The navigation icon is an ImageButton child of the Toolbar, so every ImageButton child
        // is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // the drawer slides in as the screen is drawn
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Ten frames of 100 ms give the opening slide a full second of clock time before
        // isDrawerOpen is read.
        for (int frame = 0; frame < 10; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            main.getWindow().getDecorView().draw(canvas);
        }
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        NavigationView navigation = main.findViewById(R.id.navigation_view);
        // performIdentifierAction runs the item's selection handling as a tap would; each intent
        // it started is checked by its class name.
        navigation.getMenu().performIdentifierAction(R.id.navigation_item_setting, 0);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        navigation.getMenu().performIdentifierAction(R.id.navigation_item_otherenapp, 0);
        assertEquals(AdsLearnEnglishActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnceWarnsAndTwiceLeaves() {
        MainActivity main = AppRunner.startMain();
        // No clock time passes between the two presses, since the looper is not advanced; the
        // first press only toasts and the second finishes.
        main.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
