package com.aldavio.android.shifty.utils2;

import android.content.SharedPreferences;

import com.aldavio.android.shifty.utils.Constants;
import com.aldavio.android.shifty.utils.Day;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;

// support singleton class
public class AdHocContainer {
	/**
	 * Created lazily on first call, and the one instance is then shared by every caller.
	 */
	private static AdHocContainer ref = null;
	
	// ad-hoc list variables
	private LinkedList<AdHoc> adHocList = new LinkedList<AdHoc>();
	private SharedPreferences preferences = null;
	/**
	 * This is a list index, not an id; a negative value means no entry is selected.
	 */
	private int adHoc = 0;			// id of the currently selected ad-hoc item
	
	// singleton retrieval call  - ensures only ONE instance of data is kept
	public static AdHocContainer getAdHocContainer() {
		if (ref == null) ref = new AdHocContainer();
		return ref;
	}
	// cloning to prevent copying
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	public LinkedList<AdHoc> getAdHocList() {
		return adHocList;
	}
	public void setAdHocList(LinkedList<AdHoc> adHocList) {
		this.adHocList = adHocList;
	}
	public SharedPreferences getPreferences() { return preferences; }
	public void setPreferences(SharedPreferences preferences) { this.preferences = preferences; }

	public void addAdHoc(int shift, Date date, int type) {
		adHocList.add(new AdHoc(shift,date,type));
	}
	
	// general ad-hoc load function
	public void getAllAdHoc() {
		// clear list and temp holding list
		adHocList.clear();
		LinkedList<AdHoc> temp = new LinkedList<AdHoc>();
		
		// load up ad-hoc array with any valid values from memory
	    for (int i=1; i <= Constants.MAX_HOLIDAYS; i++) {
	    	// get string repres. of day
	    	String value = preferences.getString(Constants.PERSISTANCE_KEY_ADHOC+i, null);
	    	// Reading stops at the first missing slot, so saved slots must run without gaps from
	    	// 1. persistData keeps that true by purging every slot before writing 1..n.
	    	if (value == null) break; // no elements left
	    	else {
	    		// A malformed entry is skipped without stopping the loop, so later slots are still
	    		// read.
	    		try {
			    	// split string value - parse & create ad-hoc obj.
			    	String[] parts = value.split("-");
			    	// The format is shift-day-month-year-type, with the year offset from 1900 and
			    	// the month 0-based, as the deprecated Date fields expect and as persistData
			    	// writes them. For example, "2-15-0-124-1" means shift 2 on 15 Jan 2024 with
			    	// type 1.
			    	int s = Integer.parseInt(parts[0]);
			    	int d = Integer.parseInt(parts[1]);
			    	int m = Integer.parseInt(parts[2]);
			    	int y = Integer.parseInt(parts[3]);
			    	int t = Integer.parseInt(parts[4]);
			    	// add to holding list
			    	temp.add(new AdHoc(s,new Date(y,m,d),t));
	    		}
	    		catch (Exception e) { }
	    	}
	    }
	    
	    // create date obj for current date - 30 days
	    Calendar cal = Calendar.getInstance();
	    // The cutoff is now minus 30 days, including the time of day. Entries dated before it are
	    // dropped from memory, and from storage on the next save.
	    cal.add(Calendar.DATE, Constants.HOLIDAY_AUTO_PURGE);
	    Date today = cal.getTime();
	    
	    // purge dates earlier than 30 days ago
	    for (AdHoc adHoc : temp)
	    	if (!adHoc.getDate().before(today)) adHocList.add(adHoc);
	    // This uses AdHoc's natural ordering, which keeps the selected index consistent with the
	    // sorted list.
	    Collections.sort(adHocList);    	
	}
	
	public void deleteAdHoc() {
		// check to make sure that ad-hoc value is non-negative
		if (adHoc >= 0) adHocList.remove(adHoc);
	}
	
	public void updateAdHoc(int shift, Date date, int type) {
		// check to make sure that ad-hoc value is non-negative
		if (adHoc >= 0) adHocList.remove(adHoc);
		adHocList.add(new AdHoc(shift,date,type));
	}
	
