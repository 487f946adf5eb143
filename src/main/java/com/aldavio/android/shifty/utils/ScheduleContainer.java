package com.aldavio.android.shifty.utils;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

public class ScheduleContainer
{

	private LinkedList<ScheduleObject> list = new LinkedList<ScheduleObject>();

	private Date seedDate = null;

	private String title = null;

	private SharedPreferences preferences = null;

	private int key = 1;

	// linear, day-by-day expansion of the schedule list, used as a modular pattern of days
	private LinkedList<Integer> scheduleList = new LinkedList<Integer>();

	// index into scheduleList for the current day; calculated once, then advanced on each call
	private int modValue = 0;

	private boolean modInitialised = false;

	public ScheduleContainer(int _key)
	{
		key = _key;

		seedDate = OptionsContainer.getOptionsContainer().truncateDate(new Date());

	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String _title)
	{
		this.title = _title;
	}

	public int getKey()
	{
		return key;
	}

	public void setKey(int _id)
	{
		this.key = _id;
	}

	public LinkedList<ScheduleObject> getList()
	{
		return list;
	}

	public void setList(LinkedList<ScheduleObject> _list)
	{
		this.list = _list;
	}

	public int getScheduleSize()
	{
		return this.list.size();
	}

	public boolean isEmpty()
	{
		return this.list.isEmpty();
	}

	public void clearSchedule()
	{
		this.list.clear();
	}

	public void addSchedule(int _days, int _schedule)
	{
		ScheduleObject so = new ScheduleObject(_days, _schedule);

		this.list.add(so);

	}

	public ScheduleObject getScheduleObject(int _id)
	{
		// _id is a 0-based index; out of range throws.
		return this.list.get(_id);
	}

	public void debug()
	{
		Log.v("ScheduleContainer", "-----");
		Log.v("ScheduleContainer", this.getTitle());

		Log.v("ScheduleContainer", this.getDateString(this.seedDate));

		if (this.list.isEmpty())
		{
			Log.v("ScheduleContainer", "NONE!");
		}

		else
		{
			for (ScheduleObject so : this.list)
			{
				Log.v("ScheduleContainer", so.getDays() + " : " + so.getSchedule());

			}
		}

		Log.v("ScheduleContainer", "-----");
	}

	public Date getSeedDate()
	{
		return seedDate;
	}

	public void setSeedDate(Date _date)
	{
		this.seedDate = OptionsContainer.getOptionsContainer().truncateDate(_date);
	}

	public void setSeedDate(int _year, int _month, int _day)
	{
		// Year is stored as the full year and month is 0-based, which matches what persistSeedDate
		// writes from Calendar.
		this.seedDate = OptionsContainer.getOptionsContainer().truncateDate(new Date(_year - 1900, _month, _day));
	}

	public int getDateYear()
	{
		return getCalendar(this.seedDate).get(Calendar.YEAR);
	}

	public int getDateMonth()
	{
		return getCalendar(this.seedDate).get(Calendar.MONTH);
	}

	public int getDateDay()
	{
		return getCalendar(this.seedDate).get(Calendar.DAY_OF_MONTH);
	}

	public Calendar getCalendar(Date _date)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(_date);

