package com.aldavio.android.shifty.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.aldavio.android.shifty.utils.Constants;
import com.aldavio.android.shifty.utils.FontContainer;
import com.aldavio.android.shifty.utils.OptionsContainer;
import com.aldavio.android.shifty.utils.ScheduleContainer;
import com.aldavio.android.shifty.utils.ScheduleList;
import com.aldavio.android.shifty.utils.ScheduleObject;
import com.aldavio.android.shifty.utils2.ShiftContainer;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

// Activity that is used to configure a particular shift
public class ShiftConfiguration extends Activity
{
	// Constants
	private static final int DATE_DIALOG_ID = 0;
	private static final int ROW_PAD = 2;

	// Data models
	private ScheduleContainer scheduleContainer = null;

	// Number of shift options
	private int count = 0;

	// Edit text box for selection the date
	private EditText editTextDate = null;
	private Date seedDate = null;

	// Edit text box for the title
	private EditText editTextTitle = null;
	private String title = null;

	// To add all shift configuration fields
	private LinearLayout linearLayout = null;

	// Day edit texts and schedule spinners of the shift option rows
	private List<EditText> groupEditTextList = new LinkedList<EditText>();
	private List<Spinner> groupSpinnerList = new LinkedList<Spinner>();

	// Called when the activity is first created
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Call the parent method
		super.onCreate(savedInstanceState);

		// Get the schedule container
		scheduleContainer = ScheduleList.getScheduleList().getScheduleContainer();

		// Remove the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Make the application full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Set the main layout
		this.setContentView(R.layout.shiftconfiguration);