	public void persistData() {
		// sort elements in list prior to saving
		Collections.sort(adHocList);
		
		// get an editor for the app prefs
	    SharedPreferences.Editor editor = preferences.edit();
	    
	    // get rid of any prior adhocs in the prefs obj.
	    purgeAllAdHocs();
	    
	    // store each element in the custom shift-day-month-year-type format
	    int i = 1;
	    for (AdHoc adHoc : adHocList) {
	    	// Keys are numbered from 1 in sorted order. Only slots 1 to 1000 are ever read back or
	    	// purged.
	    	editor.putString(Constants.PERSISTANCE_KEY_ADHOC+i, adHoc.getShift()+"-"+
	    						adHoc.getDate().getDate()+"-"+
	    						adHoc.getDate().getMonth()+"-"+
	    						adHoc.getDate().getYear()+"-"+
	    						adHoc.getType());
	    	i++;
	    }

	    // The purge commits through its own editor before this one, so these writes land after the
	    // old slots are gone.
	    editor.commit();
	}
	
	// delete all older adhoc strings
	private void purgeAllAdHocs() {
		// remove every adhoc slot from the prefs
	    SharedPreferences.Editor editor = preferences.edit();
	    for (int i=1; i <= Constants.MAX_HOLIDAYS; i++)
	    	editor.remove(Constants.PERSISTANCE_KEY_ADHOC+i);
	    editor.commit();
	}
	
	// get calendar object
	public Calendar getCalendar(Date date) {
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTime(date);
    	return calendar;
	}
	
	public String getDateString(Date date) {
		String month, result = null;
    	if (date != null) { 	
    		// get calendar
        	Calendar c = getCalendar(date);
        	
        	// get day, month, and year
        	String day = "" + c.get(Calendar.DAY_OF_MONTH);
        	// Days are zero-padded, e.g. 5 March 2024 gives "05-Mar-2024". A null date returns
        	// null.
        	if(day.length()==1) day = "0"+day;
        	switch (c.get(Calendar.MONTH)) {
        		case Calendar.JANUARY: month = "Jan"; break;
        		case Calendar.FEBRUARY: month = "Feb"; break;
        		case Calendar.MARCH: month = "Mar"; break;
        		case Calendar.APRIL: month = "Apr"; break;
        		case Calendar.MAY: month = "May"; break;
        		case Calendar.JUNE: month = "Jun"; break;
        		case Calendar.JULY: month = "Jul"; break;
        		case Calendar.AUGUST: month = "Aug"; break;
        		case Calendar.SEPTEMBER: month = "Sep"; break;
        		case Calendar.OCTOBER: month = "Oct"; break;
        		case Calendar.NOVEMBER: month = "Nov"; break;
        		default: month = "Dec"; break;
        	}
        	int year = c.get(Calendar.YEAR);
        	
        	// set string result
        	result = day + "-" + month + "-" + year;
    	}
    	return result;
	}
	
	public int getAdHoc() { return this.adHoc; }
	public AdHoc getAdHoc(int id) { return adHocList.get(id); }
	public AdHoc getAdHocObject() {
		AdHoc adHoc = null;
		// With no selection, this returns a new entry for shift 1, today, type 0; that entry is
		// not added to the list.
		if (getAdHoc() >= 0) adHoc = adHocList.get(getAdHoc());
		else adHoc = new AdHoc(1,new Date(),0); 
		return adHoc;
	}

	public void setAdHoc(int adHoc) { this.adHoc = adHoc; }
	public void sort() { Collections.sort(adHocList); }
	
	// return the type of the ad-hoc entry for the given shift and day, or the given default
	public int getAdHocType(int shift, Date date, int type) {
		for (AdHoc adHoc: adHocList) {
			Day day1 = new Day(date);
			Day day2 = new Day(adHoc.getDate());
			if (day1.equals(day2) && adHoc.getShift() == shift)
				type = adHoc.getType();
		}
		return type;
	}
}
