package com.aldavio.android.shifty.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.aldavio.android.shifty.utils.Constants;
import com.aldavio.android.shifty.utils.FontContainer;

/**
 * Holds no fields and registers no listeners, so the page only displays text.
 */
public class Help extends Activity {
	
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls must come before setContentView, as Android needs features requested
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.help);
 
        // Container in the help layout; every view below is appended to it, in order.
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.LinearLayout01);
        // **********************************************************************
        // ***** Title***********************************************************
        linearLayout.addView(this.getPanelTitle());        
        // **********************************************************************
        // ***** Introduction***************************************************
        String text;
        // Introduction heading and its six lines. The single text variable is reassigned for each
        // line, so each addView must follow its own getString.
        linearLayout.addView(Help.getColumnTitles(this, getString(R.string.help_introduction)));
        text = getString(R.string.help_introduction_line1);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_introduction_line2);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_introduction_line3);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_introduction_line4);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_introduction_line5);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_introduction_line6);
        linearLayout.addView(Help.getColumnData(this, text));
        // **********************************************************************
        // ***** Navigation******************************************************
        linearLayout.addView(Help.getColumnTitles(this, getString(R.string.help_navigation)));
        // Navigation section: five lines under the heading added just above.
        text = getString(R.string.help_navigation_line1);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_navigation_line2);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_navigation_line3);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_navigation_line4);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_navigation_line5);
        linearLayout.addView(Help.getColumnData(this, text));
        // **********************************************************************
        // ***** Types of Shift*************************************************
        linearLayout.addView(Help.getColumnTitles(this, getString(R.string.help_types)));
        // Types section: eleven lines, from help_types_line1 to help_types_line11.
        text = getString(R.string.help_types_line1);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_types_line2);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_types_line3);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_types_line4);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_types_line5);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_types_line6);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_types_line7);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_types_line8);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_types_line9);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_types_line10);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_types_line11);
        linearLayout.addView(Help.getColumnData(this, text));
        // **********************************************************************
        // ***** Colour Coding**************************************************
        linearLayout.addView(Help.getColumnTitles(this, getString(R.string.help_colours)));
        // Colours section: four lines.
        text = getString(R.string.help_colours_line1);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_colours_line2);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_colours_line3);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_colours_line4);
        linearLayout.addView(Help.getColumnData(this, text));
        // **********************************************************************
        // ***** Configuration**************************************************
        linearLayout.addView(Help.getColumnTitles(this, getString(R.string.help_configuration)));
        // Configuration section: eight lines.
        text = getString(R.string.help_configuration_line1);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_configuration_line2);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_configuration_line3);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_configuration_line4);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_configuration_line5);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_configuration_line6);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_configuration_line7);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_configuration_line8);
        linearLayout.addView(Help.getColumnData(this, text));
        // **********************************************************************
        // ***** Ad-hoc shifts**************************************************
        linearLayout.addView(Help.getColumnTitles(this, getString(R.string.help_adhoc)));
        // Ad-hoc section: eight lines.
        text = getString(R.string.help_adhoc_line1);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_adhoc_line2);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_adhoc_line3);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_adhoc_line4);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_adhoc_line5);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_adhoc_line6);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_adhoc_line7);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_adhoc_line8);
        linearLayout.addView(Help.getColumnData(this, text));
        // **********************************************************************
        // ***** Options********************************************************
        linearLayout.addView(Help.getColumnTitles(this, getString(R.string.help_options)));
        // Options section: ten lines.
        text = getString(R.string.help_options_line1);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_options_line2);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_options_line3);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_options_line4);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_options_line5);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_options_line6);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_options_line7);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_options_line8);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_options_line9);
        linearLayout.addView(Help.getColumnData(this, text));
        text = getString(R.string.help_options_line10);
        linearLayout.addView(Help.getColumnData(this, text));
        // **********************************************************************
        // ***** Copyright******************************************************
        text = getString(R.string.copyright);
        linearLayout.addView(Help.getColumnData(this, text));
    }

    /**
     * Builds the page heading from help_title in FontContainer's title style, centred inside a
     * padded vertical LinearLayout.
     */
    private LinearLayout getPanelTitle() {
    	LinearLayout linearLayout = new LinearLayout(this);
        // Fills the width and wraps the height, with zero weight so the wrapper takes no extra
        // space in its parent.
        linearLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.TOP);
        
        // Margins of Constants.PAD on all four sides separate this block from its neighbours.
        TableRow.LayoutParams linearLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
        
        TextView textView = FontContainer.getFontContainer().getTextViewTitle(this);
        textView.setText(getString(R.string.help_title));
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView, linearLayoutParams);
        
        return linearLayout;
    }

    /**
     * Builds a section heading in FontContainer's subtitle style. It is static and needs only a
     * Context, so it does not depend on this activity's state.
     */
    public static LinearLayout getColumnTitles(Context context, String title) {
    	LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.TOP);
        
        TableRow.LayoutParams linearLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
        
        // Gravity.CENTER is passed to the factory and set again below, so the text is centred
        // either way.
        TextView textView = FontContainer.getFontContainer().getTextViewSubTitle(context, Gravity.CENTER);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView, linearLayoutParams);
        
        return linearLayout;
    }
    
    /**
     * Builds one body line in FontContainer's data style, centred and padded like the headings.
     * Each call makes a new wrapper, so the same text can be added twice without reusing a view.
     */
    public static LinearLayout getColumnData(Context context, String text) {
    	LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.TOP);
        
        TableRow.LayoutParams linearLayoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(Constants.PAD, Constants.PAD, Constants.PAD, Constants.PAD);
        
        TextView textView = FontContainer.getFontContainer().getTextViewData(context, Gravity.CENTER);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView, linearLayoutParams);
        
        return linearLayout;
    }
    
}
