package com.aldavio.android.shifty.main;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
	@Test
	public void starts()
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10, 0));
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertNotNull(main);
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		android.widget.LinearLayout ll = help.findViewById(R.id.LinearLayout01);
		assertTrue(ll.getChildCount() > 50);
	}
}
