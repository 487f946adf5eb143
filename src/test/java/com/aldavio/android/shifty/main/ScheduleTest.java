/*
 * Edits schedules through ShiftList and ShiftConfiguration. The tests cover a save that changes
 * rows, the Cancel and Purge answers, and the three error dialogs that stop a save. Results are
 * checked against a container that reads only the stored preferences, and against the dots on the
 * calendar.
 */
package com.aldavio.android.shifty.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.aldavio.android.shifty.utils.ColorContainer;
import com.aldavio.android.shifty.utils.OptionsContainer;
import com.aldavio.android.shifty.utils.ScheduleContainer;

import org.junit.Test;

import java.util.List;

// Schedules: ShiftList -> Edit -> ShiftConfiguration
public class ScheduleTest extends ScreenSupport
{
	@Test
	public void savedScheduleIsStoredAndDrawn()
	{
		// Schedule 1 has nothing stored yet, so the screen opens with the default rows.
		ShiftConfiguration screen = openSchedule(1);
		View root = screen.getWindow().getDecorView();
		find(root, EditText.class, null).get(0).setText("Bravo");
		pickDate(screen, firstOfMonth());

		// The new schedule's rows are 5 day shifts and 2 days off; a third row of 1 night shift
		// is added and the days off deleted
		click(screen, "Add");
		find(root, EditText.class, null).get(4).setText("1");
		// The third spinner is the added row's type; index 1 is the night shift, drawn in colour
		// 1.
		find(root, Spinner.class, null).get(2).setSelection(1);
		// The second Delete button removes the days-off row, leaving 5 day shifts and then 1 night
		// shift.
		find(root, Button.class, "Delete").get(1).performClick();
		click(screen, "Save");
		answer(true);
		assertTrue(screen.isFinishing());

		ScheduleContainer stored = stored(1);
		assertEquals("Bravo", stored.getTitle());
		assertEquals(stored.getDateString(firstOfMonth().getTime()), stored.getDateString(stored.getSeedDate()));
		// Two rows remain, and row 1 is the added row: 1 day of type 1.
		assertEquals(2, stored.getScheduleSize());
		assertEquals(1, stored.getScheduleObject(1).getDays());
		assertEquals(1, stored.getScheduleObject(1).getSchedule());

		List<Integer> dots = draw(panel()).dots;
		// The pattern repeats every 6 days from the 1st, so day index 5 gets colour 1; only 28
		// days are checked because every month has at least 28.
		for (int day = 0; day < 28; day++)
		{
			assertEquals(ColorContainer.COLOURS[day % 6 < 5 ? 0 : 1], (int) dots.get(day));
		}
	}

	@Test
	public void cancelLeavesAndPurgeEmptiesTheSchedule()
	{
		ScheduleContainer schedule = storeSchedule(2, "Charlie");

		ShiftConfiguration screen = openSchedule(2);
		find(screen.getWindow().getDecorView(), EditText.class, null).get(0).setText("Changed");
		click(screen, "Cancel");
		// No keeps the screen open with the change not yet dropped; the second Cancel answered Yes
		// leaves without saving.
		answer(false);
		assertFalse(screen.isFinishing());
		click(screen, "Cancel");
		answer(true);
		assertTrue(screen.isFinishing());
		// The stored title is still the one from storeSchedule.
		assertEquals("Charlie", stored(2).getTitle());

		screen = openSchedule(2);
		click(screen, "Purge");
		answer(true);
		assertTrue(screen.isFinishing());
		// Purge empties both the stored schedule and the shared container the calendar draws from,
		// so no dots remain.
		assertFalse(stored(2).isPopulated());
		assertFalse(schedule.isPopulated());
		assertTrue(draw(panel()).dots.isEmpty());
	}

	@Test
	public void eachErrorDialogStopsABadSave()
	{
		ShiftConfiguration screen = openSchedule(3);
		View root = screen.getWindow().getDecorView();
		click(screen, "Save");
		// A blank schedule fails on the first check, whose message is error_dialog_title.
		assertEquals(screen.getString(R.string.error_dialog_title), dialogMessage());

		find(root, EditText.class, null).get(0).setText("Delta");
		// With a title set, a row of 0 days fails next.
		find(root, EditText.class, null).get(2).setText("0");
		click(screen, "Save");
		assertEquals(screen.getString(R.string.error_dialog_days), dialogMessage());

		// With every row deleted, the item check fails last.
		for (Button delete : find(root, Button.class, "Delete"))
		{
			delete.performClick();
		}
		click(screen, "Save");
		assertEquals(screen.getString(R.string.error_dialog_items), dialogMessage());

		assertFalse(screen.isFinishing());
		// None of the three failed saves stored anything.
		assertFalse(stored(3).isPopulated());
	}

	/**
	 * Edit buttons follow the schedule order, so schedule key sits at index key - 1.
	 */
	private ShiftConfiguration openSchedule(int key)
	{
		ShiftList list = menu(R.id.configure, ShiftList.class);
		find(list.getWindow().getDecorView(), Button.class, "Edit").get(key - 1).performClick();
		return next(list, ShiftConfiguration.class);
	}

	// The schedule as stored, read back by a container of its own
	private static ScheduleContainer stored(int key)
	{
		// A new container rather than the shared one, so it holds only what was stored.
		ScheduleContainer stored = new ScheduleContainer(key);
		stored.setPreferences(OptionsContainer.getOptionsContainer().getPreferences());
		stored.initData();
		return stored;
	}
}
