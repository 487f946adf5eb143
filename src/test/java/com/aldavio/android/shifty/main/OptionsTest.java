/*
 * Turns off all three options on the options screen, checks that each is stored as 0, and checks
 * that Main reloads them after a restart and that the calendar follows them.
 */
package com.aldavio.android.shifty.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.aldavio.android.shifty.utils.Constants;
import com.aldavio.android.shifty.utils.OptionsContainer;

import org.junit.Test;

import java.util.List;

// Options: Main menu "options" -> Options
public class OptionsTest extends ScreenSupport
{
	@Test
	public void changedOptionsAreStoredAndFollowedAfterARestart()
	{
		storeSchedule(1, "Hotel");

		Options screen = menu(R.id.options, Options.class);
		View root = screen.getWindow().getDecorView();
		List<CheckBox> boxes = find(root, CheckBox.class, null);
		// Box 0 is sound and box 1 is shift info, in the order Options adds them; both start on,
		// so each click turns them off.
		boxes.get(0).performClick();
		find(root, RadioButton.class, screen.getString(R.string.options_sow_sunday)).get(0).performClick();
		boxes.get(1).performClick();

		SharedPreferences preferences = OptionsContainer.getOptionsContainer().getPreferences();
		// The default -1 keeps a missing key apart from a stored 0.
		assertEquals(0, preferences.getInt(Constants.PERSISTANCE_KEY_SOUND, -1));
		assertEquals(0, preferences.getInt(Constants.PERSISTANCE_KEY_SOW, -1));
		assertEquals(0, preferences.getInt(Constants.PERSISTANCE_KEY_DISP_SHIFT_INFO, -1));

		restartMain();
		OptionsContainer options = OptionsContainer.getOptionsContainer();
		assertFalse(options.isSound());
		assertFalse(options.isSowMonday());
		assertFalse(options.isDispShiftInfo());
		Drawing drawing = draw(panel());
		// Texts 0 to 4 are the title, month and year, so index 5 is the first weekday label.
		assertEquals("Sun", drawing.texts.get(5));
		assertFalse(drawing.dots.isEmpty());
		// The dots are still drawn, but without the initial "H" of the title "Hotel".
		assertFalse(drawing.texts.contains("H"));

		// What is stored, not what is in memory, counts at the next start
		preferences.edit().putInt(Constants.PERSISTANCE_KEY_SOW, 1).commit();
		// A 1 written straight into the preferences wins over the false still held in memory.
		restartMain();
		// The same singleton object is reloaded by Main, so the reference taken before the restart
		// sees the new value.
		assertTrue(options.isSowMonday());
	}
}
