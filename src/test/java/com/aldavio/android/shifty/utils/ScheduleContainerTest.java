/*
 * Checks getScheduleDayType for dates after and before a stored seed, and that another container
 * on the same preferences loads back the same title, seed and runs.
 */
package com.aldavio.android.shifty.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ScheduleContainerTest
{
	@Test
	public void dayTypesStartFromTheSeedThenStepDayByDayAndWrap()
	{
		// The pattern 0, 0, 1, 2 from 1 January 2025: 11 January is 10 days on, the third day
		ScheduleContainer schedule = stored();
		int[] expected = {1, 2, 0, 0, 1};
		for (int type : expected)
		{
			// The date is the same on each call, but each call moves on one day: 10 mod 4 is 2,
			// giving type 1, then 2, then wrapping to 0, 0, 1.
			assertEquals(type, schedule.getScheduleDayType(new Date(125, 0, 11, 15, 0)));
		}
	}

	@Test
	public void daysBeforeTheSeedCountBackThroughThePattern()
	{
		// 29 December 2024 is 3 days before the seed: the second day of the pattern 0, 0, 1, 2
		ScheduleContainer schedule = stored();
		// Minus 3 wrapped into 4 days is 1, so position 1 gives type 0, then 1 and 2, then wraps
		// to 0.
		int[] expected = {0, 1, 2, 0};
		for (int type : expected)
		{
			assertEquals(type, schedule.getScheduleDayType(new Date(124, 11, 29, 15, 0)));
		}
	}

	@Test
	public void storedScheduleLoadsBackTheSame()
	{
		ScheduleContainer saved = stored();
		ScheduleContainer loaded = new ScheduleContainer(2);
		loaded.setPreferences(saved.getPreferences());
		loaded.initData();

		assertEquals("India", loaded.getTitle());
		assertEquals(saved.getSeedDate(), loaded.getSeedDate());
		// There are three entries, not four, because each entry is a run of days of one type.
		assertEquals(3, loaded.getScheduleSize());
		for (int i = 0; i < 3; i++)
		{
			assertEquals(saved.getScheduleObject(i).getDays(), loaded.getScheduleObject(i).getDays());
			assertEquals(saved.getScheduleObject(i).getSchedule(), loaded.getScheduleObject(i).getSchedule());
		}
	}

	private static ScheduleContainer stored()
	{
		ScheduleContainer schedule = new ScheduleContainer(2);
		schedule.setPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("schedules", 0));
		schedule.initData();
		schedule.setTitle("India");
		schedule.setSeedDate(2025, 0, 1);
		// Clears any entries that initData may have read back, so the pattern holds just these
		// three runs.
		schedule.clearSchedule();
		schedule.addSchedule(2, 0);
		schedule.addSchedule(1, 1);
		schedule.addSchedule(1, 2);
		schedule.persistData();
		return schedule;
	}
}
