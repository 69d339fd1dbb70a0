/*
 * Finds the foreground activity by reading framework internals through reflection, and uses it to
 * start activities, falling back to the application context when none is found.
 */
package com.evnerel.sj.util;

import android.app.Activity;
import android.content.Intent;

import com.evnerel.sj.BaseApp;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class ActivityUtils {

	public ActivityUtils() {

	}

	/**
	 * Reads the mActivities map of the ActivityThread singleton and returns the activity of the
	 * first record whose paused flag is false. With several unpaused records, the choice follows
	 * the map's iteration order; null means all are paused. A missing member surfaces as one of
	 * the declared exceptions.
	 */
	public static Activity getTopActivity() throws ClassNotFoundException,
			IllegalArgumentException, SecurityException,
			IllegalAccessException, InvocationTargetException,
			NoSuchMethodException, NoSuchFieldException {
		Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
		Object activityThread = activityThreadClass.getMethod(
				"currentActivityThread").invoke(null);
		Field activitiesField = activityThreadClass
				.getDeclaredField("mActivities");
		activitiesField.setAccessible(true);
		Map<?, ?> activities = (Map<?, ?>) activitiesField.get(activityThread);

		for (Object activityRecord : activities.values()) {
			Class<? extends Object> activityRecordClass = activityRecord
					.getClass();
			Field pausedField = activityRecordClass.getDeclaredField("paused");
			pausedField.setAccessible(true);
			if (!pausedField.getBoolean(activityRecord)) {
				Field activityField = activityRecordClass
						.getDeclaredField("activity");
				activityField.setAccessible(true);
				return (Activity) activityField.get(activityRecord);
			}
		}
		return null;
	}

	public static void startActivity(Intent intent) {
		Activity a = null;
		// Any reflection failure is swallowed and handled as if there were no top activity.
		try {
			a = getTopActivity();
		} catch (Exception e) {
		}
		if (a != null) {
			a.startActivity(intent);
		} else {
			// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
			// otherwise Android throws.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BaseApp.appContext.startActivity(intent);
		}
	}
}
