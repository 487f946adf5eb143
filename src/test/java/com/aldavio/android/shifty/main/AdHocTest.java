/*
 * Drives the ad-hoc screens as a user would, from Main's menu through AdHocList to AdHocEdit. The
 * first test adds a change, checks the stored string, the list row and the dots drawn, then edits
 * and deletes it. The other tests go straight to the shared container to check reloading and
 * matching.
 */
package com.aldavio.android.shifty.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.aldavio.android.shifty.utils.ColorContainer;
import com.aldavio.android.shifty.utils.Day;
import com.aldavio.android.shifty.utils2.AdHoc;
import com.aldavio.android.shifty.utils2.AdHocContainer;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

// Ad-hoc changes: Main menu "holiday" -> AdHocList -> AdHocEdit, and the container's rules
public class AdHocTest extends ScreenSupport
{
	/**
	 * The singleton the screens also use, so whatever they save can be read here at once.
	 */
	private final AdHocContainer container = AdHocContainer.getAdHocContainer();

	@Test
	public void changeIsAddedListedDrawnEditedAndDeleted()
	{
		// Schedule 2 works 5 day shifts, then 2 days off, from the 1st
		storeSchedule(2, "Foxtrot");
		Calendar second = firstOfMonth();
		second.set(Calendar.DAY_OF_MONTH, 2);

		AdHocList list = menu(R.id.holiday, AdHocList.class);
		click(list, list.getString(R.string.button_add_adhoc));
		AdHocEdit edit = next(list, AdHocEdit.class);
		View root = edit.getWindow().getDecorView();
		// The first spinner chooses the schedule: index 1 is schedule 2, as the stored string
		// shows.
		find(root, Spinner.class, null).get(0).setSelection(1);
		pickDate(edit, second);
		// The second spinner chooses the type: index 1 is stored as type 1 and listed as the night
		// shift.
		find(root, Spinner.class, null).get(1).setSelection(1);
		click(edit, "Save");
		answer(true);
		assertTrue(edit.isFinishing());

		SharedPreferences preferences = container.getPreferences();
		// The value joins the schedule and the day of the month (both 2 here), the 0-based month,
		// the year minus 1900 and the type, separated by dashes.
		assertEquals("2-2-" + second.get(Calendar.MONTH) + "-" + (second.get(Calendar.YEAR) - 1900) + "-1",
				preferences.getString("ShiftyScheduleAdHoc1", null));
		list = menu(R.id.holiday, AdHocList.class);
		// A row shows the date string and then the schedule number and the type name in brackets.
		String row = container.getDateString(second.getTime()) + " [Shift 2, " + main.getString(R.string.night_shift) + "]";
		assertEquals(1, find(list.getWindow().getDecorView(), TextView.class, row).size());

		// The night shift replaces schedule 2's day shift on the 2nd only
		List<Integer> dots = draw(panel()).dots;
		// Dot i is day i + 1 of the month and takes COLOURS[type], so day 1 gets colour 0, day 2
		// colour 1 and day 3 colour 0 again.
		assertEquals(ColorContainer.COLOURS[0], (int) dots.get(0));
		assertEquals(ColorContainer.COLOURS[1], (int) dots.get(1));
		assertEquals(ColorContainer.COLOURS[0], (int) dots.get(2));

		// The list has a single entry, so the first Edit button opens it.
		find(list.getWindow().getDecorView(), Button.class, "Edit").get(0).performClick();
		edit = next(list, AdHocEdit.class);
		find(edit.getWindow().getDecorView(), Spinner.class, null).get(1).setSelection(2);
		click(edit, "Save");
		answer(true);
		// Only the type field changes, to 2, and the size stays 1: saving an edited entry replaces
		// it.
		assertTrue(preferences.getString("ShiftyScheduleAdHoc1", null).endsWith("-2"));
		assertEquals(1, container.getAdHocList().size());

		find(list.getWindow().getDecorView(), Button.class, "Edit").get(0).performClick();
		edit = next(list, AdHocEdit.class);
		click(edit, "Delete");
		answer(true);
		assertTrue(edit.isFinishing());
		// After a delete the key is removed rather than kept with an empty value.
		assertNull(preferences.getString("ShiftyScheduleAdHoc1", null));
		assertTrue(container.getAdHocList().isEmpty());
	}

	@Test
	public void storedEntriesComeBackByDateWithoutThoseOlderThan30Days()
	{
		Calendar day = Calendar.getInstance();
		// later is today + 5 days, earlier is today - 5, and day ends at today - 36, beyond the
		// 30-day limit.
		day.add(Calendar.DATE, 5);
		Date later = day.getTime();
		day.add(Calendar.DATE, -10);
		Date earlier = day.getTime();
		day.add(Calendar.DATE, -31);
		// The container is a singleton that Main has already loaded, so it is emptied to hold only
		// these three entries.
		container.getAdHocList().clear();
		container.addAdHoc(3, later, 4);
		container.addAdHoc(1, day.getTime(), 2);
		container.addAdHoc(2, earlier, 1);
		container.persistData();

		// Reloads from the preferences, which drops the 36-day-old entry and puts earlier ahead of
		// later, although it was added after it.
		container.getAllAdHoc();
		List<AdHoc> loaded = container.getAdHocList();
		assertEquals(2, loaded.size());
		// Compared as Day values, since the stored form keeps no time of day.
		assertEquals(new Day(earlier), new Day(loaded.get(0).getDate()));
		assertEquals(2, loaded.get(0).getShift());
		assertEquals(1, loaded.get(0).getType());
		assertEquals(new Day(later), new Day(loaded.get(1).getDate()));
		assertEquals(3, loaded.get(1).getShift());
		assertEquals(4, loaded.get(1).getType());
	}

	@Test
	public void entryReplacesOnlyItsOwnScheduleAndDay()
	{
		Calendar day = Calendar.getInstance();
		// The entry is made at 9:00, and the lookups below use 20:00 on the same day.
		day.set(Calendar.HOUR_OF_DAY, 9);
		container.getAdHocList().clear();
		container.addAdHoc(2, day.getTime(), 5);

		day.set(Calendar.HOUR_OF_DAY, 20);
		// A match depends on the schedule and the calendar day only, not on the hour; schedule 1
		// and the next day get back the 0 passed in.
		assertEquals(5, container.getAdHocType(2, day.getTime(), 0));
		assertEquals(0, container.getAdHocType(1, day.getTime(), 0));
		day.add(Calendar.DATE, 1);
		assertEquals(0, container.getAdHocType(2, day.getTime(), 0));
	}
}
