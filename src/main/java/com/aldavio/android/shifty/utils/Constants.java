/*
 * Shared configuration values: build switch, licence settings, screen codes, capacity limits,
 * layout padding and the SharedPreferences key names used across the app. The class is abstract,
 * so it cannot itself be instantiated, and it holds only static final fields.
 */
package com.aldavio.android.shifty.utils;

/**
 * System Constants
 */
public abstract class Constants
{
	//=====================================================
	// CONFIGURATION ITEMS
	//=====================================================
	
	// Switch between full and lite version
	public static final boolean LIGHT_VERSION = false;
	
	// The base64 encoded RSA public key
	public static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	
	// Number of license increments
	public static final int LICENSE_INCREMENTS = 24;
	
	public static final byte[] SALT = new byte[]    
	{
		(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
		(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0
	};
	
	public static final int STAR_SCREATION_SPEED_MS = 20;
	public static final int BALLOON_INFLATION_SPEED_MS = 20;
	
	/**
	 * 3600 × 1000 ms, so each increment is one hour.
	 */
	public static final int LICENSE_INCREMENT_MS = 3600 * 1000;
	
	public static final int SCREEN_EXIT             = -1;
	public static final int SCREEN_PANEL            = 1;
	public static final int SCREEN_OPTIONS          = 2;
	
	/**
	 * Number of shift types. It sizes the rows in Shifts and each colour array in ColorContainer,
	 * and it matches the nine entries of ColorContainer.COLOURS.
	 */
	public static final int MAX_SHIFTS              = 9;
	/**
	 * Number of schedules whose colours ColorContainer keeps, matching its four arrays
	 * shift1Colours to shift4Colours.
	 */
	public static final int MAX_SHIFTS_TO_MANAGE    = 4;
	public static final int MAX_SCHEDULES           = 100;
	public static final int MAX_HOLIDAYS            = 1000;
	
	/**
	 * Margin on each side of the widgets in Shifts, in pixels as setMargins takes them.
	 */
	public static final int PAD                     = 2;
	
	public static final String PERSISTANCE_KEY_SCHEDULE   = "ShiftyScheduleSchedule";
	public static final String PERSISTANCE_KEY_ADHOC   	  = "ShiftyScheduleAdHoc";
	public static final String PERSISTANCE_KEY_HOLIDAYS   = "ShiftyScheduleHoliday";
	public static final String PERSISTANCE_KEY_DAYS       = "ShiftyScheduleDays";
	public static final String PERSISTANCE_KEY_DATE_DAY   = "ShiftySeedDateDay";
	public static final String PERSISTANCE_KEY_DATE_MONTH = "ShiftySeedDateMonth";
	public static final String PERSISTANCE_KEY_DATE_YEAR  = "ShiftySeedDateYear";
	
	/**
	 * Prefix for colour keys; ColorContainer appends "Shift<n>Type<j>", giving for example
	 * "ShiftyShiftColorShift1Type0".
	 */
	public static final String PERSISTANCE_KEY_COLOR      = "ShiftyShiftColor";	
	public static final String PERSISTANCE_KEY_JUMP_TO_CAL= "ShiftyJumpToCalendarAsDefault";
	public static final String PERSISTANCE_KEY_LICENSE_VAL= "ShiftyLicenseKeySystemVal";
	public static final String PERSISTANCE_KEY_LICENSE_INC= "ShiftyLicenseKeySystemInc";
	public static final String PERSISTANCE_KEY_TITLE      = "ShiftyTitle";
	public static final String PERSISTANCE_KEY_DISP_DAY_OFF   = "ShiftyDisplayDayOff";
	public static final String PERSISTANCE_KEY_DISP_SHIFT_INFO = "ShiftyDisplayShiftInfo";
	public static final String PERSISTANCE_KEY_SOUND      = "ShiftySoundToggle";
	public static final String PERSISTANCE_KEY_SOW        = "ShiftyStartOfWeek";
	
	/**
	 * Built from the same prefix, for example "ShiftyShiftColorShift1Day"; these end in Day, Night
	 * or Off rather than the Type<j> form ColorContainer uses, so they name separate preference
	 * entries.
	 */
	public static final String PERSISTANCE_KEY_COLOR_1_DAY    = PERSISTANCE_KEY_COLOR + "Shift1Day";
	public static final String PERSISTANCE_KEY_COLOR_1_NIGHT  = PERSISTANCE_KEY_COLOR + "Shift1Night";
	public static final String PERSISTANCE_KEY_COLOR_1_OFF    = PERSISTANCE_KEY_COLOR + "Shift1Off";
	
	public static final String PERSISTANCE_KEY_COLOR_2_DAY    = PERSISTANCE_KEY_COLOR + "Shift2Day";
	public static final String PERSISTANCE_KEY_COLOR_2_NIGHT  = PERSISTANCE_KEY_COLOR + "Shift2Night";
	public static final String PERSISTANCE_KEY_COLOR_2_OFF    = PERSISTANCE_KEY_COLOR + "Shift2Off";
	
	public static final String PERSISTANCE_KEY_COLOR_3_DAY    = PERSISTANCE_KEY_COLOR + "Shift3Day";
	public static final String PERSISTANCE_KEY_COLOR_3_NIGHT  = PERSISTANCE_KEY_COLOR + "Shift3Night";
	public static final String PERSISTANCE_KEY_COLOR_3_OFF    = PERSISTANCE_KEY_COLOR + "Shift3Off";
	
	public static final String PERSISTANCE_KEY_COLOR_4_DAY    = PERSISTANCE_KEY_COLOR + "Shift4Day";
	public static final String PERSISTANCE_KEY_COLOR_4_NIGHT  = PERSISTANCE_KEY_COLOR + "Shift4Night";
	public static final String PERSISTANCE_KEY_COLOR_4_OFF    = PERSISTANCE_KEY_COLOR + "Shift4Off";
	
	public static final String PERSISTANCE_SHIFT_NAME         = "ShiftyShiftName";
	public static final String PERSISTANCE_SHIFT_DISP         = "ShiftyShiftDisp";
	
	public static final int SCHEDULE                = 2000;
	public static final int DAYS                    = 1000;
	public static final int DELETE                  = 3000;
	
	public static final int NEW_ROW_SCHEDULE        = 0;
	public static final int NEW_ROW_DAYS            = 1;
	
	/**
	 * Days from today to the cutoff before which ad-hoc entries are dropped when they are loaded.
	 */
	public static final int HOLIDAY_AUTO_PURGE      = -30;
	
	public static final String FONT                 = "Zekton.ttf";
	
	/**
	 * Maximum length of a shift name in Shifts and of a schedule title in ShiftConfiguration,
	 * enforced by their input filters.
	 */
	public static final int MAX_TITLE_LENGTH        = 15;
	
	public static final String TEXT_PAD             = "     ";
}
