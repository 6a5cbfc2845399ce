/*
 * Follows the chain of startActivity calls from the launcher screen onward, so the console shows
 * every screen passed through and the rows of the last screen's list. Each recorded intent is fed
 * into the next build, so the activity left after the loop is the one whose view tree findList and
 * texts walk.
 */
package com.teltezo.allmalayalamnewspapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start: launches the LAUNCHER activity, starts each activity the app asks
 * for until none is asked for, and prints each screen's title and the rows of its list.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing the intent hands its extras, such as "dir", to the screen being built.
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Runs work the screen posted, so a start made from a posted task is recorded before
            // it is read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + activity.getTitle() + " (" + screen.getSimpleName() + ")");
            // Takes the recorded intent off the queue; null means this screen started nothing and
            // ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        ListView list = findList(activity.getWindow().getDecorView());
        // If no ListView is found, no rows are printed.
        for (int i = 0; list != null && i < list.getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so rows that would
            // be off-screen are printed too.
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  " + texts(row));
        }
    }

    /**
     * Depth-first search in child order that returns the first ListView found; a leaf that is not
     * a ListView gives null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /**
     * Joins the text of every TextView below the view in child order, with no separator, so a row
     * holding "A" and "B" prints "AB".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