		// Add the shift options controls to the predefined linear layout
		this.initialise();
	}

	// Create the shift configuration components
	private void initialise()
	{
		// Default shift
		seedDate = scheduleContainer.getSeedDate();
		title = scheduleContainer.getTitle();

		// Get the linear layout, to which the components are added
		linearLayout = (LinearLayout) this.findViewById(R.id.LinearLayout01);
		linearLayout.addView(getScreenTitle()); // Add the title to screen
		linearLayout.addView(getShiftName()); // Add the shift name row to screen

		// Add seed date
		linearLayout.addView(getSeedDate());

		// Add the shift configuration
		if (scheduleContainer.isEmpty())
		{
			// New shift schedule
			count = 2;
			for (int i = 1; i <= count; i++)
				linearLayout.addView(getTableShiftOption(i, 1, 0));
		}
		else
		{
			// Existing shift schedule
			count = 0;
			// When editing, count ends up equal to the number of stored entries, numbered from 1
			// in list order.
			List<ScheduleObject> list = scheduleContainer.getList();
			for (ScheduleObject scheduleObject: list)
				linearLayout.addView(getTableShiftOption(
						++count,
						scheduleObject.getDays(),
						scheduleObject.getSchedule()));
		}

		// Add the buttons to screen
		linearLayout.addView(getTableSaveCancel());
	}

	private LinearLayout getScreenTitle()
	{
		// Create the main layout of one row
		LinearLayout panel = new LinearLayout(this);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f);
		// Every row panel spans the full width but takes no extra height, so rows stack from the
		// top of the vertical layout.
		panel.setLayoutParams(layoutParams);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.TOP);

		// Add the text view that displays the title to panel
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(ROW_PAD, ROW_PAD, ROW_PAD, ROW_PAD);
		TextView textView = FontContainer.getFontContainer().getTextViewTitle(this);
		textView.setText(this.getString(R.string.shift_config_title));
		textView.setGravity(Gravity.CENTER);
		panel.addView(textView, layoutParams);

		// Return the created panel
		return panel;
	}

	private LinearLayout getShiftName()
	{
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
		layoutParams.setMargins(ROW_PAD, ROW_PAD, ROW_PAD, ROW_PAD);
		layoutParams.weight=0.0f;
		panel.addView(textView, layoutParams);

		// Create an Edit Text Box for the title
		editTextTitle = new EditText(this);
		editTextTitle.setInputType(InputType.TYPE_CLASS_TEXT);
		editTextTitle.setHint(this.getString(R.string.hint_title));
		editTextTitle.setText(title);
		InputFilter[] FilterArray = new InputFilter[1];
		// Input is cut off at 15 characters as it is typed, so a longer title can never be stored
		// from this screen.
		FilterArray[0] = new InputFilter.LengthFilter(Constants.MAX_TITLE_LENGTH); // Maximum 15 characters.
		editTextTitle.setFilters(FilterArray);
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(ROW_PAD, ROW_PAD, ROW_PAD, ROW_PAD);
		layoutParams.weight=1.0f;
		panel.addView(editTextTitle, layoutParams);

		// Add listener to edit text title
		editTextTitle.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// There is nothing to do here
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				// There is nothing to do here
			}

			public void afterTextChanged(Editable s)
			{
				// Get the title
				title = s.toString();
			}
		});

		// Return the created panel
		return panel;
	}

	private LinearLayout getSeedDate()
	{
		// Create the main layout of one row
		LinearLayout panel = new LinearLayout(this);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f);
		panel.setLayoutParams(layoutParams);
		panel.setOrientation(LinearLayout.HORIZONTAL);
		panel.setGravity(Gravity.TOP);

		// Add the text view that displays the label to panel
		TextView textView = FontContainer.getFontContainer().getTextViewData(this, null);
		textView.setText(this.getString(R.string.seed_date) + ":");
		textView.setGravity(Gravity.LEFT);
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(ROW_PAD, ROW_PAD, ROW_PAD, ROW_PAD);
		layoutParams.weight=0.0f;
		panel.addView(textView, layoutParams);

		// Create a read-only Edit Text Box for the date
		editTextDate = new EditText(this);
		// TYPE_NULL stops the soft keyboard from opening, so the date can only change through the
		// picker opened by the button.
		editTextDate.setInputType(InputType.TYPE_NULL);
		editTextDate.setCursorVisible(false);
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(ROW_PAD, ROW_PAD, ROW_PAD, ROW_PAD);
		layoutParams.weight=1.0f;
		panel.addView(editTextDate, layoutParams);

		// Display the date
		updateDateDisplay();

		// Create a button for choosing the seed date
		Button buttonDate = new Button(this);
		buttonDate.setText(this.getString(R.string.button_date));
		buttonDate.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Play the click sound
				OptionsContainer.getOptionsContainer().playClick();

				// Show dialogue box
				showDialog(DATE_DIALOG_ID);
			}
		});
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(ROW_PAD, ROW_PAD, ROW_PAD, ROW_PAD);
		layoutParams.weight=0.0f;
		panel.addView(buttonDate, layoutParams);

		// Return the created panel
		return panel;
	}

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
		layoutParams.setMargins(ROW_PAD, ROW_PAD, ROW_PAD, ROW_PAD);
		TextView textView = FontContainer.getFontContainer().getTextViewLite(this, Gravity.CENTER);
		textView.setText(this.getString(R.string.lite_version_seed_date));
		textView.setGravity(Gravity.CENTER);
		panel.addView(textView, layoutParams);

		// Return the created panel
		return panel;
	}

	private LinearLayout getTableShiftOption(Integer id, Integer days, Integer schedule)
	{
		// Create the main layout of one row
		LinearLayout panel = new LinearLayout(this);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f);
		panel.setLayoutParams(layoutParams);
		panel.setOrientation(LinearLayout.HORIZONTAL);
		panel.setGravity(Gravity.TOP);

		// Create an Edit Text Box for integers
		EditText editText = new EditText(this);
		// The day box, spinner and delete button of row id share one id with offsets 1000, 2000
		// and 3000. With row 4, for example, they get 1004, 2004 and 3004, so getDays, getSchedule
		// and deleteRow can find them by id alone.
		editText.setId(id + Constants.DAYS);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setHint(this.getString(R.string.hint_days));
		editText.setText(days.toString());
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(ROW_PAD, ROW_PAD, ROW_PAD, ROW_PAD);
		layoutParams.weight=0.0f;
		panel.addView(editText, layoutParams);
		groupEditTextList.add(editText);

		// Create Spinner
		Spinner spinner = new Spinner(this);
		spinner.setId(id + Constants.SCHEDULE);
		String[] items = ShiftContainer.getShiftContainer().getShiftNameArray();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// schedule is a position in getShiftNameArray, so a stored value must be lower than that
		// array's length.
		spinner.setSelection(schedule);
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(ROW_PAD, ROW_PAD, ROW_PAD, ROW_PAD);
		layoutParams.weight=1.0f;
		panel.addView(spinner, layoutParams);
		groupSpinnerList.add(spinner);

		// Create a button for deleting the row
		Button buttonDelete = new Button(this);
		buttonDelete.setText(this.getString(R.string.button_delete));
		buttonDelete.setId(id + Constants.DELETE);
		buttonDelete.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Play the click sound
				OptionsContainer.getOptionsContainer().playClick();

				// Call the main method
				deleteRow(v.getId());
			}
		});
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(ROW_PAD, ROW_PAD, ROW_PAD, ROW_PAD);
		layoutParams.weight=0.0f;
		panel.addView(buttonDelete, layoutParams);

		// Return the created panel
		return panel;
	}

	private LinearLayout getTableSaveCancel()
	{
		// Create the main layout of one row
		LinearLayout panel = new LinearLayout(this);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f);
		panel.setLayoutParams(layoutParams);
		panel.setOrientation(LinearLayout.HORIZONTAL);
		panel.setGravity(Gravity.TOP);

		// Create a purge button
		Button buttonPurge = new Button(this);
		buttonPurge.setText(this.getString(R.string.button_purge));
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(ROW_PAD, ROW_PAD, ROW_PAD, ROW_PAD);
		layoutParams.weight=0.0f;
		panel.addView(buttonPurge, layoutParams);

		// Add the click listener to the purge button
		buttonPurge.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Play the click sound
				OptionsContainer.getOptionsContainer().playClick();

				// Call the main method
				purgeShift();
			}
		});

		// Create an add shift button
		Button buttonAdd = new Button(this);
		buttonAdd.setText(this.getString(R.string.button_add));
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(ROW_PAD, ROW_PAD, ROW_PAD, ROW_PAD);
		layoutParams.weight=1.0f;
		panel.addView(buttonAdd, layoutParams);

		// Add the click listener
		buttonAdd.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Play the click sound
				OptionsContainer.getOptionsContainer().playClick();

				// Insert a new shift option row just above the buttons row
				linearLayout.addView(getTableShiftOption(++count, 1, 0), count + 2);
			}
		});

		// Create a save button
		Button buttonSave = new Button(this);
		buttonSave.setText(this.getString(R.string.button_save));
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(ROW_PAD, ROW_PAD, ROW_PAD, ROW_PAD);
		layoutParams.weight=0.0f;
		panel.addView(buttonSave, layoutParams);

		// Add the click listener to the save button
		buttonSave.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Play the click sound
				OptionsContainer.getOptionsContainer().playClick();

				// Call the main method to save the data
				saveData();
			}
		});

		// Create a cancel button
		Button buttonCancel = new Button(this);
		buttonCancel.setText(this.getString(R.string.button_cancel));
		layoutParams = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(ROW_PAD, ROW_PAD, ROW_PAD, ROW_PAD);
		layoutParams.weight=0.0f;
		panel.addView(buttonCancel, layoutParams);

		// Add the click listener to the cancel button
		buttonCancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Play the click sound
				OptionsContainer.getOptionsContainer().playClick();

				// Call the main method
				cancelData();
			}
		});

		// Return the created panel
		return panel;
	}

	// Listener for the date selected
	private DatePickerDialog.OnDateSetListener mDateSetListener =
		new DatePickerDialog.OnDateSetListener()
	{
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
		{
			// Set the date
			seedDate = new Date(year - 1900, monthOfYear, dayOfMonth);

			// Display seed date
			updateDateDisplay();
		}
	};

	// Method to display date in edit text
	private void updateDateDisplay()
	{
		// Display the date in a string
		editTextDate.setText(scheduleContainer.getDateString(seedDate));
	}

	// Create the date dialog
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;

		switch (id)
		{
			case DATE_DIALOG_ID:

				// Get the date from the schedule container
				int year = scheduleContainer.getDateYear();
				int month = scheduleContainer.getDateMonth();
				int day = scheduleContainer.getDateDay();

				// Create a dialog to display the date picker
				return new DatePickerDialog(this, mDateSetListener, year, month, day);

			default:
				break;
		}

		// Any id other than DATE_DIALOG_ID returns null, so no dialog is shown for it.
		return dialog;
	}

	// Dialog box to notify error
	private AlertDialog getErrorDialog(String title, String message)
	{
		// Create the alert dialog instance
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		// Set the properties
		alertDialog.setTitle(title); // Title
		alertDialog.setMessage(message); // Message

		// Add the " OK " button to the dialog box and cancel for this dialog
		alertDialog.setButton(
				this.getString(R.string.button_ok),
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// There is nothing to do here
					}
				});

		// Set the warning icon
		alertDialog.setIcon(R.drawable.ic_menu_alert);

		// Return the instance
		return alertDialog;
	}

	// Method delete a row, make it invisible
	private void deleteRow(int ID)
	{
		// Find the index with respect to the layout
		int index = ID - Constants.DELETE;
		// Layout children are the title, the name row and the seed date row, then one shift row
		// per id from 1, so row id i sits at child index i + 2. The row is only hidden, never
		// removed, so later ids keep their index and count never goes down.
		linearLayout.getChildAt(index + 2).setVisibility(View.GONE);
	}

	// Method to purge the shift
	private void purgeShift()
	{
		// Create the alert dialog instance
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		// Set the properties
		alertDialog.setTitle(this.getString(R.string.info_dialog)); // Title
		alertDialog.setMessage(this.getString(R.string.button_purge_confirm)); // Message
		// Only Yes or No can close the dialog, so it cannot be dismissed by touching outside it.
		alertDialog.setCancelable(false); // Do not close by clicking outside the dialog

		// Set the warning icon
		alertDialog.setIcon(R.drawable.ic_menu_alert);

		// Add the " Yes " button to the dialog box
		alertDialog.setButton(
				DialogInterface.BUTTON_POSITIVE,
				this.getString(R.string.button_yes),
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Play the click sound
						OptionsContainer.getOptionsContainer().playClick();

						// Call the main purge method
						purgeConfirmed();
					}
				});

		// Add the " No " button to the dialog box
		alertDialog.setButton(
				DialogInterface.BUTTON_NEGATIVE,
				this.getString(R.string.button_no),
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Play the click sound
						OptionsContainer.getOptionsContainer().playClick();

						// Cancel the dialog box
						dialog.cancel();
					}
				});

		// Show the confirm dialog
		alertDialog.show();
	}

	// Method to purge the data after confirmation
	private void purgeConfirmed()
	{
		// Empty the container
		scheduleContainer.purge();

		// End the configuration
		finish();
	}

	// Method to perform save
	private void saveData()
	{
		if (this.isValid())
		{
			// Create the alert dialog instance
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();

			// Set the properties
			alertDialog.setTitle(this.getString(R.string.info_dialog)); // Title
			alertDialog.setMessage(this.getString(R.string.button_save_confirm)); // Message
			alertDialog.setCancelable(false); // Do not close by clicking outside the dialog

			// Set the warning icon
			alertDialog.setIcon(R.drawable.ic_menu_alert);

			// Add the " Yes " button to the dialog box
			alertDialog.setButton(
					DialogInterface.BUTTON_POSITIVE,
					this.getString(R.string.button_yes),
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							// Play the click sound
							OptionsContainer.getOptionsContainer().playClick();

							// Call the main save method
							saveConfirmed();
						}
					});

			// Add the " No " button to the dialog box
			alertDialog.setButton(
					DialogInterface.BUTTON_NEGATIVE,
					this.getString(R.string.button_no),
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							// Play the click sound
							OptionsContainer.getOptionsContainer().playClick();

							// Cancel the dialog box
							dialog.cancel();
						}
					});

			// Show the confirm dialog
			alertDialog.show();
		}
	}

	// Confirmed method
	private void saveConfirmed()
	{
		// Clear the schedule list
		scheduleContainer.clearSchedule();

		// Set the title
		scheduleContainer.setTitle(title);

		// Set the seed date
		scheduleContainer.setSeedDate(seedDate);

		// Add the shift definitions
		for (int i = 1; i <= count; i++)
			if (linearLayout.getChildAt(i + 2).getVisibility() == View.VISIBLE)
				scheduleContainer.addSchedule(getDays(i + Constants.DAYS), getSchedule(i + Constants.SCHEDULE));

		// Persist the data
		scheduleContainer.persistData();

		// Put the updated schedule container back
		ScheduleList.getScheduleList().setScheduleContainer(scheduleContainer);

		// End the configuration
		finish();
	}

	// Method to validate the data
	private boolean isValid()
	{
		boolean valid = true;

		// Check shift title
		if (title == null || title.length() == 0)
		{
			AlertDialog alertDialog = this.getErrorDialog(
					this.getString(R.string.error_dialog),
					this.getString(R.string.error_dialog_title));
			alertDialog.show();
			valid = false;
		}

		// Check number of shifts
		if (valid)
		{
			int temp = 0;
			// Only visible rows are counted, because deleted rows stay in the layout as hidden
			// views.
			for (int i = 1; i <= count; i++)
				if (linearLayout.getChildAt(i + 2).getVisibility() == View.VISIBLE)
					temp++;
			if (temp == 0)
			{
				AlertDialog alertDialog = this.getErrorDialog(
						this.getString(R.string.error_dialog),
						this.getString(R.string.error_dialog_items));
				alertDialog.show();
				valid = false;
			}
		}

		// Check number of days
		if (valid)
		{
			for (int i = 1; i <= count; i++)
				if (linearLayout.getChildAt(i + 2).getVisibility() == View.VISIBLE)
					if (getDays(i + Constants.DAYS) < 1)
					{
						AlertDialog alertDialog = this.getErrorDialog(
								this.getString(R.string.error_dialog),
								this.getString(R.string.error_dialog_days));
						alertDialog.show();
						valid = false;
						break;
					}
		}

		// Return the status of what has been done
		return valid;
	}

	// Method to cancel changes
	private void cancelData()
	{
		// Create the alert dialog instance
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		// Set the properties
		alertDialog.setTitle(this.getString(R.string.info_dialog)); // Title
		alertDialog.setMessage(this.getString(R.string.button_cancel_confirm)); // Message
		alertDialog.setCancelable(false); // Do not close by clicking outside the dialog

		// Set the warning icon
		alertDialog.setIcon(R.drawable.ic_menu_alert);

		// Add the " Yes " button to the dialog box
		alertDialog.setButton(
				DialogInterface.BUTTON_POSITIVE,
				this.getString(R.string.button_yes),
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Play the click sound
						OptionsContainer.getOptionsContainer().playClick();

						// Call the main cancel method
						cancelConfirmed();
					}
				});

		// Add the " No " button to the dialog box
		alertDialog.setButton(
				DialogInterface.BUTTON_NEGATIVE,
				this.getString(R.string.button_no),
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Play the click sound
						OptionsContainer.getOptionsContainer().playClick();

						// Cancel the dialog box
						dialog.cancel();
					}
				});

		// Show the confirm dialog
		alertDialog.show();
	}

	// Method called after cancel confirmation
	private void cancelConfirmed()
	{
		// End the activity
		this.finish();
	}

	/***************************************/
	/** Methods for getting object values **/
	/***************************************/

	private Integer getDays(int id)
	{
		Integer days = null;

		for (EditText editText: groupEditTextList)
			if (editText.getId() == id)
			{
				try
				{
					// Text that is not a number, including empty text, falls back to 1 instead of
					// failing the save.
					days = Integer.valueOf(editText.getText().toString());
				}
				catch (NumberFormatException e)
				{
					days = 1;
				}

				break;
			}

		// The result is null only when no day box has this id.
		return days;
	}

	private Integer getSchedule(int id)
	{
		Integer schedule = null;

		for (Spinner spinner: groupSpinnerList)
			if (spinner.getId() == id)
			{
				schedule = spinner.getSelectedItemPosition();
				break;
			}

		// The result is null when no spinner has this id. Otherwise it is the 0-based position of
		// the selected item in the shift name array.
		return schedule;
	}
}
