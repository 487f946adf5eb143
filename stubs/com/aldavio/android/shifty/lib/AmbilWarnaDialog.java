/*
 * STAND-IN for the third-party AmbilWarna colour picker that the app bundled, whose code is not
 * here. Written from the app's calls alone: it shows the picker of ColorPickerDialog, starting
 * from the given colour, and hands the picked colour to onOk, or calls onCancel.
 */
package com.aldavio.android.shifty.lib;

import android.content.Context;
import android.content.DialogInterface;

public class AmbilWarnaDialog
{
	public interface OnAmbilWarnaListener
	{
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	private final ColorPickerDialog dialog;

	public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener)
	{
		dialog = new ColorPickerDialog(context, new ColorPickerDialog.OnColorChangedListener()
		{
			public void colorChanged(int picked)
			{
				listener.onOk(AmbilWarnaDialog.this, picked);
			}
		}, color);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			public void onCancel(DialogInterface d)
			{
				listener.onCancel(AmbilWarnaDialog.this);
			}
		});
	}

	public void show()
	{
		dialog.show();
	}
}
