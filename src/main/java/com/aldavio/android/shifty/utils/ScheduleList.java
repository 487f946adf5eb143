/*
 * Keeps a fixed set of ScheduleContainer slots, one for each key from 1 to MAX_SHIFTS_TO_MANAGE,
 * built when the shared instance is first made. Keys are 1-based while list indexes are 0-based,
 * so lookups subtract one, and key names the currently selected slot. Slots are never removed; a
 * slot counts as in use only while its title is non-empty.
 */
package com.aldavio.android.shifty.utils;

import android.content.SharedPreferences;

import java.util.LinkedList;

public class ScheduleList
// singleton class
{
	private LinkedList<ScheduleContainer> list = new LinkedList<ScheduleContainer>();
	
	private int key = 1;
	
	private static ScheduleList ref;
	
	public ScheduleList()
	{
		
		for (int i = 1; i <= Constants.MAX_SHIFTS_TO_MANAGE; i++)
		{
			ScheduleContainer sc = new ScheduleContainer(i);
			
			list.add(sc);
		}
		
	}
	
	public static ScheduleList getScheduleList()
	{
		// singleton accessor method
		
		if (ref == null)
		{
			ref = new ScheduleList();
		}
		
		return ref;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// disable clone implementation with singleton paradym
		throw new CloneNotSupportedException();
	}
	
	public LinkedList<ScheduleContainer> getList() {
		return list;
	}

	public void setList(LinkedList<ScheduleContainer> _list) {
		this.list = _list;
	}

	public ScheduleContainer getScheduleContainer(int _id)
	{
		return this.list.get(_id - 1);
	}
	
	public ScheduleContainer getScheduleContainer()
	{
		return this.list.get(this.key - 1);
	}
	
	public void setScheduleContainer(ScheduleContainer _sc)
	{
		this.list.set(_sc.getKey() - 1, _sc);

	}

	public int getKey() {
		return key;
	}

	public void setKey(int _key) {
		this.key = _key;
	}
	
	/**
	 * Each container needs preferences before initData can read its title, seed date and pattern,
	 * so this call also loads all stored data.
	 */
	public void setPreferences(SharedPreferences _p)
	{
		// setup initialisation for sharedPrefs
		for (ScheduleContainer sc : this.list)
		{
			sc.setPreferences(_p);
			sc.initData();
		}
	}
	
	public boolean isEmpty()
	{
		// loop through all objects and check if
		// all are empty skip over purged ones
		
		boolean ret = true;
		
		for (ScheduleContainer sc : this.list)
		{
			if (sc.getTitle() != null && sc.getTitle().length() > 0)
			{
				ret = false;
				break;
			}
		}
		
		return ret;
	}
	
	public int size()
	{
		// returns count of non-empty sets
		
		int size = 0;
		
		for (ScheduleContainer sc : this.list)
		{
			if (sc.getTitle() != null && sc.getTitle().length() > 0)
			{
				size++;
			}
		}
		
		return size;
	}
	
	/**
	 * Clearing the flag makes each container's next getScheduleDayType compute its position from
	 * the date instead of stepping one day on.
	 */
	public void resetModularInitialisation()
	{
		for (ScheduleContainer sc : this.list)
		{
			sc.setModInitialised(false);
		}
		
	}

}
