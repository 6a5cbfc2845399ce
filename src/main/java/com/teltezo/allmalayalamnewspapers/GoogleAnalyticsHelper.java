/*
 * Sends Google Analytics hits through the EasyTracker instance for the given context. Each method
 * fetches the tracker, sets the "&cd" screen-name field, then sends an app-view or a click event.
 */
package com.teltezo.allmalayalamnewspapers;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class GoogleAnalyticsHelper {
    /**
     * Reassigned on every call before use; only holds the latest tracker.
     */
    private static Tracker mTracker;

    public static void pushCloseScreenEent(Context context, String screenName){
        mTracker = EasyTracker.getInstance(context);
        mTracker.set("&cd", screenName);
        mTracker.send(MapBuilder.createAppView().build());
    }
    /**
     * Sends the same app-view hit as the close method, tagged with the given screen name.
     */
    public static void pushOpenScreenEvent(Context context, String screenName){
        mTracker = EasyTracker.getInstance(context);
        mTracker.set("&cd", screenName);
        mTracker.send(MapBuilder.createAppView().build());
    }

    /**
     * The event's category, action and label are fixed; the given text only travels in "&cd",
     * which stays set on the tracker for later hits.
     */
    public static void pushbtnClickedEvent(Context context, String screenName){
        mTracker = EasyTracker.getInstance(context);
        mTracker.set("&cd", screenName);
        mTracker.send(MapBuilder.createEvent("UI", "click", "my btn clicked", null).build());
    }
}
