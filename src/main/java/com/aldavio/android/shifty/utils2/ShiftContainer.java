/*
 * Keeps one shared in-memory list of shifts, created lazily by getShiftContainer, along with the
 * SharedPreferences it writes to. Shifts are added to the list, looked up by their id field or by
 * list position, and changed through updateShift, which also commits the name and display flag to
 * preferences under keys ending in the id. setPreferences must be called before updateShift.
 */
package com.aldavio.android.shifty.utils2;

import android.content.SharedPreferences;

import com.aldavio.android.shifty.utils.Constants;

import java.util.Iterator;
import java.util.LinkedList;

public class ShiftContainer {
	
	// singleton class
	private static ShiftContainer ref = null;
	private LinkedList<Shift> shifts = new LinkedList<Shift>();
	private SharedPreferences preferences = null;
	
	// singleton retrieval call
	public static ShiftContainer getShiftContainer() {
		if (ref == null) ref = new ShiftContainer();
		return ref;
	}
	
	// cloning to prevent copying
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	public LinkedList<Shift> getShifts() { return shifts; }
	public void setShifts(LinkedList<Shift> shifts) { this.shifts = shifts; }
	public void addShift(int id, String name, int display) {
		Shift shift = new Shift();
		shift.setId(id);
		shift.setName(name);
		shift.setDisplay(display);
		shifts.add(shift);
	}
	/**
	 * Scans the list in order and stops at the first shift whose id matches; an empty list gives
	 * null.
	 */
	public Shift getShift(int id) {
		Shift shift = null;
		for(Iterator<Shift> iterator = shifts.iterator(); iterator.hasNext();) {
			shift = iterator.next();
			if(shift.getId() == id) { break; }
		}
		return shift;
	}
	
	public SharedPreferences getPreferences() { return preferences; }
	public void setPreferences(SharedPreferences preferences) { this.preferences = preferences; }

	public void updateShift(int id, String name, int display) {
		Shift shift = getShift(id);
		shift.setName(name);
		shift.setDisplay(display);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(Constants.PERSISTANCE_SHIFT_NAME+id, name);
		editor.putInt(Constants.PERSISTANCE_SHIFT_DISP+id, display);		
		editor.commit();
	}
	
	/**
	 * Builds names in list order, and a null or empty name becomes "---".
	 */
	public String[] getShiftNameArray() {
		String[] items = new String[shifts.size()];
	    for (int i=0; i < shifts.size(); i++)
	    	if (shifts.get(i).getName() == null || shifts.get(i).getName().length() == 0) items[i] = "---";
    		else items[i] = shifts.get(i).getName();
	    return items;
	}
	
	/**
	 * Looks up by list position, not by the id field that getShift matches.
	 */
	public String getShiftName(int id) {
		String name = shifts.get(id).getName();
		if (name == null || name.length() == 0) name = "---";
		return name;
	}
	
	public boolean isDisplayed(int id) {
		return getShift(id).isDisplay();
	}
}
