package com.aldavio.android.shifty.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.aldavio.android.shifty.utils.ColorContainer;
import com.aldavio.android.shifty.utils.Constants;
import com.aldavio.android.shifty.utils.OptionsContainer;
import com.aldavio.android.shifty.utils.ScheduleList;
import com.aldavio.android.shifty.utils2.AdHocContainer;
import com.aldavio.android.shifty.utils2.ShiftContainer;

// Launcher activity: loads the stored data and shows the calendar
public class Main extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// One preferences file for the whole app, handed to every container
		SharedPreferences preferences = this.getPreferences(MODE_PRIVATE);

		// Options are stored as 1 or 0; a missing one is on
		OptionsContainer options = OptionsContainer.getOptionsContainer();
		// The preferences are handed over before the setters below, as a changed option is written
		// back through them.
		options.setPreferences(preferences);
		options.setSound(preferences.getInt(Constants.PERSISTANCE_KEY_SOUND, 1) == 1);
		options.setSowMonday(preferences.getInt(Constants.PERSISTANCE_KEY_SOW, 1) == 1);
		options.setDispShiftInfo(preferences.getInt(Constants.PERSISTANCE_KEY_DISP_SHIFT_INFO, 1) == 1);
		options.setSoundClick(this);

		ScheduleList.getScheduleList().setPreferences(preferences);
		ColorContainer.getColorContainer().setPreferences(preferences);
		// Loads the stored colours, so it has to follow setPreferences.
		ColorContainer.getColorContainer().getAllColors();
		AdHocContainer.getAdHocContainer().setPreferences(preferences);
		// Loads the stored ad-hoc changes, dropping those more than 30 days old and ordering the
		// rest by date, as AdHocTest shows.
		AdHocContainer.getAdHocContainer().getAllAdHoc();

		// The shift types, named by default from the shift_types array; addShift appends, so
		// the list is emptied first when Main is created again
		ShiftContainer shifts = ShiftContainer.getShiftContainer();
		shifts.setPreferences(preferences);
		shifts.getShifts().clear();
		String[] names = this.getResources().getStringArray(R.array.shift_types);
		for (int i = 0; i < Constants.MAX_SHIFTS; i++)
		{
			// Key is the name prefix plus the index, 0 to MAX_SHIFTS - 1; past the array's end the
			// default name is "".
			String name = preferences.getString(Constants.PERSISTANCE_SHIFT_NAME + i, i < names.length ? names[i] : "");
			// Display 1 is shown, and a missing key shows the shift.
			shifts.addShift(i, name, preferences.getInt(Constants.PERSISTANCE_SHIFT_DISP + i, 1));
		}
	}

	// A new calendar each time, as its drawing thread cannot be started twice
	@Override
	public void onResume()
	{
		super.onResume();
		// This also runs on return from any menu screen, so a change made there is drawn at once.
		this.setContentView(new Panel(this, this.getWindowManager()));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		this.getMenuInflater().inflate(R.menu.options, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		Class<?> screen;
		switch (item.getItemId())
		{
			case R.id.configure:
				screen = ShiftList.class;
				break;
			case R.id.holiday:
				screen = AdHocList.class;
				break;
			case R.id.options:
				screen = Options.class;
				break;
			case R.id.color:
				screen = ColourList.class;
				break;
			case R.id.shifts:
				screen = Shifts.class;
				break;
			case R.id.help:
				screen = Help.class;
				break;
			default:
				// Any other item is left to the superclass.
				return super.onOptionsItemSelected(item);
		}
		// Main is not finished here, so Back returns to the calendar.
		this.startActivity(new Intent(this, screen));
		return true;
	}
}
