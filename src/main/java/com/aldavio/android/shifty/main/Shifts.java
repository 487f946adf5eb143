/*
 * Screen that lets the user rename each of the Constants.MAX_SHIFTS shift types and choose whether
 * each is displayed, then save or discard the changes. initialise builds a title, one row per
 * shift read from ShiftContainer, and a Save/Cancel bar. It also fills two parallel lists with
 * each shift's current name and display flag. Text watchers and checkbox listeners keep those
 * lists in step with the widgets, addressing entries by shift id. Save asks for confirmation,
 * writes every list entry back through ShiftContainer.updateShift and closes; Cancel asks, then
 * closes without writing.
 */
package com.aldavio.android.shifty.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.aldavio.android.shifty.utils.Constants;
import com.aldavio.android.shifty.utils.FontContainer;
import com.aldavio.android.shifty.utils.OptionsContainer;
import com.aldavio.android.shifty.utils2.Shift;
import com.aldavio.android.shifty.utils2.ShiftContainer;

import java.util.LinkedList;

public class Shifts extends Activity
{
	/**
	 * Current name text for each shift, in row order; MyTextWatcher writes to it on every edit and
	 * saveConfirmed reads it.
	 */
	private LinkedList<String>    listEdits	= new LinkedList<String>();
	/**
	 * Current display flag for each shift, in the same order as listEdits; the checkbox listener
	 * updates it.
	 */
	private LinkedList<Boolean>	  listCheck	= new LinkedList<Boolean>();
	
	
	/**
	 * Called when the activity is first created
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Title removal and full-screen flags are applied before setContentView, since
		// requestWindowFeature must be called before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.shiftlist);
		
		// Initialise
		initialise();
	}
	
	/**
	 * Rebuilds the rows from ShiftContainer each time the activity comes to the foreground, so
	 * unsaved values in the lists are replaced by the stored ones; on first launch this runs just
	 * after the build in onCreate.
	 */
	public void onResume()
	{
		super.onResume();
		initialise();
	}
	
	private void initialise()
	{
		LinearLayout ll;
		
		// Locate parent view
		ll = (LinearLayout) this.findViewById(R.id.LinearLayout01);
		// initialise runs from both onCreate and onResume, so old rows are removed first to avoid
		// stacking duplicate panels.
		ll.removeAllViews();	
		
		// Reset the cached field values
		listEdits.clear();
		// Cleared together with the views because getPanelShift appends with add; after the loop
		// each list holds exactly MAX_SHIFTS entries, and entry i belongs to the i-th row.
		listCheck.clear();
		
		// Set Title Panel
		ll.addView(getPanelTitle());
		
		// Set the shift Panels
		for(int i=0; i<Constants.MAX_SHIFTS; i++)
		{
			ll.addView(getPanelShift(i));
		}
		
		// Set Save and Cancel Buttons
		ll.addView(getTableSaveCancel());
	}
	
	private LinearLayout getPanelTitle()
	{
		LinearLayout ll;
		TableRow.LayoutParams lp;
		
		// Panel
		ll = new LinearLayout(this);
		lp = new TableRow.LayoutParams
			(LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT,
			0.0f);
		ll.setLayoutParams(lp);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.TOP);
		
		// Layout Params
		lp = new TableRow.LayoutParams
			(LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins
			(Constants.PAD, Constants.PAD,
			Constants.PAD, Constants.PAD);
		
		// Title Text
		TextView tv =
			FontContainer.getFontContainer().
			getTextViewTitle(this);
		tv.setText(this.getString(R.string.shift_name_title));
		tv.setGravity(Gravity.CENTER);
		ll.addView(tv, lp);
		
		return ll;
	}

