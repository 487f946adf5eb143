/*
 * Lets the user choose a colour for each shift type of each managed shift, then save, discard or
 * reset those choices. On creation, initialise copies every stored colour from ColorContainer into
 * groupColorList, keyed by getID. It then builds a title, a heading plus rows of three coloured
 * buttons for shifts 1 to 4, and a row of reset, save and cancel buttons. A colour button records
 * its id in _id and opens an AmbilWarnaDialog; on OK, that button and its map entry take the new
 * colour. Save writes the whole map to ColorContainer and persists it, reset writes default
 * colours instead, cancel writes nothing, and each confirmed choice finishes the activity.
 */
package com.aldavio.android.shifty.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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

import com.aldavio.android.shifty.lib.AmbilWarnaDialog;
import com.aldavio.android.shifty.lib.ColorPickerDialog;
import com.aldavio.android.shifty.utils.ColorContainer;
import com.aldavio.android.shifty.utils.Constants;
import com.aldavio.android.shifty.utils.FontContainer;
import com.aldavio.android.shifty.utils.OptionsContainer;
import com.aldavio.android.shifty.utils2.ShiftContainer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Edits live only in the fields below until they are saved, and initialise reloads them from
 * ColorContainer each time onCreate runs.
 */
public class ColourList extends Activity {

	/**
	 * The id for which onCreateDialog returns a ColorPickerDialog; any other id gets null.
	 */
	private static final int COLOR_DIALOG_ID = 1;
	private LinearLayout linearLayout = null;
	/**
	 * Id of the colour button clicked most recently. The click handler sets it and showColorDialog
	 * and both colour callbacks read it. It is 0 before any click, which matches no button,
	 * because button ids are shift*100+type with shift at least 1.
	 */
	private int _id = 0;
	
	/**
	 * Every button created by getColourCode; the colour callbacks scan it by id to find the button
	 * to recolour.
	 */
	private List<Button> groupButtonList = new LinkedList<Button>();
	/**
	 * Working copy of the colours, keyed by getID. Changes here reach ColorContainer only through
	 * saveConfirmed.
	 */
	private HashMap<Integer, Integer> groupColorList = new HashMap<Integer, Integer>();
	
