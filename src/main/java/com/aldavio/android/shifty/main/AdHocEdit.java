/*
 * Edits one ad-hoc shift entry held by AdHocContainer. onCreate fetches the current object from
 * the container, then initialise stacks the title, shift, date, type and button rows into the
 * layout's LinearLayout. The shift and type spinners are read only when a save is confirmed, while
 * the date is written into the object as soon as the picker reports it. Save, delete and cancel
 * each open a yes/no dialog before acting, and save and delete persist the container before
 * closing the screen.
 */
package com.aldavio.android.shifty.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.aldavio.android.shifty.utils2.AdHoc;
import com.aldavio.android.shifty.utils2.AdHocContainer;
import com.aldavio.android.shifty.utils2.ShiftContainer;

import java.util.Date;

/**
 * 
 * The ad-hoc shift edit screen.
 *
 */
public class AdHocEdit extends Activity
{
	/**
	 * The entry being edited, taken from AdHocContainer in onCreate; every row builder and the
	 * date listener read or write it, so it must be set before initialise runs.
	 */
	private AdHoc adHoc = null;
	/**
	 * Spinner position plus one is the shift number, so positions 0 to 3 map to shifts 1 to 4.
	 */
	private Spinner spinnerShift = null;
	/**
	 * Shows the formatted date; it is filled only by updateDateDisplay and never typed into.
	 */
	private EditText editTextDate = null;		
	/**
	 * Spinner position is used directly as the type index, matching the order of the shift name
	 * array.
	 */
	private Spinner spinnerType = null;
	
	// the callback received when the user "sets" the date in the dialog
	private DatePickerDialog.OnDateSetListener mDateSetListener =
		new DatePickerDialog.OnDateSetListener() 
		{
			// Picker values go straight into the entry, so the new date is held by the object
			// before any save is confirmed.
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
			{
				// This Date constructor counts years from 1900 and months from zero, so the year
				// is reduced by 1900 while the picker's zero-based month passes through unchanged.
				adHoc.setDate(new Date(year - 1900, monthOfYear, dayOfMonth));
				updateDateDisplay();
			}
		};
	
	// id of the date picker dialog
	private static final int DATE_DIALOG_ID = 0;
		    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Fetched before initialise because the spinner selections and the date text are all read
        // from this object while the rows are built.
        adHoc = AdHocContainer.getAdHocContainer().getAdHocObject();
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		// The layout must contain LinearLayout01, which initialise fills with rows built in code.
		setContentView(R.layout.shiftconfiguration);
        
