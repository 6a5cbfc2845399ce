/*
 * Robolectric tests that drive MainActivity through its launching intent. Each builds the activity
 * with a "dir" extra, then checks the newspaper list and the settings dialog that saves chosen
 * names to shared preferences. They also cover taps that start WebviewActivity or
 * SmatNewsTabActivity, and analytics hits read from the "GAV3" log tag. The options menu, the
 * back-key dialog and the reminder alarm are tested too. The helpers read ListModel items straight
 * from the list's adapter and simulate taps with real row views.
 */
package com.teltezo.allmalayalamnewspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltezo.allmalayalamnewspapers.ActivityClass.MainActivity;
import com.teltezo.allmalayalamnewspapers.ActivityClass.SmatNewsTabActivity;
import com.teltezo.allmalayalamnewspapers.ActivityClass.WebviewActivity;
import com.teltezo.allmalayalamnewspapers.Model.ListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start, resume and visible, so all of onCreate's
     * work, list filling and alarm scheduling included, is done when this returns.
     */
    private MainActivity launch(String dir) {
        Intent intent = new Intent(app, MainActivity.class).putExtra("dir", dir);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private SharedPreferences preferences() {
        // The preferences file name and the key are both MainActivity.MyPREFERENCES; the value is
        // a comma-joined list of paper names.
        return app.getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    private static ListView list(MainActivity activity) {
        return (ListView) activity.findViewById(R.id.listview1);
    }

    private static String title(ListView list, int position) {
        return ((ListModel) list.getAdapter().getItem(position)).title;
    }

    private static void tap(ListView list, int position) {
        // performItemClick needs a row view, so one is built from the adapter; the listener
        // receives the position as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void listShowsEveryPaperThenOnlyTheSavedChoice() {
        ListView list = list(launch("1"));
        // With nothing saved all 18 papers are listed, and index 17 is the last.
        assertEquals(18, list.getCount());
        ImageView icon = (ImageView) list.getAdapter().getView(17, null, list).findViewById(R.id.liv1);
        assertEquals(R.drawable.keralaexpress, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("kerala express", title(list, 17));

        // commit() writes synchronously, so the next launch already reads the two saved names and
        // lists only those.
        preferences().edit().putString(MainActivity.MyPREFERENCES, "manorama,thejas").commit();
        list = list(launch("1"));
        assertEquals(2, list.getCount());
        assertEquals("manorama", title(list, 0));
        assertEquals("thejas", title(list, 1));
    }

    @Test
    public void settingsDialogSavesTheCheckedPapers() {
        MainActivity activity = launch("1");
        activity.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView choices = (ListView) dialog.findViewById(R.id.dialog_listview);
        // With nothing saved yet, the dialog opens with every paper checked.
        assertEquals(18, choices.getCheckedItemCount());

        choices.clearChoices();
        // Items are checked out of order, 5 then 1. The saved string still follows list position:
        // index 1 "manorama" comes before index 5 "livenewage".
        choices.setItemChecked(5, true);
        choices.setItemChecked(1, true);
        dialog.findViewById(R.id.b1).performClick();

        assertEquals("manorama,livenewage", preferences().getString(MainActivity.MyPREFERENCES, null));
        assertEquals(2, list(activity).getCount());
        assertEquals("livenewage", title(list(activity), 1));

        activity.findViewById(R.id.fab).performClick();
        choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        // Reopening the dialog checks exactly the saved papers, at their positions in the full
        // list.
        assertEquals(2, choices.getCheckedItemCount());
        assertTrue(choices.isItemChecked(1) && choices.isItemChecked(5));

        // With nothing checked, nothing is saved.
        choices.clearChoices();
        ShadowDialog.getLatestDialog().findViewById(R.id.b1).performClick();
        assertEquals("manorama,livenewage", preferences().getString(MainActivity.MyPREFERENCES, null));
        assertEquals(2, list(activity).getCount());
    }

    @Test
    public void tapOnPaperOpensItsSiteAndSendsClickHit() {
        MainActivity activity = launch("1");
        // The first GAV3 line is the screen-view hit sent at launch. The tap adds an event hit,
        // which is read later as the last line.
        String screenHit = ShadowLog.getLogsForTag("GAV3").get(0).msg;
        assertTrue(screenHit, screenHit.contains("&cd=Newspaper List") && screenHit.contains("&t=appview"));
        tap(list(activity), 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is given to a real WebviewActivity, to check that its extras become
        // the title and the loaded URL.
        WebviewActivity site = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
        assertEquals("mathrubumi", site.getTitle().toString());
        // WebviewActivity sets the WebView itself as its content view, so it is the only child of
        // android.R.id.content.
        WebView webView = (WebView) ((android.view.ViewGroup) site.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://www.mathrubhumi.com/", shadowOf(webView).getLastLoadedUrl());

        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAV3");
        String hit = hits.get(hits.size() - 1).msg;
        assertTrue(hit, hit.contains("&cd=mathrubumi Newspaper Selected") && hit.contains("&t=event"));
    }

    @Test
    public void tapInSavedListOpensSiteOrTabs() {
        preferences().edit().putString(MainActivity.MyPREFERENCES, "livenewage,kerala express").commit();
        MainActivity activity = launch("1");

        // In the saved list, position 1 is "kerala express", which opens its site. Position 0 is
        // "livenewage", which opens the tabbed screen with its name as "newsName".
        tap(list(activity), 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.keralax.com/", next.getStringExtra("url"));
        assertEquals("kerala express", next.getStringExtra("news"));

        tap(list(activity), 0);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmatNewsTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("livenewage", next.getStringExtra("newsName"));
    }

    @Test
    public void bannerAdIsRequested() {
        launch("1");
        // The banner request is checked only through the first line logged under the "Ads" tag.
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.contains("android_studio:ad_template"));
    }

    @Test
    public void menuRatesSharesAndSendsFeedback() {
        MainActivity activity = launch("1");
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // The menu holds exactly rate, share and feedback.
        assertEquals(3, menu.size());

        activity.onOptionsItemSelected(menu.findItem(R.id.rate));
        assertEquals("market://details?id=com.example.newsreader",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onOptionsItemSelected(menu.findItem(R.id.share));
        // Share and feedback start a chooser, so the intent to inspect sits inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("READ YOUR FAVORITE NEWSPAPER"));

        activity.onOptionsItemSelected(menu.findItem(R.id.feedBack));
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());

        // Without a store app, Rate opens the store's web page.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checkActivities on, an intent no activity resolves cannot be started. The market
        // intent has no handler, while the fake browser matches http view intents, so the store's
        // web address is what gets started.
        activity.onOptionsItemSelected(menu.findItem(R.id.rate));
        assertEquals("http://play.google.com/store/apps/details?id=com.example.newsreader",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backKeyAsksBeforeClosing() {
        MainActivity activity = launch("1");
        // onKeyDown returns true for back, consuming the key, so the activity does not close at
        // once.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit the application?",
                ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Button clicks post their work to the main looper; idling runs it before the dialog's and
        // activity's state are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.isShowing() || activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reminderAlarmPostsNotificationOpeningListWithDirOne() throws Exception {
        // A launch with dir "0" schedules the repeating reminder. Its interval is 12 × 60 × 60 ×
        // 1000 = 43,200,000 ms.
        launch("0");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(12 * 60 * 60 * 1000L, alarm.getIntervalMs());

        // Sending the alarm's PendingIntent delivers the broadcast to MyReceiver; idling the
        // looper lets onReceive run.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        Intent open = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The "1" comes from the alarm's own intent, which MyReceiver copies unchanged. A launch
        // from the reminder thus carries a different dir than the launch that scheduled it.
        assertEquals("1", open.getStringExtra("dir"));
    }
}