	/**
	 * Callback for the ColorPickerDialog from onCreateDialog. It gives the button whose id equals
	 * _id the picked colour and stores that colour under the same key, as onOk does for the
	 * AmbilWarnaDialog.
	 */
	private ColorPickerDialog.OnColorChangedListener mColorListener = new ColorPickerDialog.OnColorChangedListener() {
		public void colorChanged(int color) {
			for (Button button : groupButtonList) {
				if(button.getId() == _id) {
					button.setBackgroundColor(color);
					groupColorList.remove(Integer.valueOf(_id));
					groupColorList.put(_id, color);
				}
			}
		}
	};

    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.holidaylist);
		initialise();
    }

    private void initialise() {
    	// Clearing first means a rerun of onCreate starts from the stored colours and not from
    	// leftover edits.
    	this.groupColorList.clear();
    	for (int j = 1; j <= Constants.MAX_SHIFTS_TO_MANAGE; j++) {
        	for (int i = 0; i < Constants.MAX_SHIFTS; i++) {
        		// The map must be full before any row is built, because getColourCode unboxes the
        		// colour it looks up for each button.
        		this.groupColorList.put(getID(j, i), ColorContainer.getColorContainer().getShiftColour(j, i));    			
    		}
		}
    	
		linearLayout = (LinearLayout)findViewById(R.id.LinearLayout01);        
        linearLayout.addView(this.getScreenTitle());
        
        linearLayout.addView(this.getPanelText(getString(R.string.shift_1_color_set)));
        // Each row covers three types starting at i, so i=0 builds types 0, 1 and 2 and i=3 builds
        // types 3, 4 and 5.
        for (int i = 0; i < Constants.MAX_SHIFTS; i+=3) {
        	linearLayout.addView(this.getColourCode(1, i));
		}
        linearLayout.addView(this.getPanelText(getString(R.string.shift_2_color_set)));
        for (int i = 0; i < Constants.MAX_SHIFTS; i+=3) {
        	linearLayout.addView(this.getColourCode(2, i));
		}
        linearLayout.addView(this.getPanelText(getString(R.string.shift_3_color_set)));
        for (int i = 0; i < Constants.MAX_SHIFTS; i+=3) {
        	linearLayout.addView(this.getColourCode(3, i));
		}
        linearLayout.addView(this.getPanelText(getString(R.string.shift_4_color_set)));
        for (int i = 0; i < Constants.MAX_SHIFTS; i+=3) {
        	linearLayout.addView(this.getColourCode(4, i));
		}
        // The reset, save and cancel row is added last, so it sits below every shift panel.
        linearLayout.addView(this.getTableSaveCancel());
    }
    
    /**
     * Wraps the screen title, in the title text style, in its own vertical LinearLayout with
     * Constants.PAD margins on every side.
     */
    private LinearLayout getScreenTitle() {
    	LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.TOP);
        
        TableRow.LayoutParams linearLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
        
        TextView textView = FontContainer.getFontContainer().getTextViewTitle(this);
        textView.setText(getString(R.string.colour_list_title));
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView, linearLayoutParams);
        
        return linearLayout;
    }
    
    /**
     * Builds a shift heading from the given text, in the data text style and centred, inside a
     * padded vertical LinearLayout.
     */
    private LinearLayout getPanelText(String text) {
    	LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.TOP);
        
        TableRow.LayoutParams linearLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
        
        TextView textView = FontContainer.getFontContainer().getTextViewData(this, Gravity.CENTER);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView, linearLayoutParams);
        
        return linearLayout;
    }
    
    /**
     * Same wrapper as getPanelText, but fixed to the lite_version_installed string and the lite
     * text style.
     */
    private LinearLayout getPanelLite() {
    	LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.TOP);
        
        TableRow.LayoutParams linearLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
        
        TextView textView = FontContainer.getFontContainer().getTextViewLite(this, Gravity.CENTER);
        textView.setText(getString(R.string.lite_version_installed));
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView, linearLayoutParams);
        
        return linearLayout;
    }

	/**
	 * Builds one horizontal row of three colour buttons for types type, type+1 and type+2 of the
	 * given shift. Each button is labelled with ShiftContainer's name for its type, coloured from
	 * groupColorList and registered in groupButtonList.
	 */
	private LinearLayout getColourCode(int shift, int type) {
    	TableRow.LayoutParams linearLayoutParams;
    	LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        
        Button button = new Button(this);
        button.setText(ShiftContainer.getShiftContainer().getShiftName(type));
        // The map value is unboxed here, so an entry must exist for this key; a missing one would
        // throw a NullPointerException.
        button.setBackgroundColor(this.groupColorList.get(getID(shift, type)));
        // The view id doubles as the map key: shift 3, type 4 gives 304, which the click handler
        // later stores in _id.
        button.setId(getID(shift, type));
		button.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				OptionsContainer.getOptionsContainer().playClick();
				// _id is set before the dialog opens, because showColorDialog and its OK callback
				// find the colour and the button through it.
				_id = v.getId();
				showColorDialog();
			}
		});
		linearLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		// Zero weight keeps each button at its wrap-content width instead of sharing leftover
		// space.
		linearLayoutParams.weight = 0.0f;
		linearLayout.addView(button, linearLayoutParams);
		this.groupButtonList.add(button);
		// Moves on so the second button covers type+1 and the third type+2.
		type++;
		
        button = new Button(this);
        button.setText(ShiftContainer.getShiftContainer().getShiftName(type));
        button.setBackgroundColor(this.groupColorList.get(getID(shift, type)));
        button.setId(getID(shift, type));
		button.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				OptionsContainer.getOptionsContainer().playClick();
				_id = v.getId();
				showColorDialog();
			}
		});
		// Reuses the first button's params, so all three buttons share the same margins and zero
		// weight.
		linearLayout.addView(button, linearLayoutParams);
		this.groupButtonList.add(button);
		type++;
		
        button = new Button(this);
        button.setText(ShiftContainer.getShiftContainer().getShiftName(type));
        button.setBackgroundColor(this.groupColorList.get(getID(shift, type)));
        button.setId(getID(shift, type));
		button.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				OptionsContainer.getOptionsContainer().playClick();
				_id = v.getId();
				showColorDialog();
			}
		});
		linearLayout.addView(button, linearLayoutParams);
		this.groupButtonList.add(button);
		
        return linearLayout;
	}
	
	/**
	 * Builds the bottom row. Each of its three buttons plays a click and then opens a confirmation
	 * dialog through purgeColors, saveData or cancelData.
	 */
	private LinearLayout getTableSaveCancel() {
    	LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        
        Button buttonPurge = new Button(this);
        buttonPurge.setText(getString(R.string.button_reset));
		
		TableRow.LayoutParams linearLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		linearLayoutParams.weight = 0.0f;
		linearLayout.addView(buttonPurge, linearLayoutParams);
		buttonPurge.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				OptionsContainer.getOptionsContainer().playClick();
				ColourList.this.purgeColors();
			}
		});
		
        Button buttonSave = new Button(this);
        buttonSave.setText(getString(R.string.button_save));
		
		linearLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		linearLayoutParams.weight = 0.0f;
		linearLayout.addView(buttonSave, linearLayoutParams);
		buttonSave.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				OptionsContainer.getOptionsContainer().playClick();
				ColourList.this.saveData();
			}
		});
		
        Button buttonCancel = new Button(this);
        buttonCancel.setText(getString(R.string.button_cancel));
		
		linearLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
		linearLayoutParams.weight = 0.0f;
		linearLayout.addView(buttonCancel, linearLayoutParams);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				OptionsContainer.getOptionsContainer().playClick();
				ColourList.this.cancelData();
			}
		});
        
        return linearLayout;
    }

    private void showColorDialog() {
    	// The picker starts from the working colour of the clicked button, so unsaved edits carry
    	// over between dialogs.
    	int c = this.groupColorList.get(_id);
		final AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, c, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                // Cancelling the picker leaves both the button and the map unchanged.
                @Override
                public void onCancel(AmbilWarnaDialog dialog) {
                }
                // On OK, the chosen colour is applied using the _id current when the callback
                // runs.
                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {
    				// The button is matched by id because the listener only knows _id; each button
    				// has a distinct id, so one button changes.
    				for (Button button : groupButtonList) {
    					if(button.getId() == _id) {
    						button.setBackgroundColor(color);
    						groupColorList.remove(Integer.valueOf(_id));
    						groupColorList.put(_id, color);
    					}
    				}
                }
        });
		dialog.show();
    }
    
    /**
     * Legacy managed-dialog hook: for COLOR_DIALOG_ID it builds a ColorPickerDialog wired to
     * mColorListener, and for any other id it returns null.
     */
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog;
    	switch (id) {
    	case COLOR_DIALOG_ID:
	    	// The initial colour passed here is 0, unlike showColorDialog, which starts from the
	    	// button's current colour.
	    	dialog = new ColorPickerDialog(ColourList.this, mColorListener, 0);
	    	break;

    	default:
    		dialog = null;
    	}
    	return dialog;
    }
    
	/**
	 * Asks for confirmation before saving; only the Yes button leads to saveConfirmed.
	 */
	private void saveData() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();    
		alertDialog.setTitle(getString(R.string.info_dialog));
		alertDialog.setMessage(getString(R.string.button_save_confirm));
		// Not cancelable, so Back does not close the dialog and the user must choose Yes or No.
		alertDialog.setCancelable(false);    
		alertDialog.setIcon(R.drawable.ic_menu_alert);  
		
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_yes), new AlertDialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				OptionsContainer.getOptionsContainer().playClick();
				ColourList.this.saveConfirmed();
			}
		});
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_no), new AlertDialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				OptionsContainer.getOptionsContainer().playClick();
				// No only closes the dialog; the working colours and the screen stay as they are.
				dialog.cancel();
			}
		});
		alertDialog.show();
	}
	
	private void saveConfirmed() {
    	for (int j = 1; j <= Constants.MAX_SHIFTS_TO_MANAGE; j++) {
        	for (int i = 0; i < Constants.MAX_SHIFTS; i++) {
        		// Copies every shift and type colour from the working map into ColorContainer,
        		// whether or not it was edited.
        		ColorContainer.getColorContainer().setShiftColour(j, i, this.groupColorList.get(getID(j, i)));    			
    		}
		}
    	// Persists once after all entries are set, then closes the screen.
    	ColorContainer.getColorContainer().persistData();
        finish();
	}
    
	/**
	 * Same confirmation pattern as saveData; Yes leads to cancelConfirmed.
	 */
	private void cancelData() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();    
		alertDialog.setTitle(getString(R.string.info_dialog));
		alertDialog.setMessage(getString(R.string.button_cancel_confirm));
		alertDialog.setCancelable(false);    
		alertDialog.setIcon(R.drawable.ic_menu_alert);  
		
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_yes), new AlertDialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				OptionsContainer.getOptionsContainer().playClick();
				ColourList.this.cancelConfirmed();
			}
		});
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_no), new AlertDialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				OptionsContainer.getOptionsContainer().playClick();
				dialog.cancel();
			}
		});
		alertDialog.show();
	}
    
	/**
	 * Leaves ColorContainer untouched, so the edits held in groupColorList are dropped with the
	 * activity.
	 */
	private void cancelConfirmed() {
        finish();
	}
	
	/**
	 * Same confirmation pattern as saveData; Yes leads to purgeConfirmed.
	 */
	private void purgeColors() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();    
		alertDialog.setTitle(getString(R.string.info_dialog));
		alertDialog.setMessage(getString(R.string.button_reset_confirm));
		alertDialog.setCancelable(false);    
		alertDialog.setIcon(R.drawable.ic_menu_alert);  
		
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_yes), new AlertDialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				OptionsContainer.getOptionsContainer().playClick();
				ColourList.this.purgeConfirmed();
			}
		});
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_no), new AlertDialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				OptionsContainer.getOptionsContainer().playClick();
				dialog.cancel();
			}
		});
		alertDialog.show();
	}

	private void purgeConfirmed() {
		for (int j = 1; j <= Constants.MAX_SHIFTS_TO_MANAGE; j++) {
        	for (int i = 0; i < Constants.MAX_SHIFTS; i++) {
        		// Each type i gets ColorContainer.COLOURS[i], the same colour for every shift. The
        		// working map is ignored, so edits made on this screen are lost as well.
        		ColorContainer.getColorContainer().setShiftColour(j, i, ColorContainer.COLOURS[i]);    			
        	}
		}
		// Defaults are persisted and the screen closes at once; nothing on it is refreshed.
		ColorContainer.getColorContainer().persistData();
		finish();
	}
	
	/**
	 * Key and view id for a shift and type pair: shift 2, type 5 gives 205. Keys stay distinct
	 * only while type is below 100.
	 */
	private int getID(int shift, int type) {
		return shift*100+type;
	}

}
