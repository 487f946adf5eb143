/*
 * Renames a shift type and hides another on the Shifts screen, then checks that the change is
 * saved to preferences, survives a restart of the main screen, stops the hidden type being drawn,
 * and reaches the colour list, the shift configuration spinner and the ad hoc edit spinner.
 */
package com.aldavio.android.shifty.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.aldavio.android.shifty.utils.ColorContainer;
import com.aldavio.android.shifty.utils2.ShiftContainer;

import org.junit.Test;

import java.util.List;

// Shift types: Main menu "shifts" -> Shifts
public class ShiftsTest extends ScreenSupport
{
	@Test
	public void savedNamesAreUsedAndHiddenTypesNotDrawn()
	{
		storeSchedule(1, "Echo");

		Shifts screen = menu(R.id.shifts, Shifts.class);
		View root = screen.getWindow().getDecorView();
		List<EditText> names = find(root, EditText.class, null);
		// Nine name fields, one per shift type in order, so index 3 is type 3; this matches the
		// nine shifts counted after the restart.
		assertEquals(9, names.size());
		assertEquals(main.getString(R.string.night_shift), names.get(1).getText().toString());
		names.get(3).setText("Late");
		// The first checkbox controls type 0, which isDisplayed(0) later reports as hidden.
		find(root, CheckBox.class, null).get(0).setChecked(false);
		click(screen, "Save");
		answer(true);
		assertTrue(screen.isFinishing());

		// The name is stored under the key ShiftyShiftName3, the prefix followed by the type
		// number.
		assertEquals("Late", ShiftContainer.getShiftContainer().getPreferences().getString("ShiftyShiftName3", null));
		restartMain();
		assertEquals(9, ShiftContainer.getShiftContainer().getShifts().size());
		assertEquals("Late", ShiftContainer.getShiftContainer().getShiftName(3));
		assertFalse(ShiftContainer.getShiftContainer().isDisplayed(0));

		// The default pattern is 5 days of type 0 then 2 of type 2: only the days off are drawn
		List<Integer> dots = draw(panel()).dots;
		assertFalse(dots.isEmpty());
		for (int colour : dots)
		{
			// A dot may be drawn in the full colour of type 2 or in its dull variant, so either is
			// accepted.
			assertTrue(colour == ColorContainer.COLOURS[2] || colour == ColorContainer.dull(ColorContainer.COLOURS[2]));
		}

		ColourList colours = menu(R.id.color, ColourList.class);
		assertEquals(4, find(colours.getWindow().getDecorView(), Button.class, "Late").size());
		ShiftList list = menu(R.id.configure, ShiftList.class);
		find(list.getWindow().getDecorView(), Button.class, "Edit").get(0).performClick();
		ShiftConfiguration configuration = next(list, ShiftConfiguration.class);
		Spinner spinner = find(configuration.getWindow().getDecorView(), Spinner.class, null).get(0);
		// Spinner items are indexed by type, so the renamed type 3 appears at position 3.
		assertEquals("Late", spinner.getAdapter().getItem(3));
		AdHocList adHocList = menu(R.id.holiday, AdHocList.class);
		click(adHocList, adHocList.getString(R.string.button_add_adhoc));
		AdHocEdit adHocEdit = next(adHocList, AdHocEdit.class);
		// In AdHocEdit the type names are in the second spinner, at index 1.
		spinner = find(adHocEdit.getWindow().getDecorView(), Spinner.class, null).get(1);
		assertEquals("Late", spinner.getAdapter().getItem(3));
	}
}
