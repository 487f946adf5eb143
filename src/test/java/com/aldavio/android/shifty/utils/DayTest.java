/*
 * Checks that Day compares and counts by calendar date in the default zone, so the hour and
 * daylight-saving changes do not alter the result.
 */
package com.aldavio.android.shifty.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.After;
import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DayTest
{
	/**
	 * Captured before each test changes the default zone, then restored after it.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone()
	{
		TimeZone.setDefault(zone);
	}

	@Test
	public void daysBetweenCountsWholeDaysAcrossDaylightSavingChanges()
	{
		// In London 30 March 2025 has 23 hours and 26 October 2025 has 25
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
		// 29 to 31 March spans only 47 hours, yet the count is 2 days, and -2 the other way round.
		Day spring = new Day(date(2025, Calendar.MARCH, 29, 0));
		Day summer = new Day(date(2025, Calendar.MARCH, 31, 0));
		assertEquals(2, summer.daysBetween(spring));
		assertEquals(-2, spring.daysBetween(summer));
		assertEquals(1, new Day(date(2025, Calendar.OCTOBER, 27, 0)).daysBetween(new Day(date(2025, Calendar.OCTOBER, 26, 0))));
	}

	@Test
	public void sameDayAtAnotherTimeIsEqual()
	{
		assertEquals(new Day(date(2025, Calendar.MAY, 6, 1)), new Day(date(2025, Calendar.MAY, 6, 23)));
		// 23:00 and the next midnight are one hour apart but fall on different dates.
		assertNotEquals(new Day(date(2025, Calendar.MAY, 6, 23)), new Day(date(2025, Calendar.MAY, 7, 0)));
	}

	private static Date date(int year, int month, int day, int hour)
	{
		return new GregorianCalendar(year, month, day, hour, 0).getTime();
	}
}
