/*
 * Tests the rate-us prompt that MainActivity drives from the newest DatabaseOperations record,
 * "launches,stage,third". Each launch with dir "0" counts, and the prompt shows once the count
 * reaches the current stage's threshold. The answers lead to a store or a feedback step that ends
 * prompts by writing "0,0,0". Tests seed a record with putInformation to skip ahead, and read the
 * outcome with lastRecord.
 */
package com.teltezo.allmalayalamnewspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.teltezo.allmalayalamnewspapers.ActivityClass.MainActivity;
import com.teltezo.allmalayalamnewspapers.Sqlite.DatabaseOperations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateUsPromptTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DatabaseOperations dop = new DatabaseOperations(app);

    private MainActivity launch(String dir) {
        Intent intent = new Intent(app, MainActivity.class).putExtra("dir", dir);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private String lastRecord() {
        // getInformation orders by rowid, so the last row is the record written most recently.
        Cursor cursor = dop.getInformation(dop);
        cursor.moveToLast();
        return cursor.getString(0);
    }

    /** The message of the dialog on top, or null when none shows. */
    private static String prompt() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // getLatestDialog still returns a dialog after it is dismissed, so isShowing tells a live
        // prompt from an old one.
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The click's work is posted to the main looper; idling runs it so the next dialog or
        // started activity is in place.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promptComesAtFifthCountedLaunch() {
        for (int i = 1; i <= 4; i++) {
            launch("0");
            assertNull(prompt());
        }
        // From an empty table each counted launch adds one, giving 4 after four launches. The
        // fifth reaches stage one's threshold of 5: it prompts and restarts the count at 1.
        assertEquals("4,1,1", lastRecord());
        launch("0");
        assertEquals("Happy with App", prompt());
        assertEquals("1,1,1", lastRecord());
    }

    @Test
    public void yesThenOkOpensStoreAndStopsPrompts() {
        dop.putInformation(dop, "4,1,1");
        MainActivity activity = launch("0");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Rating", prompt());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.example.newsreader",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // After the store is opened the record is "0,0,0", and nine more launches neither prompt
        // nor change it.
        assertEquals("0,0,0", lastRecord());

        ShadowDialog.reset();
        for (int i = 0; i < 9; i++) {
            launch("0");
        }
        assertNull(prompt());
        assertEquals("0,0,0", lastRecord());
    }

    @Test
    public void notReallyMovesToStageTwoAndFeedbackStopsPrompts() {
        dop.putInformation(dop, "4,1,1");
        MainActivity activity = launch("0");
        press(AlertDialog.BUTTON_NEGATIVE);
        // Choosing "Not really" moves to stage two and restarts the count at 1.
        assertEquals("1,2,1", lastRecord());
        assertEquals("Feedback", prompt());
        press(AlertDialog.BUTTON_POSITIVE);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("0,0,0", lastRecord());
    }

    @Test
    public void stageTwoPromptsAtNinthLaunchNotFifth() {
        // Stage two's threshold is 9. A count of 4 plus this launch makes 5, so there is no
        // prompt; 8 plus one makes 9, which prompts and writes "1,1,1".
        dop.putInformation(dop, "4,2,1");
        launch("0");
        assertNull(prompt());
        dop.putInformation(dop, "8,2,1");
        launch("0");
        assertEquals("Happy with App", prompt());
        assertEquals("1,1,1", lastRecord());
    }

    @Test
    public void launchWithDirOneIsNotCounted() {
        dop.putInformation(dop, "4,1,1");
        // Launches with dir "1", as the reminder notification sends, leave the record untouched.
        launch("1");
        assertNull(prompt());
        assertEquals("4,1,1", lastRecord());
    }
}
