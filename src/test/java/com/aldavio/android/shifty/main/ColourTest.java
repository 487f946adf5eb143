/*
 * Checks the colour screen reached from Main's menu. The first test picks a hue, saves it and
 * checks that it survives a restart and is drawn. The second sets every colour to red and checks
 * that Cancel keeps them and Reset brings back the defaults.
 */
package com.aldavio.android.shifty.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.SeekBar;

import com.aldavio.android.shifty.utils.ColorContainer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

// Colours: Main menu "color" -> ColourList and its colour picker
public class ColourTest extends ScreenSupport
{
	/**
	 * The shared container, which Main reloads from the preferences at each restart.
	 */
	private final ColorContainer colours = ColorContainer.getColorContainer();

	@Test
	public void pickedColourIsSavedAndDrawn()
	{
		storeSchedule(1, "Golf");

		ColourList screen = menu(R.id.color, ColourList.class);
		// Button ids are 100 × schedule + type, so 100 is schedule 1's type 0, and 205 below is
		// schedule 2's type 5.
		Button dayShift = screen.findViewById(100);
		assertEquals(ColorContainer.COLOURS[0], ((ColorDrawable) dayShift.getBackground()).getColor());
		int picked = pick(dayShift, 120);
		assertEquals(picked, ((ColorDrawable) dayShift.getBackground()).getColor());
		float[] hsv = new float[3];
		Color.colorToHSV(picked, hsv);
		// The colour goes through RGB, so the hue read back is only checked to within one degree.
		assertEquals(120f, hsv[0], 1f);

		click(screen, "Save");
		answer(true);
		assertTrue(screen.isFinishing());
		// Changes only the copy in memory; after the restart the picked colour must come back from
		// the preferences, which shows that Save stored it.
		colours.setShiftColour(1, 0, Color.RED);
		restartMain();
		assertEquals(picked, colours.getShiftColour(1, 0));
		assertEquals(picked, (int) draw(panel()).dots.get(0));
	}

	@Test
	public void cancelKeepsAndResetRestoresTheColours()
	{
		// All 4 schedules × 9 types are set to red and stored, so both Cancel and Reset have
		// something to differ from.
		for (int shift = 1; shift <= 4; shift++)
		{
			for (int type = 0; type < 9; type++)
			{
				colours.setShiftColour(shift, type, Color.RED);
			}
		}
		colours.persistData();

		ColourList screen = menu(R.id.color, ColourList.class);
		pick((Button) screen.findViewById(205), 200);
		click(screen, "Cancel");
		answer(true);
		assertTrue(screen.isFinishing());
		// The hue picked before Cancel is not kept; the stored red stays.
		assertEquals(Color.RED, colours.getShiftColour(2, 5));

		screen = menu(R.id.color, ColourList.class);
		click(screen, "Reset");
		answer(true);
		assertTrue(screen.isFinishing());
		restartMain();
		for (int shift = 1; shift <= 4; shift++)
		{
			for (int type = 0; type < 9; type++)
			{
				// After Reset every schedule has the default COLOURS[type] again.
				assertEquals(ColorContainer.COLOURS[type], colours.getShiftColour(shift, type));
			}
		}
	}

	// Opens a colour button's picker, moves its hue bar and touches OK
	private static int pick(Button button, int hue)
	{
		// Read first, so the assertion below can show that the picker really changed the button.
		int before = ((ColorDrawable) button.getBackground()).getColor();
		button.performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// The first SeekBar sets the hue, with its progress in degrees, as the 120 check above
		// expects.
		find(picker.getWindow().getDecorView(), SeekBar.class, null).get(0).setProgress(hue);
		find(picker.getWindow().getDecorView(), Button.class, "OK").get(0).performClick();
		int picked = ((ColorDrawable) button.getBackground()).getColor();
		assertNotEquals(before, picked);
		return picked;
	}
}
