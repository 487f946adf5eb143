package com.aldavio.android.shifty.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aldavio.android.shifty.utils.ScheduleContainer;
import com.aldavio.android.shifty.utils.ScheduleList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Starts the app at Main as a user does, and drives its screens: menu items, buttons, the
 * Yes/No dialogs and the calendar Panel.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenSupport
{
	protected ActivityController<Main> mainController;
	protected Main main;

	@Before
	public void startMain()
	{
		// Robolectric's MediaPlayer needs media info for the click sound
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10, 0));
		// setup runs create, start and resume and makes the activity visible.
		mainController = Robolectric.buildActivity(Main.class).setup();
		main = mainController.get();
		ShadowLooper.idleMainLooper();
	}

	// Starts Main again, as at the next start of the app
	protected void restartMain()
	{
		// A full teardown, so onCreate runs again and reloads the containers from the preferences.
		mainController.pause().stop().destroy();
		startMain();
	}

	// Opens the screen that a menu item of Main starts
	protected <T extends Activity> T menu(int itemId, Class<T> screen)
	{
		// Robolectric only records the started intent; next builds the screen from it.
		shadowOf(main).clickMenuItem(itemId);
		return next(main, screen);
	}

	// Builds the screen that an activity has just started
	protected static <T extends Activity> T next(Activity from, Class<T> screen)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails when the item started nothing or a different screen.
		assertNotNull(intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Built from the started intent, so its extras reach the new screen.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected static void click(Activity activity, String text)
	{
		View button = find(activity.getWindow().getDecorView(), Button.class, text).get(0);
		button.performClick();
		// Runs the posted work, so a dialog the click opens is showing before the next step.
		ShadowLooper.idleMainLooper();
	}

	// Every view of a type under root, or only those showing a text
	protected static <V extends View> List<V> find(View root, Class<V> type, String text)
	{
		List<V> found = new ArrayList<V>();
		// A text match casts to TextView, so text is only given with TextView types.
		if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString())))
		{
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
			{
				// Depth first in child order, so a list index follows the layout order.
				found.addAll(find(((ViewGroup) root).getChildAt(i), type, text));
			}
		}
		return found;
	}

	// Answers the confirm dialog now showing
	protected static void answer(boolean yes)
	{
		// Only the latest dialog is answered.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	protected static String dialogMessage()
	{
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	// Picks a date in the date picker that a "Date" button opens
	protected static void pickDate(Activity activity, Calendar date)
	{
		click(activity, activity.getString(R.string.button_date));
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is 0-based, as in Calendar.
		dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	// The calendar that Main shows once the user is back on it
	protected Panel panel()
	{
		// Pausing and resuming makes Main set a new Panel, built from the current data.
		mainController.pause().resume();
		ShadowLooper.idleMainLooper();
		// The panel is the only child of the content view.
		return (Panel) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
	}

	// What a panel draws in one frame
	protected static Drawing draw(Panel panel)
	{
		Drawing drawing = new Drawing(panel);
		// Called on the test thread, not by ProcessThread, so one frame is recorded.
		panel.onDraw(drawing);
		return drawing;
	}

	// A canvas that notes each text and dot drawn on it with the colour it is drawn in
	protected static class Drawing extends Canvas
	{
		final List<String> texts = new ArrayList<String>();
		final List<Integer> textColours = new ArrayList<Integer>();
		final List<Integer> dots = new ArrayList<Integer>();
		final List<float[]> centres = new ArrayList<float[]>();

		Drawing(View view)
		{
			// The panel must be laid out, as a bitmap of zero width or height cannot be created.
			super(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint)
		{
			// Only recorded; nothing reaches the bitmap.
			texts.add(text);
			textColours.add(paint.getColor());
		}

		@Override
		public void drawCircle(float x, float y, float radius, Paint paint)
		{
			dots.add(paint.getColor());
			centres.add(new float[] {x, y});
		}
	}

	protected static void touch(Panel panel, int x, int y)
	{
		// Only the down event is sent; MainTest shows that is enough for a tap to act.
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	// A schedule with the default rows, 5 day shifts and 2 days off, stored from the 1st
	protected static ScheduleContainer storeSchedule(int key, String title)
	{
		ScheduleContainer schedule = ScheduleList.getScheduleList().getScheduleContainer(key);
		schedule.setTitle(title);
		// Seeded on the 1st, so dot 0 is the first day of the pattern.
		schedule.setSeedDate(firstOfMonth().getTime());
		schedule.persistData();
		return schedule;
	}

	// The first of the current month, as the calendar and the schedules count days
	protected static Calendar firstOfMonth()
	{
		Calendar calendar = Calendar.getInstance();
		// The time of day is kept; only the day of the month changes.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar;
	}
}
