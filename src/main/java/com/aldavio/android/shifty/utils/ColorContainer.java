/*
 * Process-wide store of shift colours: four arrays, one per managed schedule, each holding one
 * colour per shift type. getAllColors fills them from SharedPreferences and falls back to COLOURS
 * for any key not yet saved. persistData writes them back under the same keys, and both need
 * setPreferences to have been called first. getShiftColour and setShiftColour pick the array by
 * schedule number and index it by type, and dull derives a half-saturated variant of a colour.
 */
package com.aldavio.android.shifty.utils;

import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Shift colour manager
 */
public class ColorContainer
{
	// Default colour for each shift type
	public static final int COLOURS[] = new int[]
	{
		 -2834386,
		 -3786164,
		 -10566847,
		 -4638721,
		 -11649843,
		 -7255286,
		 -1210848,
		 -10751793,
		 -14910243,
	};
	
	// Default day and night colour presets
	public static final int COLOR_DAY_DFLT = -2834386;
	/**
	 * These presets repeat the first three COLOURS entries: day equals COLOURS[0], night
	 * COLOURS[1] and off COLOURS[2].
	 */
	public static final int COLOR_NIGHT_DFLT = -3786164;
	public static final int COLOR_OFF_DFLT = -10566847;
	
	/**
	 * Lazily created singleton instance, shared by all callers in the process.
	 */
	private static ColorContainer ref = null;	
	/**
	 * Starts null, and getAllColors and persistData both dereference it, so setPreferences must
	 * run before either.
	 */
	private SharedPreferences     preferences = null;
	/**
	 * One array per managed schedule (1 to 4), each sized MAX_SHIFTS and indexed by shift type;
	 * every entry is 0 until getAllColors or setShiftColour fills it.
	 */
	private int[]                 shift1Colours = new int[Constants.MAX_SHIFTS];
	private int[]                 shift2Colours = new int[Constants.MAX_SHIFTS];
	private int[]                 shift3Colours = new int[Constants.MAX_SHIFTS];
	private int[]                 shift4Colours = new int[Constants.MAX_SHIFTS];
	
	private ColorContainer()
	{
	}
	
	public static ColorContainer getColorContainer()
	{
		if(ref == null)
		{
			ref = new ColorContainer();
		}
		return ref;
	}
	
	/**
	 * Refuses cloning so the single instance cannot be duplicated.
	 */
	public Object clone () throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException();
	}
	
	/**
	 * Schedules 2, 3 and 4 pick their own array; 1 and any other number, such as 0 or 5, fall
	 * through to shift1Colours. type must lie in 0..MAX_SHIFTS-1, or the array access throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getShiftColour(int shift, int type)
	{
		int[] shiftArray = this.shift1Colours;
		
		switch(shift)
		{
		case 2:
			shiftArray = shift2Colours;
			break;
			
		case 3:
			shiftArray = shift3Colours;
			break;
			
		case 4:
			shiftArray = shift4Colours;
			break;
			
		default:
		}
		
		return shiftArray[type];
	}
	
	/**
	 * Uses the same schedule selection as getShiftColour, so an out-of-range schedule number
	 * overwrites a shift 1 entry.
	 */
	public void setShiftColour(int shift, int type, int col)
	{
		int[] shiftArray = this.shift1Colours;
		
		switch(shift)
		{
		case 2:
			shiftArray = shift2Colours;
			break;
			
		case 3:
			shiftArray = shift3Colours;
			break;
			
		case 4:
			shiftArray = shift4Colours;
			break;
			
		default:
		}
		
		shiftArray[type] = col;
	}
	
	/**
	 * Loads all four schedules. For schedule 2, type 5, the key is "ShiftyShiftColorShift2Type5"
	 * and the default is COLOURS[5]. COLOURS has nine entries, one per type, matching MAX_SHIFTS.
	 */
	public void getAllColors()
	{
        //=============================================================
        // Set All Colours for Shift 1
        //=============================================================
        for(int j=0; j<Constants.MAX_SHIFTS; j++)
        {
            String prefsKey =
            	Constants.PERSISTANCE_KEY_COLOR +
            	"Shift" +
            	1 +
            	"Type" +
            	j;

            int dflt = COLOURS[j];
            int col = preferences.getInt(prefsKey, dflt);
            
            setShiftColour(1, j, col);
        }
        
        //=============================================================
        // Set All Colours for Shift 2
        //=============================================================
        for(int j=0; j<Constants.MAX_SHIFTS; j++)
        {
            String prefsKey =
            	Constants.PERSISTANCE_KEY_COLOR +
            	"Shift" +
            	2 +
            	"Type" +
            	j;
            
            int dflt = COLOURS[j];
            int col = preferences.getInt(prefsKey, dflt);
            
            setShiftColour(2, j, col);
        }
        
        //=============================================================
        // Set All Colours for Shift 3
        //=============================================================
        for(int j=0; j<Constants.MAX_SHIFTS; j++)
        {
            String prefsKey =
            	Constants.PERSISTANCE_KEY_COLOR +
            	"Shift" +
            	3 +
            	"Type" +
            	j;
            
            int dflt = COLOURS[j];
            int col = preferences.getInt(prefsKey, dflt);
            
            setShiftColour(3, j, col);
        }
        
        //=============================================================
        // Set All Colours for Shift 4
        //=============================================================
        for(int j=0; j<Constants.MAX_SHIFTS; j++)
        {
            String prefsKey =
            	Constants.PERSISTANCE_KEY_COLOR +
            	"Shift" +
            	4 +
            	"Type" +
            	j;
            
            int dflt = COLOURS[j];
            int col = preferences.getInt(prefsKey, dflt);
            
            setShiftColour(4, j, col);
        }
	}
	
	/**
	 * Writes MAX_SHIFTS_TO_MANAGE × MAX_SHIFTS = 4 × 9 = 36 colours, under exactly the keys
	 * getAllColors reads.
	 */
	public void persistData()
    {
        SharedPreferences.Editor prefsPrivateEditor = preferences.edit();
        
        //=============================================================
        // Persist all shift colours
        //=============================================================
        
        for(int i=1; i<=Constants.MAX_SHIFTS_TO_MANAGE; i++)
        {
        	for(int j=0; j<Constants.MAX_SHIFTS; j++)
	        {
	            String prefsKey =
	            	Constants.PERSISTANCE_KEY_COLOR +
	            	"Shift" +
	            	i +
	            	"Type" +
	            	j;
	
	            int col = getShiftColour(i, j);
	            prefsPrivateEditor.putInt(prefsKey, col);
	        }
        }
        
        // All puts are staged on the editor, and commit stores them together synchronously;
        // nothing is written before this call.
        prefsPrivateEditor.commit();
    }	
	
	/**
	 * Converts to HSV, sets saturation to exactly 0.5 whatever it was before, and converts back
	 * with the original alpha, keeping hue and value.
	 */
	public static int dull(int col)
	{
		// Color to HSV
		float[] hsv = new float[3];
		Color.colorToHSV(col, hsv);
		
		// Desaturate
		hsv[1] = 0.5f;
		
		// HSV to Color
		return Color.HSVToColor(Color.alpha(col), hsv);
	}

	public SharedPreferences getPreferences()
	{
		return preferences;
	}

	public void setPreferences(SharedPreferences preferences)
	{
		this.preferences = preferences;
	}
}
