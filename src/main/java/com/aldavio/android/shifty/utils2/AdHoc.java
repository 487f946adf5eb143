/*
 * Holds one ad-hoc change as a mutable schedule, date and type, gives the date's fields to a date
 * picker and sorts changes by date.
 */
package com.aldavio.android.shifty.utils2;

import java.util.Calendar;
import java.util.Date;

// one ad-hoc change: schedule (1-4), date and shift type; ordered by date
public class AdHoc implements Comparable<AdHoc> {
	private int shift;
	private Date date;
	private int type;

	public AdHoc(int shift, Date date, int type) {
		this.shift = shift;
		this.date = date;
		this.type = type;
	}

	public int getShift() { return shift; }
	public void setShift(int shift) { this.shift = shift; }
	public Date getDate() { return date; }
	public void setDate(Date date) { this.date = date; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }

	// date fields for the date picker, the month 0-based
	public int getDateYear() { return getCalendar().get(Calendar.YEAR); }
	public int getDateMonth() { return getCalendar().get(Calendar.MONTH); }
	public int getDateDay() { return getCalendar().get(Calendar.DAY_OF_MONTH); }

	/**
	 * Builds a new Calendar in the default time zone on each call, so the year, month and day
	 * follow local time.
	 */
	private Calendar getCalendar() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * Compares the whole Date, so two changes on the same day are ordered by their time of day.
	 */
	public int compareTo(AdHoc other) {
		return date.compareTo(other.date);
	}
}
