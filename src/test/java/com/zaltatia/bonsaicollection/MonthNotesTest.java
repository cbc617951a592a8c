/*
 * Drives the twelve-row month list in GeneralTasks and the MonthNotes screen it opens, under
 * Robolectric. The tests check the extras a row tap sends, and check that a note saved with the
 * edit button comes back on the next tap while one left with cancel does not. The two helpers
 * chain: tap starts a month from the list, and write fills and closes that month's screen and then
 * refreshes the list.
 */
package com.zaltatia.bonsaicollection;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zaltatia.bonsaicollection.activities.GeneralTasks;
import com.zaltatia.bonsaicollection.activities.MonthNotes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonthNotesTest {
    private final ActivityController<GeneralTasks> months = Robolectric.buildActivity(GeneralTasks.class).setup();

    /**
     * Position and id are both the zero-based month, so 11 is December; the result is the intent
     * the list started, as the shadow recorded it.
     */
    private Intent tap(int month) {
        ((ListView) months.get().findViewById(R.id.list)).performItemClick(null, month, month);
        return shadowOf(months.get()).getNextStartedActivity();
    }

    private void write(Intent month, String text, int button) {
        MonthNotes notes = Robolectric.buildActivity(MonthNotes.class, month).setup().get();
        ((EditText) notes.findViewById(R.id.detalles)).setText(text);
        notes.findViewById(button).performClick();
        assertTrue(notes.isFinishing());
        // Pausing and resuming the list is what the second test relies on for the next tap to
        // carry the note just saved.
        months.pause().resume();
    }

    @Test
    public void monthRowOpensThatMonthsNotes() {
        assertEquals(12, ((ListView) months.get().findViewById(R.id.list)).getAdapter().getCount());
        // Index 2 is March: the extras give its name, its one-based number both as the text "3"
        // and as the int 3, and empty details before any note exists.
        Intent march = tap(2);
        assertEquals(MonthNotes.class.getName(), march.getComponent().getClassName());
        assertEquals("March", march.getStringExtra("month"));
        assertEquals("3", march.getStringExtra("mes"));
        assertEquals(3, march.getIntExtra("id_trabajo", 0));
        assertEquals("", march.getStringExtra("details"));
    }

    @Test
    public void savedNoteReachesTheNextTapAndCancelledOneDoesNot() {
        write(tap(11), "Protect from frost", R.id.editbutton);
        Intent december = tap(11);
        assertEquals("Protect from frost", december.getStringExtra("details"));
        // Cancel must leave the stored note as it was, so the third tap still sees the first text.
        write(december, "Repot", R.id.cancel);
        assertEquals("Protect from frost", tap(11).getStringExtra("details"));
    }
}
