package com.aldavio.android.shifty.utils;

/**
 * One row of a schedule: a block of a number of days, all of one shift type.
 */
public class ScheduleObject
{
	private int days;

	/**
	 * The shift type of the block; for example, (5, 0) is five days of type 0.
	 */
	private int schedule;

	public ScheduleObject(int _days, int _schedule)
	{
		this.days = _days;
		this.schedule = _schedule;
	}

	public int getDays()
	{
		return days;
	}

	public int getSchedule()
	{
		return schedule;
	}
}
