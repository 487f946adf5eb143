package com.aldavio.android.shifty.utils;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/**
 * A calendar day in the default time zone; the time of day is ignored.
 */
public class Day
{
	private final LocalDate date;

	public Day(Date _date)
	{
		// The zone is read once here, so changing the default zone later does not move an existing
		// Day.
		this.date = _date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	// This day minus the other, in whole days, unaffected by daylight-saving changes
	public long daysBetween(Day _other)
	{
		// For example, the 3rd minus the 1st is 2; the result is negative when the other day is
		// later.
		return this.date.toEpochDay() - _other.date.toEpochDay();
	}

	@Override
	public boolean equals(Object _o)
	{
		// Two Dates at 09:00 and 20:00 on one day are equal Days.
		return _o instanceof Day && ((Day) _o).date.equals(this.date);
	}

	@Override
	public int hashCode()
	{
		return date.hashCode();
	}
}