	/**
	 * Builds one horizontal row for the shift: a name label, an editable name, a display label and
	 * a checkbox. It appends that shift's name and display flag to listEdits and listCheck. Rows
	 * must be built for ids 0, 1, 2… in order, and shift.getId() must equal the row position,
	 * because the listeners address list entries by shift id.
	 */
	private LinearLayout getPanelShift(int id)
	{
		LinearLayout 		ll;
		TableRow.LayoutParams	lp;
		Shift				shift;
		
		// System
		shift = ShiftContainer.getShiftContainer().getShift(id);
		
		// Panel
		ll = new LinearLayout(this);
		lp = new TableRow.LayoutParams
			(LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT,
			0.0f);
		ll.setLayoutParams(lp);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(Gravity.TOP);
		
		// Name Title Text
		TextView tvTitle =
			FontContainer.getFontContainer().
			getTextViewData(this, null);
		tvTitle.setText(this.getString(R.string.shift_name_name) + ":");
		tvTitle.setGravity(Gravity.LEFT);
		
		lp = new TableRow.LayoutParams
			(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins
			(Constants.PAD, Constants.PAD,
			Constants.PAD, Constants.PAD);
		lp.weight = 0.0f;
		ll.addView(tvTitle, lp);		
		
		// Name Edit
		EditText etName = new EditText(this);
		etName.setInputType(InputType.TYPE_CLASS_TEXT);
		etName.setHint(this.getString(R.string.hint_shift_name));
		// The stored name is set before the watcher is attached, so filling it in does not fire
		// afterTextChanged; the matching listEdits entry is appended just afterwards, before any
		// user edit can call set on it.
		etName.setText(shift.getName());
		// The edit and the checkbox both take the shift id as view id; the checkbox listener reads
		// it back as its list index.
		etName.setId(shift.getId());
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(Constants.MAX_TITLE_LENGTH);
		etName.setFilters(FilterArray);
		
		lp = new TableRow.LayoutParams
			(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins
			(Constants.PAD, Constants.PAD,
			Constants.PAD, Constants.PAD);
		// Only the name field has weight 1, so it takes all the width left over after the two
		// labels and the checkbox.
		lp.weight = 1.0f;
		ll.addView(etName, lp);

		// Add listener to editiable field
		etName.addTextChangedListener(new MyTextWatcher(shift.getId()));
		
		// Add string to list of edits
		listEdits.add(shift.getName());
		
		// Display Title Text
		tvTitle = FontContainer.getFontContainer().
			getTextViewData(this, null);
		tvTitle.setText(this.getString(R.string.shift_name_disp) + ":");
		tvTitle.setGravity(Gravity.LEFT);
		
		lp = new TableRow.LayoutParams
			(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins
			(Constants.PAD, Constants.PAD,
			Constants.PAD, Constants.PAD);
		lp.weight = 0.0f;
		ll.addView(tvTitle, lp);		
		
		// Check Box
		CheckBox cb = new CheckBox(this);
		cb.setId(shift.getId());
		// The initial state is set before the listener is attached. Otherwise setting it would
		// call listCheck.set for an entry not yet added at the end of this method, and set on a
		// missing index throws IndexOutOfBoundsException.
		if(shift.isDisplay())
		{
			cb.setChecked(true);
		}
		else
		{
			cb.setChecked(false);
		}
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton cb, boolean b)
			{
				OptionsContainer.getOptionsContainer().playClick();
				// cb.getId() is the shift id assigned above, used directly as the index into
				// listCheck.
				listCheck.set(cb.getId(), b);
			}}
		);
		
		lp = new TableRow.LayoutParams
			(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins
			(Constants.PAD, Constants.PAD,
			Constants.PAD, Constants.PAD);
		lp.weight = 0.0f;
		ll.addView(cb, lp);
		// Appended last, so its position in listCheck lines up with the listEdits entry added for
		// the same shift.
		listCheck.add(cb.isChecked());
		
		return ll;
	}
	
	private LinearLayout getPanelLite()
	{
		LinearLayout ll;
		TableRow.LayoutParams lp;
		
		// Panel
		ll = new LinearLayout(this);
		lp = new TableRow.LayoutParams
			(LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT,
			0.0f);
		ll.setLayoutParams(lp);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.TOP);
		
		// Layout Params
		lp = new TableRow.LayoutParams
			(LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins
			(Constants.PAD, Constants.PAD,
			Constants.PAD, Constants.PAD);
		
		// Title Text
		TextView tv =
			FontContainer.getFontContainer().
			getTextViewLite(this, Gravity.CENTER);
		tv.setText(this.getString(R.string.lite_version_installed));
		tv.setGravity(Gravity.CENTER);
		ll.addView(tv, lp);
		
		return ll;
	}

	/**
	 * Right-aligned bar with Save and Cancel buttons. Each plays the click sound and opens a
	 * confirmation dialog, so a first tap neither saves nor discards anything.
	 */
	private LinearLayout getTableSaveCancel()
	{
		LinearLayout ll;
		TableRow.LayoutParams lp;
		
		// Panel
		ll = new LinearLayout(this);
		lp = new TableRow.LayoutParams
			(LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT,
			0.0f);
		ll.setLayoutParams(lp);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(Gravity.RIGHT);
		
		// Save
		Button btnSave = new Button(this);
		btnSave.setText(this.getString(R.string.button_save));
		
		lp = new TableRow.LayoutParams
			(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins
			(Constants.PAD, Constants.PAD,
			Constants.PAD, Constants.PAD);
		lp.weight = 0.0f;
		ll.addView(btnSave, lp);
		
		btnSave.setOnClickListener(
			new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					OptionsContainer.getOptionsContainer().playClick();
					saveData();
				}
			});
		
		// Cancel
		Button btnCancel = new Button(this);
		btnCancel.setText(this.getString(R.string.button_cancel));
		
		lp = new TableRow.LayoutParams
			(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins
			(Constants.PAD, Constants.PAD,
			Constants.PAD, Constants.PAD);
		lp.weight = 0.0f;
		ll.addView(btnCancel, lp);
		
		btnCancel.setOnClickListener(
			new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					OptionsContainer.getOptionsContainer().playClick();
					cancelData();
				}
			});
		
