/*
 * Tests the two screens reached from the navigation drawer. On the settings screen these are the
 * share, feedback, rate and back buttons; on the other-apps list, its rows, the description toggle
 * and what a tap opens. Each screen is opened by running the drawer item on a new MainActivity and
 * building the recorded intent. Each button's result is read back as the next intent the screen
 * started, with chooser intents unwrapped.
 */
package com.bratedex.app.en.entenses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratedex.app.en.entenses.Activity.AdsLearnEnglishActivity;
import com.bratedex.app.en.entenses.Activity.MainActivity;
import com.bratedex.app.en.entenses.Activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndAppsTest {
    /**
     * The store's web address for a package; the package name is appended to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    private static <T extends Activity> T fromDrawer(int item, Class<T> type) {
        MainActivity main = AppRunner.startMain();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        // Builds the screen from the intent that the drawer item recorded.
        return AppRunner.start(main, type).get();
    }

    private static Intent chosen(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real intent in EXTRA_INTENT; the assertions look only at that
        // inner intent.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void settingsRateShareFeedbackAndBack() {
        SettingActivity settings = fromDrawer(R.id.navigation_item_setting, SettingActivity.class);
        assertEquals("Version 1.0.3", ((TextView) settings.findViewById(R.id.versionname)).getText().toString());

        settings.findViewById(R.id.btnShare).performClick();
        // The shared text carries this app's store address.
        assertTrue(chosen(settings).getStringExtra(Intent.EXTRA_TEXT).contains(STORE + "com.bratedex.app.en.entenses"));

        settings.findViewById(R.id.btnFeedback).performClick();
        Intent email = chosen(settings);
        // Feedback sends an email intent with one recipient and a fixed subject.
        assertArrayEquals(new String[]{"feedback@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("[EnglishTense]Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));

        settings.findViewById(R.id.btn5starrate).performClick();
        // By default Robolectric does not check that an activity handles the intent, so the
        // market: intent is recorded as started.
        assertEquals(Uri.parse("market://details?id=com.bratedex.app.en.entenses"),
                shadowOf(settings).getNextStartedActivity().getData());

        settings.findViewById(R.id.btnReturn).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebStoreWhenNothingHandlesMarket() {
        SettingActivity settings = fromDrawer(R.id.navigation_item_setting, SettingActivity.class);
        // With checks on, starting an intent that no activity matches throws
        // ActivityNotFoundException. Only an https VIEW handler is registered, so the market:
        // intent fails and the screen starts the https address instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager packages = shadowOf(settings.getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);

        settings.findViewById(R.id.btn5starrate).performClick();
        assertEquals(Uri.parse(STORE + "com.bratedex.app.en.entenses"), shadowOf(settings).getNextStartedActivity().getData());
    }

    @Test
    public void otherAppsShowTheirRowsTheArrowTogglesAndATapOpensTheApp() {
        AdsLearnEnglishActivity apps = fromDrawer(R.id.navigation_item_otherenapp, AdsLearnEnglishActivity.class);
        ListView list = apps.findViewById(R.id.listApps);
        // Four rows, each checked by its name and by having a logo drawable set.
        assertEquals(4, list.getAdapter().getCount());
        String[] names = {"English Grammar", "English Words", "English Phrases", "English Collocation"};
        for (int row = 0; row < names.length; row++) {
            View view = list.getAdapter().getView(row, null, list);
            assertEquals(names[row], ((TextView) view.findViewById(R.id.appName)).getText().toString());
            assertNotNull(((ImageView) view.findViewById(R.id.img_logo)).getDrawable());
        }

        // A detached row view is enough, because the arrow's click changes the description in that
        // same view.
        View row = list.getAdapter().getView(0, null, list);
        View description = row.findViewById(R.id.appDes);
        assertEquals("The rules of English grammar with examples and exercises.", ((TextView) description).getText().toString());
        row.findViewById(R.id.img_narrow).performClick();
        // The description starts visible; the first arrow tap makes it GONE and the second shows
        // it again.
        assertEquals(View.GONE, description.getVisibility());
        row.findViewById(R.id.img_narrow).performClick();
        assertEquals(View.VISIBLE, description.getVisibility());

        list.performItemClick(row, 0, 0);
        // Nothing is installed under that package, so the tap opens its market: page.
        assertEquals(Uri.parse("market://details?id=com.bratedex.app.en.engrammar"),
                shadowOf(apps).getNextStartedActivity().getData());

        // A MAIN/LAUNCHER activity registered for the second row's package makes it launchable,
        // and the tap then starts that activity instead of the market page.
        ComponentName words = new ComponentName("com.bratedex.app.en.enwords", "com.bratedex.app.en.enwords.Main");
        ShadowPackageManager packages = shadowOf(apps.getPackageManager());
        packages.addActivityIfNotPresent(words);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(words, launcher);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(words, shadowOf(apps).getNextStartedActivity().getComponent());

        // btnReturn finishes the list screen.
        apps.findViewById(R.id.btnReturn).performClick();
        assertTrue(apps.isFinishing());
    }
}
