/*
 * Opens the help screen from Main's menu and checks that all 61 rows are text views with different
 * texts, the first being the title.
 */
package com.aldavio.android.shifty.main;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Help: Main menu "help" -> Help
public class HelpTest extends ScreenSupport
{
	@Test
	public void helpShowsEverySectionAndLine()
	{
		Help help = menu(R.id.help, Help.class);
		LinearLayout rows = help.findViewById(R.id.LinearLayout01);
		List<TextView> texts = find(rows, TextView.class, null);

		// The title, 7 section titles with 52 lines, and the copyright line, all different
		assertEquals(61, rows.getChildCount());
		// Every row is a TextView, since both counts are 61.
		assertEquals(61, texts.size());
		Set<String> shown = new HashSet<String>();
		for (TextView text : texts)
		{
			shown.add(text.getText().toString());
		}
		// A set of the same size shows that no two rows share a text.
		assertEquals(61, shown.size());
		assertEquals(help.getString(R.string.help_title), texts.get(0).getText().toString());
		assertEquals(help.getString(R.string.help_options_line10), texts.get(59).getText().toString());
	}
}