		return ll;
	}
	
	/**
	 * Only Yes reaches saveConfirmed; No just closes the dialog and leaves the pending values in
	 * the lists as they are.
	 */
	private void saveData()
	{
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(this.getString(R.string.info_dialog));
        alertDialog.setMessage(this.getString(R.string.button_save_confirm));
        // Not cancelable, so the back key cannot dismiss it and the user must answer Yes or No.
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.ic_menu_alert);
        
        // Yes
        alertDialog.setButton
        	(AlertDialog.BUTTON_POSITIVE,
        	this.getString(R.string.button_yes),
        	new DialogInterface.OnClickListener()
        	{
				public void onClick(DialogInterface dialog, int which)
				{
					OptionsContainer.getOptionsContainer().playClick();
					saveConfirmed();
				}
        	});
        
        // No
        alertDialog.setButton
        	(AlertDialog.BUTTON_NEGATIVE,
        	this.getString(R.string.button_no),
        	new DialogInterface.OnClickListener()
        	{
				public void onClick(DialogInterface dialog, int which)
				{
					OptionsContainer.getOptionsContainer().playClick();
					dialog.cancel();
				}
        	});
        
        alertDialog.show();

	}
	
	/**
	 * Same confirmation flow as saveData, but Yes closes the screen through cancelConfirmed
	 * without writing anything.
	 */
	private void cancelData()
	{
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(this.getString(R.string.info_dialog));
        alertDialog.setMessage(this.getString(R.string.button_cancel_confirm));
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.ic_menu_alert);
        
        // Yes
        alertDialog.setButton
        	(AlertDialog.BUTTON_POSITIVE,
        	this.getString(R.string.button_yes),
        	new DialogInterface.OnClickListener()
        	{
				public void onClick(DialogInterface dialog, int which)
				{
		
					OptionsContainer.getOptionsContainer().playClick();
					cancelConfirmed();
				}
        	});
        
        // No
        alertDialog.setButton
        	(AlertDialog.BUTTON_NEGATIVE,
        	this.getString(R.string.button_no),
        	new DialogInterface.OnClickListener()
        	{
				public void onClick(DialogInterface dialog, int which)
				{
					OptionsContainer.getOptionsContainer().playClick();
					dialog.cancel();
				}
        	});
        
        alertDialog.show();
	}
	
	/**
	 * Ends the activity; the pending values in listEdits and listCheck are dropped with it.
	 */
	private void cancelConfirmed()
	{
		this.finish();
	}
	
	/**
	 * Writes every shift back, turning the checkbox flag into an int: checked gives 1, unchecked
	 * 0. For example, a checked row 3 becomes updateShift(3, name, 1). Relies on initialise having
	 * filled both lists with MAX_SHIFTS entries, since a shorter list would throw on get(i).
	 */
	private void saveConfirmed()
	{
		for(int i=0; i<Constants.MAX_SHIFTS; i++)
		{
			String name = listEdits.get(i);
			int display = 0;
			
			if(listCheck.get(i))
			{
				display = 1;
			}
			
			ShiftContainer.getShiftContainer().updateShift
				(i,
				name,
				display);
			
		}
		
		this.finish();
	}
	
	/**
	 * Copies the whole current text of one name field into listEdits at the shift id it was
	 * created with; only afterTextChanged does any work, and the other two callbacks exist to
	 * satisfy the interface.
	 */
	private class MyTextWatcher implements TextWatcher
	{
		private int id;
		
		public MyTextWatcher(int id)
		{
			this.id = id;
		}
		
		public void afterTextChanged(Editable s)
		{
			// Stores the full text each time, so after any typing, deletion or paste the entry
			// matches the field, including an empty string when the field is cleared.
			listEdits.set(id, s.toString());
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void onTextChanged(CharSequence s, int start, int before, int count) {}		
	}
    
}
