/*
 * Holds app-wide settings in one lazily created shared instance, reached through
 * getOptionsContainer. Each setting is kept in a field. The setters for the start-of-week, sound,
 * shift-info and jump-to-calendar flags and the two license numbers also write the value straight
 * to the SharedPreferences given through setPreferences, so setPreferences must be called first.
 * Booleans are stored as int 1 or 0. The click sound must be loaded with setSoundClick before
 * playClick runs with sound on, and truncateDate gives dates a common midnight form so they can be
 * compared by day.
 */
package com.aldavio.android.shifty.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer;

import com.aldavio.android.shifty.main.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class OptionsContainer
// singleton class
{

	private boolean sowMonday = true;
	
	private boolean sound = true;
	
	private boolean dispShiftInfo = true;
	
	private boolean jumpToCal = true;
	
	private MediaPlayer click = null;
	
	private SharedPreferences preferences = null;
	
	private Long licenseInc = null;
	
	private Long licenseVal = null;
	
	/**
	 * Kept only in memory; unlike the license numbers it is never written to preferences.
	 */
	private boolean licenseChecked = false;
	
	private boolean liteSeedDateFixed = false;
	
	private static OptionsContainer ref;
	
	private OptionsContainer()
	{
		// singleton constructor
		
	}
	
	public boolean isLicenseChecked() {
		return licenseChecked;
	}

	public void setLicenseChecked(boolean licenseChecked) {
		this.licenseChecked = licenseChecked;
	}

	public Long getLicenseInc() {
		return licenseInc;
	}

	/**
	 * The boxed value is unboxed for storage, so a null argument throws NullPointerException after
	 * the field has already been set; commit writes synchronously.
	 */
	public void setLicenseInc(Long license) {
		this.licenseInc = license;
		
		SharedPreferences sp = this.getPreferences();
		Editor editor = sp.edit();
		
		editor.putLong("ShiftyLicenseKeySystemInc", license.longValue());
		
		editor.commit();
	}
	
	public Long getLicenseVal() {
		return licenseVal;
	}

	public void setLicenseVal(Long license) {
		this.licenseVal = license;
		
		SharedPreferences sp = this.getPreferences();
		Editor editor = sp.edit();
		
		editor.putLong("ShiftyLicenseKeySystemVal", license.longValue());
		
		editor.commit();
	}
	
	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static OptionsContainer getOptionsContainer()
	{
		// singleton accessor method
		
		if (ref == null)
		{
			ref = new OptionsContainer();
		}
		
		return ref;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// disable clone implementation with singleton paradym
		throw new CloneNotSupportedException();
	}
	
	public void setSoundClick(Context _cont)
	{
		// set sound resource
		
		click = MediaPlayer.create(_cont, R.raw.click2);
		
	}
	
	/**
	 * click stays null until setSoundClick runs, so with sound on that method must be called
	 * first.
	 */
	public void playClick()
	{
		if (sound)
		{
			click.start();
		}
	}
	
	public boolean isSowMonday() {
		return sowMonday;
	}

	public void setSowMonday(boolean _v) {
		this.sowMonday = _v;
		
		SharedPreferences sp = this.getPreferences();
		Editor editor = sp.edit();
		
		// Stored as 1 for true and 0 for false rather than as a boolean.
		if (_v)
		{
			editor.putInt(Constants.PERSISTANCE_KEY_SOW, 1);
		}else
		{
			editor.putInt(Constants.PERSISTANCE_KEY_SOW, 0);
		}
		
		editor.commit();
	}

	public boolean isSound() {
		return sound;
	}

	public void setSound(boolean _v) {
		this.sound = _v;
		
		SharedPreferences sp = this.getPreferences();
		Editor editor = sp.edit();
		
		if (_v)
		{
			editor.putInt(Constants.PERSISTANCE_KEY_SOUND, 1);
		}else
		{
			editor.putInt(Constants.PERSISTANCE_KEY_SOUND, 0);
		}
		
		editor.commit();
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	public void setPreferences(SharedPreferences _p) {
		this.preferences = _p;
	}

	public boolean isDispShiftInfo() {
		return dispShiftInfo;
	}

	public void setDispShiftInfo(boolean _v) {
		this.dispShiftInfo = _v;
		
		SharedPreferences sp = this.getPreferences();
		Editor editor = sp.edit();
		
		if (_v)
		{
			editor.putInt(Constants.PERSISTANCE_KEY_DISP_SHIFT_INFO, 1);
		}else
		{
			editor.putInt(Constants.PERSISTANCE_KEY_DISP_SHIFT_INFO, 0);
		}
		
		editor.commit();
	}
	
	public boolean isJumpToCal() {
		return jumpToCal;
	}

	public void setJumpToCal(boolean _v) {
		this.jumpToCal = _v;
		
		SharedPreferences sp = this.getPreferences();
		Editor editor = sp.edit();
		
		if (_v)
		{
			editor.putInt(Constants.PERSISTANCE_KEY_JUMP_TO_CAL, 1);
		}else
		{
			editor.putInt(Constants.PERSISTANCE_KEY_JUMP_TO_CAL, 0);
		}
		
		editor.commit();
	}
	
	/**
	 * Worked case: a width of 319 returns true, while 320 or more returns false.
	 */
	public boolean isScreenSmall(int _horizontal)
	{
		boolean ret = false;
		
		// if horizontal is less than 320px, then use the small spiel
		if (_horizontal < 320)
		{
			ret = true;
		}
	
		return ret;
	}
	
	public Date truncateDate(Date _date)
	{
		// helper method to enforce our truncated date setup
		
		GregorianCalendar gc = new GregorianCalendar();
		
		gc.set(Calendar.ZONE_OFFSET,0);
		gc.set(Calendar.DST_OFFSET,0);
		
		gc.setTime(_date);
		
		// Zeroing milliseconds through minutes, plus HOUR with AM_PM set to AM, leaves the time at
		// midnight of the same calendar day, so two dates on one day compare equal.
		gc.set(Calendar.MILLISECOND, 0);
		gc.set(Calendar.SECOND,0);
		gc.set(Calendar.MINUTE,0);
		gc.set(Calendar.HOUR,0);
		gc.set(Calendar.AM_PM,0);
		
		return gc.getTime();
	}

	public boolean isLiteSeedDateFixed() {
		return liteSeedDateFixed;
	}

	/**
	 * Kept only in memory and not persisted.
	 */
	public void setLiteSeedDateFixed(boolean _s) {
		this.liteSeedDateFixed = _s;
	}

	
}
