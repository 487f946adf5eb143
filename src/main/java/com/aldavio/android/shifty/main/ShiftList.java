package com.aldavio.android.shifty.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.aldavio.android.shifty.utils.Constants;
import com.aldavio.android.shifty.utils.FontContainer;
import com.aldavio.android.shifty.utils.OptionsContainer;
import com.aldavio.android.shifty.utils.ScheduleContainer;
import com.aldavio.android.shifty.utils.ScheduleList;

// Activity that lists the shifts
public class ShiftList extends Activity
{
	// Called when the activity is first created
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Call the parent method
		super.onCreate(savedInstanceState);

		// Remove the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Make the application full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Set the main layout
		this.setContentView(R.layout.shiftlist);

		// Call the method to perform any initialisation
		this.initialise();
	}

	// Called when the activity is brought back to the front
	@Override
    public void onResume()
	{
		// Call the parents method
        super.onResume();

        // Call the method to perform any initialisation
        this.initialise();
    }

	/**
	 * This runs from both onCreate and onResume. It clears the layout first so the rows are
	 * rebuilt from current data each time and never added twice.
	 */
	private void initialise()
	{
		// Get the linear layout, to which the components are added
		LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.LinearLayout01);

		// Remove all the components
		linearLayout.removeAllViews();

		// Add the title
		linearLayout.addView(getPanelTitle());

		// Add the shift options
		for (int i = 1; i <= Constants.MAX_SHIFTS_TO_MANAGE; i++)
			linearLayout.addView(getPanelShift(i));
	}

	private LinearLayout getPanelTitle()
	{
		// Create the main layout of one row
		LinearLayout panel = new LinearLayout(this);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f);
		panel.setLayoutParams(layoutParams);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.TOP);

		// Add the text view that displays the title to panel
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		TextView textView = FontContainer.getFontContainer().getTextViewTitle(this);
		textView.setText(this.getString(R.string.shift_list_title));
		textView.setGravity(Gravity.CENTER);
		panel.addView(textView, layoutParams);

		// Return the created panel
		return panel;
	}

	private LinearLayout getPanelShift(int key)
	{
		// Get the container
		ScheduleContainer scheduleContainer = ScheduleList.getScheduleList().getScheduleContainer(key);

		// Create the main layout of one row
		LinearLayout panel = new LinearLayout(this);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f);
		panel.setLayoutParams(layoutParams);
		panel.setOrientation(LinearLayout.HORIZONTAL);
		panel.setGravity(Gravity.TOP);

		// Add the text view that displays the label to panel
		TextView textView = FontContainer.getFontContainer().getTextViewData(this, null);
		textView.setText(this.getString(R.string.shift_name) + ":");
		textView.setGravity(Gravity.LEFT);
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		layoutParams.weight=0.0f;
		panel.addView(textView, layoutParams);

		// Create an Edit Text Box that displays the shift name
		EditText editText = new EditText(this);
		// The name box only displays the title. TYPE_NULL and the hidden cursor keep it from being
		// edited here.
		editText.setInputType(InputType.TYPE_NULL);
		editText.setCursorVisible(false);
		editText.setText(scheduleContainer.getTitle());
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		layoutParams.weight=1.0f;
		panel.addView(editText, layoutParams);

		// Create a button to edit the schedule
		Button buttonEdit = new Button(this);
		buttonEdit.setText(this.getString(R.string.button_edit));
		// The button id holds the container key, so the click handler can find out which schedule
		// to edit without any other state.
		buttonEdit.setId(scheduleContainer.getKey());
		buttonEdit.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Play the click sound
				OptionsContainer.getOptionsContainer().playClick();

				// Call the main edit method
				editSchedule(v.getId());
			}
		});
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		layoutParams.weight=0.0f;
		panel.addView(buttonEdit, layoutParams);

		// Return the created panel
		return panel;
	}

	@SuppressWarnings("unused")
	private LinearLayout getPanelLite()
	{
		// Create the main layout of one row
		LinearLayout panel = new LinearLayout(this);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f);
		panel.setLayoutParams(layoutParams);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.TOP);

		// Add the text view that displays the lite version notice to panel
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		TextView textView = FontContainer.getFontContainer().getTextViewLite(this, Gravity.CENTER);
		textView.setText(this.getString(R.string.lite_version_installed));
		textView.setGravity(Gravity.CENTER);
		panel.addView(textView, layoutParams);

		// Return the created panel
		return panel;
	}

	// Start the shift configuration
	private void editSchedule(int key)
	{
		// Store the key to edit
		ScheduleList.getScheduleList().setKey(key);

		// Start the new activity
		Intent intentShiftConfiguration =
			new Intent(this, ShiftConfiguration.class);
		this.startActivity(intentShiftConfiguration);
	}
}
