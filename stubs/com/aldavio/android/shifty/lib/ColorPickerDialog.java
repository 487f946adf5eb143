/*
 * STAND-IN for the sample colour picker that the app bundled, whose code is not here. Written
 * from the app's calls alone: a dialog with hue, saturation and value bars over a preview of the
 * colour; OK reports the picked colour, Cancel closes it. AmbilWarnaDialog shows this picker too.
 */
package com.aldavio.android.shifty.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog extends Dialog
{
	public interface OnColorChangedListener
	{
		void colorChanged(int color);
	}

	private final float[] hsv = new float[3];
	private final View preview;
	private int color;

	public ColorPickerDialog(Context context, final OnColorChangedListener listener, int initialColor)
	{
		super(context);
		color = initialColor;
		Color.colorToHSV(initialColor, hsv);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		preview.setBackgroundColor(color);
		layout.addView(preview, LayoutParams.MATCH_PARENT, 96);
		// Hue in degrees, saturation and value in hundredths
		layout.addView(getBar(context, 0, 359, 1f));
		layout.addView(getBar(context, 1, 100, 100f));
		layout.addView(getBar(context, 2, 100, 100f));

		LinearLayout buttons = new LinearLayout(context);
		Button ok = new Button(context);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				listener.colorChanged(color);
				dismiss();
			}
		});
		buttons.addView(ok);
		Button cancel = new Button(context);
		cancel.setText(android.R.string.cancel);
		cancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				cancel();
			}
		});
		buttons.addView(cancel);
		layout.addView(buttons);
		setContentView(layout);
	}

	// A bar for one HSV component; moving it recolours the preview
	private SeekBar getBar(Context context, final int component, int max, final float scale)
	{
		SeekBar bar = new SeekBar(context);
		bar.setMax(max);
		bar.setProgress(Math.round(hsv[component] * scale));
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				hsv[component] = progress / scale;
				color = Color.HSVToColor(Color.alpha(color), hsv);
				preview.setBackgroundColor(color);
			}

			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}
		});
		return bar;
	}
}