        initialise();
    }

	/**
	 * The order of the addView calls is the on-screen order, top to bottom.
	 */
	private void initialise() 
	{
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.LinearLayout01);
        linearLayout.addView(getScreenTitle());
        linearLayout.addView(getShiftNumber());
        
        linearLayout.addView(getShiftDate());
        linearLayout.addView(getShiftType());
        
        linearLayout.addView(getTableSaveCancel());
        
	}

	private LinearLayout getScreenTitle()
	{
		LinearLayout row = new LinearLayout(this);
		// Zero weight keeps each row at its content height instead of stretching to fill the
		// screen.
		TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0f);
		row.setLayoutParams(rowLayoutParams);	 
		row.setOrientation(LinearLayout.VERTICAL);
		row.setGravity(Gravity.TOP);
			 	     
		TableRow.LayoutParams dataLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		dataLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		TextView text = FontContainer.getFontContainer().getTextViewTitle(this);
		text.setText(getString(R.string.adhoc_config_title));
		text.setGravity(Gravity.CENTER);
		row.addView(text, dataLayoutParams);
		return row;
	}
	
	private LinearLayout getShiftNumber()
	{
		LinearLayout row = new LinearLayout(this);
		TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0f);
		row.setLayoutParams(rowLayoutParams);	 
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.TOP);
			 	     
		TableRow.LayoutParams dataLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dataLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		// Weight 0 for the label and 1 for the spinner lets the spinner take the rest of the row's
		// width.
		dataLayoutParams.weight = 0;
		TextView textLabel = FontContainer.getFontContainer().getTextViewData(this, null);
		textLabel.setText(getString(R.string.adhoc_shift) + ":");
		textLabel.setGravity(Gravity.LEFT);
		row.addView(textLabel, dataLayoutParams);
		
   		spinnerShift = new Spinner(this);
		
		String[] items = new String[]{"1", "2", "3", "4"};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerShift.setAdapter(adapter);
		// Shift numbers start at one while spinner positions start at zero, so shift 3 selects
		// position 2, the item "3".
		spinnerShift.setSelection(adHoc.getShift() - 1);
		
		TableRow.LayoutParams spinnerLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		spinnerLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		spinnerLayoutParams.weight = 1;
		row.addView(spinnerShift, spinnerLayoutParams);
		
		return row;
	}
	
	private LinearLayout getShiftDate()
	{
		LinearLayout row = new LinearLayout(this);
		TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0f);
		row.setLayoutParams(rowLayoutParams);	 
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.TOP);
		
		TableRow.LayoutParams dataLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dataLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		dataLayoutParams.weight = 0;
		TextView text = FontContainer.getFontContainer().getTextViewData(this, null);
		text.setText(getString(R.string.adhoc_date) + ":");
		text.setGravity(Gravity.LEFT);
		row.addView(text, dataLayoutParams);
		
		editTextDate = new EditText(this);
		// TYPE_NULL with a hidden cursor stops the soft keyboard, so the date can change only
		// through the picker button.
		editTextDate.setInputType(android.text.InputType.TYPE_NULL);
		editTextDate.setCursorVisible(false);
		TableRow.LayoutParams editLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		editLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		editLayoutParams.weight = 1;
		row.addView(editTextDate, editLayoutParams);
		// Must follow the creation of editTextDate, since updateDateDisplay writes into that
		// field.
		updateDateDisplay();
		
		Button button = new Button(this);
		button.setText(getString(R.string.button_date));
		button.setOnClickListener(new View.OnClickListener()
	    {
	        public void onClick(View v) 
	        {
	        	OptionsContainer.getOptionsContainer().playClick();
	        	// The framework calls onCreateDialog only the first time this id is shown and
	        	// reuses that dialog on later clicks.
	        	showDialog(DATE_DIALOG_ID);
	        }
	    });
		TableRow.LayoutParams buttonLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		buttonLayoutParams.weight = 0;
		row.addView(button, buttonLayoutParams);
    	return row;
    }
	
	private LinearLayout getShiftType()
	{
		LinearLayout row = new LinearLayout(this);
		TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0f);
		row.setLayoutParams(rowLayoutParams);	 
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.TOP);
			 	     
		TableRow.LayoutParams dataLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dataLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		dataLayoutParams.weight = 0;
		TextView textLabel = FontContainer.getFontContainer().getTextViewData(this, null);
		textLabel.setText(getString(R.string.adhoc_type) + ":");
		textLabel.setGravity(Gravity.LEFT);
		row.addView(textLabel, dataLayoutParams);
		
   		spinnerType = new Spinner(this);
		
		// The names come from ShiftContainer in index order, which is why the stored type can be
		// used as the selection position.
		String[] items = ShiftContainer.getShiftContainer().getShiftNameArray();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerType.setAdapter(adapter);
		spinnerType.setSelection(adHoc.getType());
		
		TableRow.LayoutParams spinnerLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		spinnerLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		spinnerLayoutParams.weight = 1;
		row.addView(spinnerType, spinnerLayoutParams);
		
		return row;
	}
	
	/**
	 * Builds a single centred row holding the lite-version notice, laid out like the title row.
	 */
	private LinearLayout getPanelLite() 
	{
		LinearLayout row = new LinearLayout(this);
		TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0f);
		row.setLayoutParams(rowLayoutParams);	 
		row.setOrientation(LinearLayout.VERTICAL);
		row.setGravity(Gravity.TOP);
			 	     
		TableRow.LayoutParams dataLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		dataLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		TextView text = FontContainer.getFontContainer().getTextViewLite(this, Gravity.CENTER);
		text.setText(getString(R.string.lite_version_installed));
		text.setGravity(Gravity.CENTER);
		row.addView(text, dataLayoutParams);
		return row;
	}
	
	private LinearLayout getTableSaveCancel()
	{
		LinearLayout row = new LinearLayout(this);
		TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0f);
		row.setLayoutParams(rowLayoutParams);	 
		row.setOrientation(LinearLayout.HORIZONTAL);
		// Right gravity packs the zero-weight delete, save and cancel buttons against the right
		// edge, in that order.
		row.setGravity(Gravity.RIGHT);
		
		Button buttonPurge = new Button(this);
		buttonPurge.setText(getString(R.string.button_delete));
		TableRow.LayoutParams purgeLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		purgeLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		purgeLayoutParams.weight = 0;
		row.addView(buttonPurge, purgeLayoutParams);
		buttonPurge.setOnClickListener(new View.OnClickListener()
	    {
	        public void onClick(View v) 
	        {
	        	OptionsContainer.getOptionsContainer().playClick();
	        	// Only opens the confirmation; nothing is deleted until the positive button is
	        	// pressed.
	        	deleteData();
	        }
	    });
		
		Button buttonSave = new Button(this);
		buttonSave.setText(getString(R.string.button_save));
		TableRow.LayoutParams saveLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		saveLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		saveLayoutParams.weight = 0;
		row.addView(buttonSave, saveLayoutParams);
		buttonSave.setOnClickListener(new View.OnClickListener()
	    {
	        public void onClick(View v) 
	        {
	        	OptionsContainer.getOptionsContainer().playClick();
	        	saveData();
	        }
	    });
		
		Button buttonCancel = new Button(this);
		buttonCancel.setText(getString(R.string.button_cancel));
		TableRow.LayoutParams cancelLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cancelLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		cancelLayoutParams.weight = 0;
		row.addView(buttonCancel, cancelLayoutParams);
		buttonCancel.setOnClickListener(new View.OnClickListener()
	    {
	        public void onClick(View v) 
	        {
	        	OptionsContainer.getOptionsContainer().playClick();
	        	cancelData();
	        }
	    });
		
		return row;
	}
	
	private void updateDateDisplay() 
	{
	    // The container formats the date, so this screen and the list show dates in the same form.
	    editTextDate.setText(AdHocContainer.getAdHocContainer().getDateString(adHoc.getDate()));
	}
	
	@Override
	protected Dialog onCreateDialog(int id) 
	{
	    Dialog dialog = null;
	    switch (id) 
	    {
	    case DATE_DIALOG_ID:
	    	// Year, month and day are read from the entry when the dialog is first created;
	    	// DatePickerDialog expects a zero-based month, the same convention onDateSet hands
	    	// back.
	    	int year = adHoc.getDateYear();
	    	int month = adHoc.getDateMonth();
	    	int day = adHoc.getDateDay();
	    	dialog = new DatePickerDialog(this, mDateSetListener, year, month, day);
	        break;
	    }
	    
	    // Returns null for any id other than DATE_DIALOG_ID.
	    return dialog;
	}
	
	private void saveData()
	{
	    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(getString(R.string.info_dialog));
		alertDialog.setMessage(getString(R.string.button_save_confirm));
		// Not cancelable, so the back key cannot dismiss it and the user must choose yes or no.
		alertDialog.setCancelable(false);
		alertDialog.setIcon(R.drawable.ic_menu_alert);
	    alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.button_yes),
			new android.content.DialogInterface.OnClickListener()
		    {
		            public void onClick(DialogInterface dialog, int which)
		            {
		            	OptionsContainer.getOptionsContainer().playClick();
		                saveConfirmed();
		            }
		    });
	    alertDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_no),
			new android.content.DialogInterface.OnClickListener()
		    {
		            public void onClick(DialogInterface dialog, int which)
		            {
		            	OptionsContainer.getOptionsContainer().playClick();
		            	// Choosing no closes only the dialog; the screen and its spinner choices
		            	// stay as they were.
		            	dialog.cancel();
		            }
		    });
	    alertDialog.show();
	}

	private void saveConfirmed()
	{		
		// Only shift and type are copied from the widgets here, since onDateSet has already set
		// the date; position 1 is stored as shift 2.
		adHoc.setShift(spinnerShift.getSelectedItemPosition() + 1);
		adHoc.setType(spinnerType.getSelectedItemPosition());
		
		// The fields are passed separately, then the container is persisted before finish returns
		// to the calling screen.
		AdHocContainer.getAdHocContainer().updateAdHoc(adHoc.getShift(), adHoc.getDate(), adHoc.getType());
	    AdHocContainer.getAdHocContainer().persistData();
        finish();
	}
	
	private void cancelData()
	{
	    // Same confirmation pattern as saveData; yes closes the screen without writing to the
	    // container.
	    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(getString(R.string.info_dialog));
		alertDialog.setMessage(getString(R.string.button_cancel_confirm));
		alertDialog.setCancelable(false);
		alertDialog.setIcon(R.drawable.ic_menu_alert);
	    alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.button_yes),
			new android.content.DialogInterface.OnClickListener()
		    {
		            public void onClick(DialogInterface dialog, int which)
		            {
		            	OptionsContainer.getOptionsContainer().playClick();
		                cancelConfirmed();
		            }
		    });
	    alertDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_no),
			new android.content.DialogInterface.OnClickListener()
		    {
		            public void onClick(DialogInterface dialog, int which)
		            {
		            	OptionsContainer.getOptionsContainer().playClick();
		            	dialog.cancel();
		            }
		    });
	    alertDialog.show();
	}
	
	private void cancelConfirmed()
	{
        // Closes without persisting, so spinner changes are dropped, though a date chosen in the
        // picker was already written into the entry object.
        finish();
	}
	
	private void deleteData()
	{
	    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(getString(R.string.info_dialog));
		alertDialog.setMessage(getString(R.string.button_delete_confirm));
		alertDialog.setCancelable(false);
		alertDialog.setIcon(R.drawable.ic_menu_alert);
	    alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.button_yes),
			new android.content.DialogInterface.OnClickListener()
		    {
		            public void onClick(DialogInterface dialog, int which)
		            {
		            	OptionsContainer.getOptionsContainer().playClick();
		                deleteConfirmed();
		            }
		    });
	    alertDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_no),
			new android.content.DialogInterface.OnClickListener()
		    {
		            public void onClick(DialogInterface dialog, int which)
		            {
		            	OptionsContainer.getOptionsContainer().playClick();
		            	dialog.cancel();
		            }
		    });
	    alertDialog.show();
	}
	
	private void deleteConfirmed()
	{		
	    // Deletion and persistence both run before finish, in the same order as saveConfirmed.
	    AdHocContainer.getAdHocContainer().deleteAdHoc();
	    AdHocContainer.getAdHocContainer().persistData();
        finish();
	}
}
