/*
 * Tests the notes kept per lesson in the Notetbl table. Text typed on a lesson's Note tab is saved
 * when the screen pauses, shown again when the row reopens, and removed when it is cleared or left
 * blank. Each test deletes the notes file and starts a fresh MainActivity. It opens rows through
 * AppRunner.startRow so that it keeps the controller to pause, and it reads the table directly
 * with stored().
 */
package com.bratedex.app.en.entenses;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import com.bratedex.app.en.entenses.Activity.MainActivity;
import com.bratedex.app.en.entenses.Activity.ShowLearnTenseActivity;
import com.bratedex.app.en.entenses.Activity.ShowLearnTenseInTableActivity;
import com.bratedex.app.en.entenses.config.DataPaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private MainActivity main;

    @Before
    public void startApp() {
        // Deleting the notes file before startMain means each test begins with no stored notes.
        new File(DataPaths.tenseLocalPath).delete();
        main = AppRunner.startMain();
    }

    /** The notes stored for (mode, tense), tense being the lesson's _ID. */
    private static List<String> stored(int mode, int tense) {
        SQLiteDatabase notes = SQLiteDatabase.openDatabase(DataPaths.tenseLocalPath, null, SQLiteDatabase.OPEN_READONLY);
        // _TBL_ID holds the mode, 0 for the lesson tab and 1 for the table tab. In these tests a
        // row's _ID is its index plus 1, so lesson(2) stores under (0, 3).
        Cursor cursor = notes.rawQuery("SELECT _NOTE FROM Notetbl WHERE _TBL_ID = ? AND _ITEM_ID = ?",
                new String[]{"" + mode, "" + tense});
        List<String> found = new ArrayList<>();
        while (cursor.moveToNext()) {
            found.add(cursor.getString(0));
        }
        cursor.close();
        notes.close();
        return found;
    }

    /** Opens the row's Note tab and returns its text box. */
    private static EditText noteTab(Activity lesson) {
        lesson.findViewById(R.id.btnEditNote).performClick();
        AppRunner.idle();
        return lesson.findViewById(R.id.editInputNote);
    }

    private ActivityController<ShowLearnTenseActivity> lesson(int row) {
        return AppRunner.startRow(main, 0, row, ShowLearnTenseActivity.class);
    }

    private static void write(ActivityController<?> screen, String text) {
        noteTab(screen.get()).setText(text);
        // Pausing is what saves the note; the screen is not finished or destroyed.
        screen.pause();
    }

    @Test
    public void aNoteIsStoredShownAgainUpdatedAndCleared() {
        ActivityController<ShowLearnTenseActivity> screen = lesson(2);
        EditText note = noteTab(screen.get());
        View clear = screen.get().findViewById(R.id.btnClearText);
        assertEquals("", note.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        note.setText("am/is/are + -ing");
        // The clear button appears as soon as there is text, before anything is saved.
        assertEquals(View.VISIBLE, clear.getVisibility());
        screen.pause();
        assertEquals(List.of("am/is/are + -ing"), stored(0, 3));

        screen = lesson(2);
        note = noteTab(screen.get());
        assertEquals("am/is/are + -ing", note.getText().toString());
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.btnClearText).getVisibility());
        note.setText("now and around now");
        screen.pause();
        assertEquals(List.of("now and around now"), stored(0, 3));

        screen = lesson(2);
        noteTab(screen.get());
        screen.get().findViewById(R.id.btnClearText).performClick();
        // Clearing deletes the stored row at once, with no pause needed.
        assertEquals(List.of(), stored(0, 3));
        assertEquals("", ((EditText) screen.get().findViewById(R.id.editInputNote)).getText().toString());
        assertEquals(View.GONE, screen.get().findViewById(R.id.btnClearText).getVisibility());
    }

    @Test
    public void aBlankNoteIsDeletedAndNeverStored() {
        write(lesson(5), "did + verb");
        // Three spaces delete the saved note, and a single space on an empty slot stores nothing,
        // so whitespace-only text counts as blank.
        write(lesson(5), "   ");
        assertEquals(List.of(), stored(0, 6));
        write(lesson(5), " ");
        assertEquals(List.of(), stored(0, 6));
    }

    @Test
    public void notesOfOtherLessonsAndOfTheTwoModesStayApart() {
        write(lesson(1), "lesson two");
        write(lesson(2), "lesson three");
        // Table row 1 has the same _ID as lesson row 1 but mode 1, so the two notes are stored
        // apart.
        write(AppRunner.startRow(main, 1, 1, ShowLearnTenseInTableActivity.class), "table two");

        assertEquals(List.of("lesson two"), stored(0, 2));
        assertEquals(List.of("lesson three"), stored(0, 3));
        assertEquals(List.of("table two"), stored(1, 2));
        assertEquals("lesson two", noteTab(lesson(1).get()).getText().toString());
        assertEquals("table two",
                noteTab(AppRunner.openRow(main, 1, 1, ShowLearnTenseInTableActivity.class)).getText().toString());
    }
}
