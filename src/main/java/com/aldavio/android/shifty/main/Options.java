/*
 * Builds the options screen in code under the options layout: a title, a click-sound check box, a
 * Monday or Sunday choice for the first day of the week, a check box for schedule initials on the
 * calendar dots, and a hint. Each control starts from the value in the shared OptionsContainer,
 * which Main loads from the preferences at start. Each listener writes the new value back to that
 * container and then plays the click.
 */
package com.aldavio.android.shifty.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aldavio.android.shifty.utils.FontContainer;
import com.aldavio.android.shifty.utils.OptionsContainer;

// Activity that sets the options; each change is stored at once
public class Options extends Activity
{
	/**
	 * The same instance Main filled from the preferences, so the screen opens with the values
	 * loaded there.
	 */
	private final OptionsContainer options = OptionsContainer.getOptionsContainer();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Remove the title bar and make the application full screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Comes after requestWindowFeature, as Android refuses a window feature request once
		// content has been set.
		this.setContentView(R.layout.options);

		// The controls appear in the order of the addView calls below, and OptionsTest counts on
		// the sound box coming before the shift-info box.
		LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.LinearLayout01);

		TextView textView = FontContainer.getFontContainer().getTextViewTitle(this);
		textView.setText(this.getString(R.string.options_title));
		linearLayout.addView(textView);

		// Click sound
		CheckBox checkBoxSound = new CheckBox(this);
		checkBoxSound.setText(this.getString(R.string.options_enable_sound));
		// Set before the listener is attached, so opening the screen neither stores a value nor
		// plays the click.
		checkBoxSound.setChecked(options.isSound());
		checkBoxSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				options.setSound(isChecked);
				options.playClick();
			}
		});
		linearLayout.addView(checkBoxSound);

		// First day of the week
		RadioGroup radioGroup = new RadioGroup(this);
		// Final because the listener compares against its id; any other checked button counts as
		// Sunday.
		final RadioButton radioMonday = new RadioButton(this);
		radioMonday.setText(this.getString(R.string.options_sow_monday));
		radioGroup.addView(radioMonday);
		RadioButton radioSunday = new RadioButton(this);
		radioSunday.setText(this.getString(R.string.options_sow_sunday));
		radioGroup.addView(radioSunday);
		// Runs after both addView calls, because RadioGroup gives a button without an id a
		// generated one when it is added.
		radioGroup.check(options.isSowMonday() ? radioMonday.getId() : radioSunday.getId());
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Sunday gives false here, which OptionsTest finds stored as 0.
				options.setSowMonday(checkedId == radioMonday.getId());
				options.playClick();
			}
		});
		linearLayout.addView(radioGroup);

		// Schedule initial on the calendar dots
		CheckBox checkBoxInfo = new CheckBox(this);
		checkBoxInfo.setText(this.getString(R.string.options_disp_shift_info));
		// As with the sound box, the listener is attached only after the initial state is set.
		checkBoxInfo.setChecked(options.isDispShiftInfo());
		checkBoxInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				options.setDispShiftInfo(isChecked);
				options.playClick();
			}
		});
		linearLayout.addView(checkBoxInfo);

		// Small left-aligned text placed under the shift-info box.
		textView = FontContainer.getFontContainer().getTextViewDataSmall(this, Gravity.LEFT);
		textView.setText(this.getString(R.string.options_disp_shift_hint));
		linearLayout.addView(textView);
	}
}
