/*
 * Lists every ad-hoc entry in AdHocContainer as a text row with an edit button, followed by an add
 * button. Both buttons select an entry in the container with setAdHoc and then start AdHocEdit,
 * which reads that selection in its own onCreate. The whole layout is rebuilt in onResume, so
 * changes saved or deleted in AdHocEdit show when this screen returns.
 */
package com.aldavio.android.shifty.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.aldavio.android.shifty.utils.Constants;
import com.aldavio.android.shifty.utils.FontContainer;
import com.aldavio.android.shifty.utils.OptionsContainer;
import com.aldavio.android.shifty.utils2.AdHoc;
import com.aldavio.android.shifty.utils2.AdHocContainer;
import com.aldavio.android.shifty.utils2.ShiftContainer;

/**
 * 
 * The ad-hoc shift list screen.
 *
 */
public class AdHocList extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		setContentView(R.layout.shiftlist);
        
        initialise();
    }

    @Override
    public void onResume() 
    {
    	super.onResume();
        // onResume also follows onCreate on first start, so the list is built twice then; the
        // removeAllViews call in initialise keeps the rows from doubling.
        initialise();
    }
    
	private void initialise() 
	{
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.LinearLayout01);
        // Cleared first because initialise runs on every resume, not just on creation.
        linearLayout.removeAllViews();
        
        linearLayout.addView(getPanelTitle());
        // One row per entry, keyed by its list index; an empty list shows just the title and the
        // add button.
        for (int index = 0; index < AdHocContainer.getAdHocContainer().getAdHocList().size(); index++)
        {
        	linearLayout.addView(getPanelAdHoc(index));
        }
        
        linearLayout.addView(getTableInsertCancel());
	}

	private LinearLayout getPanelTitle()
	{
		LinearLayout row = new LinearLayout(this);
		TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0f);
		row.setLayoutParams(rowLayoutParams);	 
		row.setOrientation(LinearLayout.VERTICAL);
		row.setGravity(Gravity.TOP);
			 	     
		TableRow.LayoutParams dataLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		dataLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		TextView text = FontContainer.getFontContainer().getTextViewTitle(this);
		text.setText(getString(R.string.adhoc_list_title));
		text.setGravity(Gravity.CENTER);
		row.addView(text, dataLayoutParams);
		return row;
	}
	
	private LinearLayout getPanelAdHoc(int key)
	{
		AdHoc adHoc = AdHocContainer.getAdHocContainer().getAdHoc(key);
		
		LinearLayout row = new LinearLayout(this);
		TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0f);
		row.setLayoutParams(rowLayoutParams);	 
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.TOP);
			 	     
		// Builds text such as the formatted date followed by " [Shift 2, ", the type's shift name
		// and "]".
		String data = "";
		data += AdHocContainer.getAdHocContainer().getDateString(adHoc.getDate());
		data += " [";
		data += "Shift " + adHoc.getShift();
		data += ", ";
		data += ShiftContainer.getShiftContainer().getShiftName(adHoc.getType());
		data += "]";
		
		TableRow.LayoutParams dataLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dataLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		// Weight 1 lets the text take the width left over by the edit button.
		dataLayoutParams.weight = 1;
		TextView text = FontContainer.getFontContainer().getTextViewData(this, null);
		text.setText(data);
		text.setGravity(Gravity.LEFT);
		row.addView(text, dataLayoutParams);
		
		Button button = new Button(this);
		button.setText(getString(R.string.button_edit));
		// The list index is stored as the button id so the click listener can recover which entry
		// was tapped from the view alone.
		button.setId(key);
		button.setOnClickListener(new View.OnClickListener()
	    {
	        public void onClick(View v) 
	        {
	        	OptionsContainer.getOptionsContainer().playClick();
	        	editAdHoc(v.getId());
	        }
	    });
		TableRow.LayoutParams buttonLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		buttonLayoutParams.weight = 0;
		row.addView(button, buttonLayoutParams);

    	return row;
    }
	
	private LinearLayout getTableInsertCancel()
	{
		LinearLayout row = new LinearLayout(this);
		TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0f);
		row.setLayoutParams(rowLayoutParams);	 
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.RIGHT);
					    
		Button buttonSave = new Button(this);
		buttonSave.setText(getString(R.string.button_add_adhoc));
		TableRow.LayoutParams saveLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		saveLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		saveLayoutParams.weight = 0;
		row.addView(buttonSave, saveLayoutParams);
		buttonSave.setOnClickListener(new View.OnClickListener()
	    {
	        public void onClick(View v) 
	        {
	        	OptionsContainer.getOptionsContainer().playClick();
	        	addData();
	        }
	    });
		
		return row;
	}
	
	/**
	 * Builds a centred row with the lite-version notice, laid out like the title row.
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
	
	private void editAdHoc(int key)
	{
		// Must be set before startActivity, because AdHocEdit fetches the object from the
		// container in its onCreate.
		AdHocContainer.getAdHocContainer().setAdHoc(key);
	    
	    Intent adHocIntent = new Intent(this, AdHocEdit.class);
	    startActivity(adHocIntent);
	}
	
	private void addData()
	{
		// -1 is passed instead of a list index for the add path; AdHocEdit then edits whatever
		// object the container returns for it.
		AdHocContainer.getAdHocContainer().setAdHoc(-1);
	    
	    Intent adHocIntent = new Intent(this, AdHocEdit.class);
	    startActivity(adHocIntent);
	}
}