		return c;
	}

	public String getDateString(Date _date)
	{
		String ret = null;

		if (_date != null)
		{
			Calendar c = getCalendar(_date);

			String day = c.get(Calendar.DAY_OF_MONTH) + "";

			if (day.length() == 1)
			{
				day = "0" + day;
			}

			String month = "";

			switch (c.get(Calendar.MONTH))
			{
				case (Calendar.JANUARY):
					month = "Jan";
					break;
				case (Calendar.FEBRUARY):
					month = "Feb";
					break;
				case (Calendar.MARCH):
					month = "Mar";
					break;
				case (Calendar.APRIL):
					month = "Apr";
					break;
				case (Calendar.MAY):
					month = "May";
					break;
				case (Calendar.JUNE):
					month = "Jun";
					break;
				case (Calendar.JULY):
					month = "Jul";
					break;
				case (Calendar.AUGUST):
					month = "Aug";
					break;
				case (Calendar.SEPTEMBER):
					month = "Sep";
					break;
				case (Calendar.OCTOBER):
					month = "Oct";
					break;
				case (Calendar.NOVEMBER):
					month = "Nov";
					break;
				default:
					month = "Dec";
					break;
			}

			ret = day + "-" + month + "-" + c.get(Calendar.YEAR);
		}

		return ret;
	}

	public SharedPreferences getPreferences()
	{
		return preferences;
	}

	public void setPreferences(SharedPreferences _p)
	{
		this.preferences = _p;
	}

	// methods to interact with SharedPreferences

	/*
	 * entry methods
	 */

	public void initData()
	{
		// seed method for schedule

		initTitle();

		initSeedDate();

		initSchedule();

		setScheduleList();

	}

	private void initTitle()
	{
		String temp = this.preferences.getString(Constants.PERSISTANCE_KEY_TITLE + this.key, null);

		// set title
		if (temp == null)
		{
			// construct default values
			setTitle("");
		} else
		{
			setTitle(temp);
		}

	}

	private void initSeedDate()
	{
		int year = this.preferences.getInt(Constants.PERSISTANCE_KEY_DATE_YEAR + this.key, -1);

		int month = this.preferences.getInt(Constants.PERSISTANCE_KEY_DATE_MONTH + this.key, -1);

		int day = this.preferences.getInt(Constants.PERSISTANCE_KEY_DATE_DAY + this.key, -1);

		// set seed date
		if (year == -1 || month == -1 || day == -1)
		{
			// construct default values
			setSeedDate(new Date());
		} else
		{
			setSeedDate(year, month, day);
		}

	}

	private void initSchedule()
	{
		this.list.clear();

		boolean rep = true;
		int i = 1;

		while (rep)
		{
			// Keys are PERSISTANCE_KEY_DAYS followed by the container key and a 1-based index,
			// with no separator between them. Reading stops at the first index where either value
			// is missing.
			int days = this.preferences.getInt(Constants.PERSISTANCE_KEY_DAYS + this.key + i, -1);

			int schedule = this.preferences.getInt(Constants.PERSISTANCE_KEY_SCHEDULE + this.key + i, -1);

			if (days != -1 && schedule != -1)
			{
				this.list.add(new ScheduleObject(days, schedule));
				i++;
			} else
			{
				rep = false;
			}
		}

		// When no stored blocks are found, the default is 5 days of type 0, then 2 days of type 2.
		// The seed moves back to the latest Monday, which may be today, and keeps the current time
		// of day.
		if (this.list.isEmpty())
		{
			// construct default values
			// this will reset the seed also

			Calendar cal = Calendar.getInstance();

			// setup default seed date

			while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
			{
				cal.add(Calendar.DAY_OF_MONTH, -1);
			}
			
			this.seedDate = cal.getTime();

			this.list.add(new ScheduleObject(5, 0));
			this.list.add(new ScheduleObject(2, 2));
		}

	}

	public void persistData()
	{
		persistTitle();

		persistSeedDate();

		persistSchedule();

		// Rebuilds the day pattern so lookups match the list just saved.
		setScheduleList();

	}

	private void persistTitle()
	{
		SharedPreferences.Editor editor = this.preferences.edit();

		editor.putString(Constants.PERSISTANCE_KEY_TITLE + this.key, getTitle());

		editor.commit();
	}

	private void persistSeedDate()
	{
		SharedPreferences.Editor editor = this.preferences.edit();

		Calendar c = this.getCalendar(this.seedDate);

		editor.putInt(Constants.PERSISTANCE_KEY_DATE_YEAR + this.key, c.get(Calendar.YEAR));

		editor.putInt(Constants.PERSISTANCE_KEY_DATE_MONTH + this.key, c.get(Calendar.MONTH));

		editor.putInt(Constants.PERSISTANCE_KEY_DATE_DAY + this.key, c.get(Calendar.DAY_OF_MONTH));

		editor.commit();
	}

	private void persistSchedule()
	{
		// purge any existing values from sharedPreferences

		purgeSchedule();

		SharedPreferences.Editor editor = this.preferences.edit();

		int i = 1;

		for (ScheduleObject so : this.list)
		{
			editor.putInt(Constants.PERSISTANCE_KEY_DAYS + this.key + i, so.getDays());
			editor.putInt(Constants.PERSISTANCE_KEY_SCHEDULE + this.key + i, so.getSchedule());

			i++;
		}

		editor.commit();
	}

	private void purgeSchedule()
	{
		SharedPreferences.Editor editor = this.preferences.edit();

		for (int i = 1; i <= Constants.MAX_SCHEDULES; i++)
		{
			editor.remove(Constants.PERSISTANCE_KEY_DAYS + this.key + i);
			editor.remove(Constants.PERSISTANCE_KEY_SCHEDULE + this.key + i);
		}

		editor.commit();
	}

	public void purge()
	{
		// method to remove this object from sharedPreferences

		SharedPreferences.Editor editor = this.preferences.edit();

		editor.remove(Constants.PERSISTANCE_KEY_TITLE + this.key);
		editor.remove(Constants.PERSISTANCE_KEY_DATE_YEAR + this.key);
		editor.remove(Constants.PERSISTANCE_KEY_DATE_MONTH + this.key);
		editor.remove(Constants.PERSISTANCE_KEY_DATE_DAY + this.key);

		editor.commit();

		// deal with schedule values
		purgeSchedule();

		// reset INITIAL values
		initData();
	}

	private void setScheduleList()
	{
		// construct linear representation of the schedule list
		// implicitly called from initData and persistData

		this.scheduleList.clear();

		for (ScheduleObject so : this.list)
		{
			// One entry per day, so a block of 5 days of type 0 becomes five 0s. A block with zero
			// or negative days adds nothing.
			for (int i = 1; i <= so.getDays(); i++)
			{
				this.scheduleList.add(so.getSchedule());

			}
		}
	}

	public int getScheduleDayType(Date _date)
	{
		// gets the schedule type of the given day
		// we need to get some type of relativity to the assigned seed day and our current schedule
		// i have factored out some of the looping calculation in setScheduleList()

		int ret;

		// After the first call, each later call moves one day forward and ignores _date. Callers
		// must ask for consecutive days in order, and must call resetModularInitialisation before
		// starting again from a new date.
		if (modInitialised)
		{
			// we just modify the value
			modValue++;

			// Wraps to the start of the pattern, so the index stays within scheduleList.
			if (modValue >= scheduleList.size())
			{
				modValue = 0;
			}

			ret = scheduleList.get(modValue);

		} else
		{
			// time to init this business

			Day currentDay = new Day(_date);
			Day seedDate = new Day(this.seedDate);

			long days = currentDay.daysBetween(seedDate);

			// Days since the seed, wrapped into the expanded pattern. With a 5-then-2 pattern (7
			// entries), a date 10 days after the seed gives 10 % 7 = 3, a day of the first block.
			// A date before the seed counts back through the pattern, so the day before the seed
			// is its last entry. An empty pattern divides by zero.
			modValue = (int) (((days % scheduleList.size()) + scheduleList.size()) % scheduleList.size());

			ret = scheduleList.get(modValue);

			setModInitialised(true);
		}

		return ret;
	}

	public void setModInitialised(boolean _modInit)
	{
		this.modInitialised = _modInit;
	}

	public boolean isPopulated()
	{
		boolean ret = false;

		// A container counts as in use only when it has a non-empty title.
		if (this.title != null && this.title.length() > 0)
		{
			ret = true;
		}

		return ret;
	}

}
