/*
 * Tracks open activities in one static list so they can be finished one at a time or all together.
 * Activities are added and removed explicitly by callers; the finish methods call finish() and
 * then drop entries from the list. The list is static, so every AppManager instance reads and
 * changes the same list.
 */
package com.rallevik.bangfu.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/***
 * 
 Description   Activity 管理类
 *
 */
public class AppManager {

	private static AppManager mInstance;
	/**
	 * Keeps insertion order and accepts duplicates and nulls, because add does no checks.
	 */
	private static List<Activity> activities = new LinkedList<Activity>();

	public AppManager() {

	}

	public static AppManager getInstance() {
		return mInstance == null ? new AppManager() : mInstance;
	}

	/***
	 * Description:添加Activity 到容器中 
	 * @param activity 
	 */
	public void addActivity(Activity activity) {
		if (activities == null)
			activities = new LinkedList<Activity>();
		// Adding the same activity twice stores two entries, and one removeActivity call drops
		// only the first of them.
		activities.add(activity);
	}

	/***
	 * Description:移除Activity
	 * @param activity 
	 */
	public void removeActivity(Activity activity) {
		if (activities != null && activities.size() > 0) {
			activities.remove(activity);
		}
	}

	/***
	 * Description:销毁指定的Activity 
	 * @param activity 
	 */
	public void finishActivity(Activity activity) {
		if (activities == null)
			activities = new LinkedList<Activity>();

		// The activity must be non-null because finish() is called on it directly. It is finished
		// first and only then removed from the list.
		activity.finish();
		activities.remove(activity);
	}

	/***
	 * Description:退出应用程序，销毁所有的Activity  
	 */
	public void finishActivities() {
		if (activities == null)
			activities = new LinkedList<Activity>();
		try {

			for (Activity activity : activities) {
				if (activity != null)
					activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Clearing in finally empties the list even if a finish() call throws partway through
			// the loop.
			activities.clear();
		}
	}

	/****
	 * Description:销毁所有的Activity
	 */
	public void finishActivitiesAndExit() {
		if (activities == null)
			activities = new LinkedList<Activity>();
		try {

			for (Activity activity : activities) {
				if (activity != null)
					activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Does the same work as finishActivities: every non-null entry is finished and then
			// the list is emptied.
			activities.clear();
		}
	}

}
