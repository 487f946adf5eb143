/*
 * Singleton factory for TextViews in the app's fixed text styles, plus a centred, padded TableRow.
 * Each call returns a new view with a set size and colour, and the methods that take an Integer
 * gravity leave the default gravity in place when it is null.
 */
package com.aldavio.android.shifty.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * font controller
 */
public class FontContainer
{
	/**
	 * Created on the first getFontContainer call and reused afterwards.
	 */
	private static FontContainer ref = null;
	
	private FontContainer()
	{
	}
	
	public static FontContainer getFontContainer()
	{
		if(ref == null)
		{
			ref = new FontContainer();
		}
		return ref;
	}
	
	public Object clone () throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException();
	}
	
	/**
	 * setTextSize(float) takes scaled pixels (sp): 20 for titles, 16 for subtitles and data, and
	 * 12 for small data and lite text.
	 */
	public TextView getTextViewTitle(Context context)
	{
		TextView tv = new TextView(context);
		tv.setTextSize(20f);
		tv.setTextColor(Color.YELLOW);
		tv.setGravity(Gravity.CENTER);
		
		return tv;
	}
	
	public TextView getTextViewSubTitle(Context context, Integer gravity)
	{
		TextView tv = new TextView(context);
		tv.setTextSize(16f);
		
		tv.setTextColor(Color.YELLOW);
		if(gravity != null)
		{
			tv.setGravity(gravity);
		}
		
		return tv;
	}
	
	public TextView getTextViewData(Context context, Integer gravity)
	{
		TextView tv = new TextView(context);
		tv.setTextSize(16f);
		tv.setTextColor(Color.WHITE);
		if(gravity != null)
		{
			tv.setGravity(gravity);
		}
		
		return tv;
	}
	
	public TextView getTextViewDataSmall(Context context, Integer gravity)
	{
		TextView tv = new TextView(context);
		tv.setTextSize(12f);
		tv.setTextColor(Color.WHITE);
		if(gravity != null)
		{
			tv.setGravity(gravity);
		}
		
		return tv;
	}
	
	public TextView getTextViewLite(Context context, Integer gravity)
	{
		TextView tv = new TextView(context);
		tv.setTextSize(12f);
		tv.setTextColor(Color.YELLOW);
		if(gravity != null)
		{
			tv.setGravity(gravity);
		}
		
		return tv;
	}
	
	/**
	 * Centres its children and pads 5 pixels on every side.
	 */
	public TableRow getTableRow(Context context)
	{
		TableRow tr = new TableRow(context);
		tr.setGravity(Gravity.CENTER);
		tr.setPadding(5, 5, 5, 5);
		
		return tr;
	}
}
