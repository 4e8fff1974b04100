/*
 * Tests the three tabs of the main screen: lessons on tab 0, tables on tab 1 and practice sets on
 * tab 2. Each test opens rows through AppRunner and checks the activity that opens. Lesson and
 * table screens are checked by their TabLayout pages, their title and the HTML loaded into their
 * WebView. Practice screens are checked by question, options, grading colours, toasts and which of
 * three button groups is visible. The last test reads the shared-preference click counter kept
 * across row opens.
 */
package com.bratedex.app.en.entenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bratedex.app.en.entenses.Activity.MainActivity;
import com.bratedex.app.en.entenses.Activity.PracticeTenseActivity;
import com.bratedex.app.en.entenses.Activity.ShowLearnTenseActivity;
import com.bratedex.app.en.entenses.Activity.ShowLearnTenseInTableActivity;
import com.bratedex.app.en.entenses.config.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest {
    /** Pages of each lesson before its Note page, as ShowLearnTenseActivity names them. */
    private static final int[] SECTIONS = {1, 3, 2, 2, 2, 3, 2, 2, 2, 3, 3, 3, 3, 6};

    private MainActivity main;

    @Before
    public void startApp() {
        // Runs before each test, so every test starts from a new MainActivity with permissions
        // granted and data extracted.
        main = AppRunner.startMain();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString();
    }

    private static String firstPage(Activity activity) {
        WebView page = activity.findViewById(R.id.itemView);
        // Reads only the HTML last passed to loadDataWithBaseURL; Robolectric does not render it,
        // so the tests match on markup text.
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    private static void assertPages(Activity activity, int contentPages) {
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(contentPages + 1, tabs.getTabCount());
        assertEquals("Note", tabs.getTabAt(contentPages).getText());
        // The progress bar must already be GONE once setup and idle() are done.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
    }

    @Test
    public void lessonRowsOpenTheirPagesAndTheNotePage() {
        for (int row = 0; row < SECTIONS.length; row++) {
            // Each row opens a new activity over the same MainActivity, which is never finished,
            // so each openRow reads the intent left by its own click.
            assertPages(AppRunner.openRow(main, 0, row, ShowLearnTenseActivity.class), SECTIONS[row]);
        }
        // Row 1 is used because its three content pages put the Note tab at index 3, which the
        // edit-note check relies on.
        ShowLearnTenseActivity lesson = AppRunner.openRow(main, 0, 1, ShowLearnTenseActivity.class);
        assertEquals("Simple Present", title(lesson));
        assertEquals("Simple Present Forms", ((TabLayout) lesson.findViewById(R.id.tablayout)).getTabAt(1).getText());
        assertTrue(firstPage(lesson).contains("<h3>Simple Present</h3>"));

        lesson.findViewById(R.id.btnEditNote).performClick();
        // btnEditNote jumps the pager straight to the last page, the Note tab: index 3 =
        // SECTIONS[1].
        assertEquals(3, ((ViewPager) lesson.findViewById(R.id.pager)).getCurrentItem());
        lesson.findViewById(R.id.btnReturn).performClick();
        // isFinishing turns true once finish() is called, although Robolectric does not destroy
        // the activity here.
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void tableRowsOpenTheirTablePageAndTheNotePage() {
        // All 12 table rows have exactly one content page plus Note, unlike the lessons.
        for (int row = 0; row < 12; row++) {
            assertPages(AppRunner.openRow(main, 1, row, ShowLearnTenseInTableActivity.class), 1);
        }
        ShowLearnTenseInTableActivity table = AppRunner.openRow(main, 1, 4, ShowLearnTenseInTableActivity.class);
        assertEquals("Past simple", title(table));
        assertTrue(firstPage(table).contains("He did not work."));
        table.findViewById(R.id.btnEditNote).performClick();
        // With one content page, the Note tab is at index 1.
        assertEquals(1, ((ViewPager) table.findViewById(R.id.pager)).getCurrentItem());
    }

    private PracticeTenseActivity openPractice(int row) {
        return AppRunner.openRow(main, 2, row, PracticeTenseActivity.class);
    }

    private static String question(Activity practice) {
        return ((TextView) practice.findViewById(R.id.question)).getText().toString();
    }

    private static RadioButton option(Activity practice, int index) {
        return (RadioButton) ((RadioGroup) practice.findViewById(R.id.RadioGroup01)).getChildAt(index);
    }

    @Test
    public void practiceRowsOpenTheirSetAtTheFirstQuestion() {
        // 17 sets, each titled by its 1-based row number (row 0 gives "Tense Practice 1"), opening
        // at question 1 with three options.
        for (int row = 0; row < 17; row++) {
            PracticeTenseActivity practice = openPractice(row);
            assertEquals("Tense Practice " + (row + 1), title(practice));
            assertTrue(question(practice).startsWith("1. "));
            assertEquals(3, ((RadioGroup) practice.findViewById(R.id.RadioGroup01)).getChildCount());
        }
        PracticeTenseActivity practice = openPractice(0);
        assertEquals("Simple Present", ((TextView) practice.findViewById(R.id.topic)).getText().toString());
        assertEquals("1. She ___ to work by bus.", question(practice));
        // getChildAt counts every child of the group; the count of 3 asserted above means index 1
        // is the second option.
        assertEquals("goes", option(practice, 1).getText().toString());

        // Tapping the title also finishes the screen. A new screen is opened before btnReturn is
        // tried, because the first one is already finishing.
        practice.findViewById(R.id.txtTitle).performClick();
        assertTrue(practice.isFinishing());
        practice = openPractice(0);
        practice.findViewById(R.id.btnReturn).performClick();
        assertTrue(practice.isFinishing());
    }

    @Test
    public void choosingAnOptionGradesIt() {
        PracticeTenseActivity practice = openPractice(0);
        option(practice, 1).performClick();
        // A right choice turns its own text green.
        assertEquals(Color.GREEN, option(practice, 1).getCurrentTextColor());

        practice.findViewById(R.id.btn_grp0_next).performClick();
        // "Water ___ at 100 degrees.": the first option is right
        option(practice, 2).performClick();
        // A wrong choice turns red, and the right option, index 0, turns green at the same time.
        assertEquals(Color.RED, option(practice, 2).getCurrentTextColor());
        assertEquals(Color.GREEN, option(practice, 0).getCurrentTextColor());
    }

    @Test
    public void answerWithNothingChosenAsksForAChoice() {
        PracticeTenseActivity practice = openPractice(3);
        // On row 3, question 1, ANSWER with nothing chosen only toasts.
        practice.findViewById(R.id.btn_grp0_answer).performClick();
        assertEquals("Please select the answer", ShadowToast.getTextOfLatestToast());

        // the choice made on question 1 is not kept for question 2, and NEXT grades nothing
        ShadowToast.reset();
        // The reset above clears earlier toasts, so the null check after NEXT proves that NEXT
        // showed none.
        option(practice, 0).performClick();
        practice.findViewById(R.id.btn_grp0_next).performClick();
        assertNull(ShadowToast.getLatestToast());
        // Question 2 shows button group 1, so its own ANSWER button is used. The toast shows that
        // the option chosen on question 1 was not carried over.
        practice.findViewById(R.id.btn_grp1_answer).performClick();
        assertEquals("Please select the answer", ShadowToast.getTextOfLatestToast());
    }

    private static void assertGroup(Activity practice, int shown) {
        // Only the shown group may be VISIBLE; the other two must be GONE, not INVISIBLE.
        int[] groups = {R.id.control_btn0, R.id.control_btn1, R.id.control_btn2};
        for (int group = 0; group < groups.length; group++) {
            assertEquals(group == shown ? View.VISIBLE : View.GONE, practice.findViewById(groups[group]).getVisibility());
        }
    }

    @Test
    public void nextAndPreviousWalkTheSetWithItsButtonGroups() {
        // Set 16, the last row: question 1 shows group 0, question 2 shows group 1 and question 3
        // shows group 2, and each PREVIOUS goes back one step.
        PracticeTenseActivity practice = openPractice(16);
        assertGroup(practice, 0);
        practice.findViewById(R.id.btn_grp0_next).performClick();
        assertTrue(question(practice).startsWith("2. "));
        assertGroup(practice, 1);
        practice.findViewById(R.id.btn_grp1_next).performClick();
        assertTrue(question(practice).startsWith("3. "));
        assertGroup(practice, 2);
        practice.findViewById(R.id.btn_grp2_previous).performClick();
        assertGroup(practice, 1);
        practice.findViewById(R.id.btn_grp1_previous).performClick();
        assertTrue(question(practice).startsWith("1. "));
        assertGroup(practice, 0);
    }

    @Test
    public void everyFifthOpenTriesTheInterstitialWhichNeverHasAnAd() {
        // CNT_CLICK is read with a default of 1. Three opens leave it at 4, and the fourth makes
        // it 5. Two more opens still end at 5, so the counter does not simply keep rising once it
        // reaches 5.
        AppRunner.openRow(main, 0, 0, ShowLearnTenseActivity.class);
        AppRunner.openRow(main, 1, 0, ShowLearnTenseInTableActivity.class);
        AppRunner.openRow(main, 2, 0, PracticeTenseActivity.class);
        assertEquals(4, PrefsHelper.getInt(main, "CNT_CLICK", 1));
        AppRunner.openRow(main, 0, 0, ShowLearnTenseActivity.class);
        assertEquals(5, PrefsHelper.getInt(main, "CNT_CLICK", 1));
        AppRunner.openRow(main, 1, 0, ShowLearnTenseInTableActivity.class);
        AppRunner.openRow(main, 2, 0, PracticeTenseActivity.class);
        assertEquals(5, PrefsHelper.getInt(main, "CNT_CLICK", 1));
    }
}
