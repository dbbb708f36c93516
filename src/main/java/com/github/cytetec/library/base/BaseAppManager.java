/*
 * A lazily created singleton holding the activities in a linked list; every method locks, so
 * screens may register and unregister from any thread.
 */
package com.github.cytetec.library.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the open activities of the older screens, in the order they were opened.
 */
public class BaseAppManager {

    private static BaseAppManager instance;
    private final List<Activity> mActivities = new LinkedList<>();

    private BaseAppManager() {
    }

    public static synchronized BaseAppManager getInstance() {
        if (instance == null) {
            instance = new BaseAppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * Removes one occurrence; an activity not in the list leaves it unchanged.
     */
    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }
}
