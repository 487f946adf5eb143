package com.aldavio.android.shifty.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.aldavio.android.shifty.utils.ColorContainer;
import com.aldavio.android.shifty.utils.ScheduleContainer;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

// Start and calendar, and calendar navigation
public class MainTest extends ScreenSupport
{
	@Test
	public void startShowsTodaysMonthWithTheStoredSchedule()
	{
		// A schedule stored by an earlier run: 2 day shifts, then 1 night shift, from the 1st
		ScheduleContainer stored = storeSchedule(1, "alpha");
		// Replaces the default 5 + 2 rows with a 3-day cycle: day, day, night.
		stored.clearSchedule();
		stored.addSchedule(2, 0);
		stored.addSchedule(1, 1);
		stored.persistData();
		// Changed only in memory, so after the restart the stored "alpha" is drawn as its initial
		// "A".
		stored.setTitle("");
		restartMain();
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		// Six items, one for each case in onOptionsItemSelected.
		assertEquals(6, menu.size());
		assertEquals(main.getString(R.string.menu_help), menu.findItem(R.id.help).getTitle());

		Drawing drawing = draw(panel());
		List<String> texts = drawing.texts;
		Calendar today = Calendar.getInstance();
		assertEquals(main.getString(R.string.cal_title), texts.get(0));
		// Text 1 is the month and text 4 the year; texts 5 to 11 are the weekdays, with Monday
		// first by default.
		assertEquals(monthName(today) + "\u25BC", texts.get(1));
		assertEquals(today.get(Calendar.YEAR) + "\u25BC", texts.get(4));
		assertEquals(Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), texts.subList(5, 12));
		assertEquals(main.getString(R.string.cal_today), texts.get(texts.size() - 1));

		// Today's number alone is drawn in the highlight colour
		int highlight = drawing.textColours.indexOf(0xFFF17E00);
		assertEquals("" + today.get(Calendar.DAY_OF_MONTH), texts.get(highlight));
		assertEquals(highlight, drawing.textColours.lastIndexOf(0xFFF17E00));

		// One dot a day from the seed, in the top left quadrant, in the pattern's colours, with
		// the title's initial
		int days = today.getActualMaximum(Calendar.DAY_OF_MONTH);
		// A cell is a seventh of the width; a centre in the first half of its cell on both axes is
		// in the top left quadrant.
		int size = main.getWindowManager().getDefaultDisplay().getWidth() / 7;
		for (int day = 0; day < days; day++)
		{
			// day % 3 < 2 gives day, day, night; index 5, the 6th, is a night.
			assertEquals(ColorContainer.COLOURS[day % 3 < 2 ? 0 : 1], (int) drawing.dots.get(day));
			assertTrue(drawing.centres.get(day)[0] % size < size / 2);
			assertTrue(drawing.centres.get(day)[1] % size < size / 2);
		}
		assertEquals(days, Collections.frequency(texts, "A"));
	}

	@Test
	public void touchesAndFlingsMoveTheMonth()
	{
		Panel panel = panel();
		int size = panel.getWidth() / 7;
		// A list row is 8/12 of a cell; for example, a 120-px cell has 80-px rows.
		int row = (size * 8) / 12;
		Calendar shown = firstOfMonth();

		// In the header row, column 4 goes forward a month, column 0 back, column 2 opens the
		// months and column 6 the years.
		touch(panel, size * 4 + size / 2, size + size / 2);
		shown.add(Calendar.MONTH, 1);
		assertShows(panel, shown);

		touch(panel, size / 2, size + size / 2);
		shown.add(Calendar.MONTH, -1);
		assertShows(panel, shown);

		// The month list: its third row is March
		touch(panel, size * 2, size + size / 2);
		assertTrue(draw(panel).texts.contains(main.getString(R.string.cal_select)));
		// The list starts at 2 cells down; its third row is centred 2.5 rows lower.
		touch(panel, size * 2, size * 2 + row * 2 + row / 2);
		shown.set(Calendar.MONTH, Calendar.MARCH);
		assertShows(panel, shown);

		// The year list: its first row is three years back
		touch(panel, size * 6, size + size / 2);
		touch(panel, size * 6, size * 2 + row / 2);
		shown.add(Calendar.YEAR, -3);
		assertShows(panel, shown);

		// The cell in row 9, column 3 returns to today's month.
		touch(panel, size * 3, size * 9 + size / 2);
		shown = firstOfMonth();
		assertShows(panel, shown);

		// A fling to the left goes forward a month
		long time = SystemClock.uptimeMillis();
		// 250 px to the left in 40 ms counts as a fling.
		panel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 300, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 200, 300, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 50, 300, 0));
		shown.add(Calendar.MONTH, 1);
		assertShows(panel, shown);
	}

	@Test
	public void calendarDrawsAgainWhenTheSurfaceComesBack()
	{
		// The user leaves the app and comes back: the surface is destroyed and created again
		Panel panel = panel();
		panel.surfaceCreated(panel.getHolder());
		panel.surfaceDestroyed(panel.getHolder());
		panel.surfaceCreated(panel.getHolder());
		boolean drawing = false;
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			drawing |= thread instanceof ProcessThread && thread.isAlive();
		}
		// Destroyed again so the drawing thread stops before the next test.
		panel.surfaceDestroyed(panel.getHolder());
		assertTrue(drawing);
	}

	@Test
	public void packedResourcesKeepTheCheckedInIds() throws Exception
	{
		int defined = 0;
		for (Class<?> type : R.class.getClasses())
		{
			for (Field field : type.getFields())
			{
				try
				{
					// Every packed id must map back to its own field name; a changed resource set
					// changes the count of 157.
					assertEquals(field.getName(), main.getResources().getResourceEntryName(field.getInt(null)));
					defined++;
				}
				catch (Resources.NotFoundException e)
				{
					// Not used by the app, so not packed
				}
			}
		}
		assertEquals(157, defined);
	}

	private static void assertShows(Panel panel, Calendar month)
	{
		List<String> texts = draw(panel).texts;
		assertEquals(monthName(month) + "\u25BC", texts.get(1));
		assertEquals(month.get(Calendar.YEAR) + "\u25BC", texts.get(4));
	}

	private static String monthName(Calendar month)
	{
		// English, as the drawn names compared here are English.
		return month.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
	}
}
