/*
 * Shows the home list of Malayalam newspapers and opens the tapped paper in another activity. The
 * list comes from three index-aligned arrays of names, URLs and icons, filtered by a
 * comma-separated selection kept in shared preferences. The floating button opens a checklist
 * dialog that writes that selection and rebuilds the home list through loadSavedSelection. On a
 * launch whose "dir" extra is "0", a three-field record kept through DatabaseOperations drives a
 * rate-us prompt, and every creation also schedules a repeating broadcast every half day. The
 * helpers that touch lv1 only work after the settings dialog has been opened, because that is
 * where lv1 is assigned.
 */
package com.teltezo.allmalayalamnewspapers.ActivityClass;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.teltezo.allmalayalamnewspapers.AdapterClass.ListArrayAdapter;
import com.teltezo.allmalayalamnewspapers.BroadcastReceiver.MyReceiver;
import com.teltezo.allmalayalamnewspapers.GoogleAnalyticsHelper;
import com.teltezo.allmalayalamnewspapers.Model.ListModel;
import com.teltezo.allmalayalamnewspapers.R;
import com.teltezo.allmalayalamnewspapers.Sqlite.DatabaseOperations;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity {
/**
 * Holds the "dir" extra read in onCreate; only the value "0" runs the rate-us bookkeeping.
 */
String launchDir="";
/**
 * The activity itself, kept as a field so anonymous listeners and each DatabaseOperations instance
 * can take it as a Context.
 */
Context context=this;
    /**
     * Used both as the preferences file name and as the single key inside it; the value is the
     * comma-joined list of checked newspaper names.
     */
    public static final String MyPREFERENCES = "MyUserChoice" ;
    SharedPreferences preferences;
    /**
     * Request code of the alarm's PendingIntent; the same code on every onCreate lets the system
     * match the earlier intent instead of creating another.
     */
    private static final int NOTIFICATION_REMINDER_NIGHT = 1001;
    /**
     * Checklist inside the settings dialog, assigned only when the floating button is tapped, so
     * ClearSelections, LoadSelections, SaveSelections and getSavedItems must not run before that.
     */
    ListView lv1;
    /**
     * Adapter over all newspaperNames for the dialog checklist, created once in onCreate and
     * attached to each new dialog, so row text is exactly the names that get saved.
     */
    ArrayAdapter<String> listAdapter;
    //all newspaper names
    String[] newspaperNames={"mathrubumi","manorama","mangalam","kerala kaumudi","janmabhumi","livenewage","Malayalam Express",
                            "kvartha","chandrika daily","desha bhimani","madhyamam",
                            "thejas","deepika","metro vaartha","evartha",
                            "varthamanam","pravasi express","kerala express"};
    //all newspaper urls
    String[] newspaperUrls={"http://www.mathrubhumi.com/","https://www.manoramaonline.com/home.html","http://www.mangalam.com/",
                            "http://news.keralakaumudi.com/beta/",
                            "https://www.janmabhumidaily.com/","","",
                            "http://www.kvartha.com/","http://www.chandrikadaily.com/","http://www.deshabhimani.com/",
                            "https://www.madhyamam.com/",
                            "http://www.thejasnews.com/","http://www.deepika.com/","http://www.english.metrovaartha.com//","http://www.evartha.in/",
                            "https://varthamanam.com/","http://www.pravasiexpress.com/","http://www.keralax.com/"};
    //all newspaper icons
    Integer[] newspaperIcons={R.drawable.mathrubumi,R.drawable.manoramaonline,R.drawable.mangalam,R.drawable.keralakaumudi,
                                R.drawable.janmabhumi,R.drawable.livenewage,R.drawable.malayalam_express,R.drawable.kvartha,
                                R.drawable.chandrikadaily,R.drawable.deshabhimani,R.drawable.madhyamam,R.drawable.thejas,R.drawable.deepika,
                                R.drawable.metrovaartha,R.drawable.evartha,
                                R.drawable.varthamanam,R.drawable.pravasiexpress,R.drawable.keralaexpress};

    /**
     * Filled by loadSavedSelection in the same slot order as selectedIcons, one slot per stored
     * entry; the home list click handler reads them by tapped position.
     */
    String[] selectedNames,selectedUrls;
    Integer[] selectedIcons;
    /**
     * Next free slot in the selected arrays, reset to zero at the start of each loadSavedSelection
     * call and advanced once per name match.
     */
    int nos=0;
    /**
     * Home screen list; set in onCreate before the first loadSavedSelection, whose
     * stored-selection branch relies on it already being assigned.
     */
    ListView lv;
    private void ClearSelections()
    {
        // The count comes from the adapter, which holds every name, so each row is unchecked, not
        // only the visible ones.
        int n= lv1.getAdapter().getCount();
        for(int i=0;i<n;i++)
        {
            lv1.setItemChecked(i,false);
        }
    }
    /**
     * Restores the dialog checklist from preferences: first clears every row, then, when the key
     * exists, checks each row whose text equals a stored entry exactly. For example a stored
     * "manorama,thejas" checks rows 1 and 11 and leaves every other row unchecked.
     */
    private void LoadSelections()
    {
        ClearSelections();

        List<String> myList = new ArrayList<String>();

        if (preferences.contains(MyPREFERENCES))
        {
            // split(",") yields one element per stored name, and List.contains below compares
            // whole strings, so a row is checked only on an exact match.
            myList.addAll(Arrays.asList(preferences.getString(MyPREFERENCES,"").split(",")));

            if(myList.isEmpty())
            {
                int n= lv1.getAdapter().getCount();
                for(int i=0;i<n;i++)
                {
                    lv1.setItemChecked(i,true);
                }
            }
            // This loop sets every row, checked or not, so the final checklist state is decided
            // here from the stored list.
            int n= lv1.getAdapter().getCount();
            for(int i=0;i<n;i++)
            {
                String listItem = (String) lv1.getAdapter().getItem(i);
                if(myList.contains(listItem))
                {
                    lv1.setItemChecked(i, true);
                }
                else
                {
                    lv1.setItemChecked(i, false);
                }
            }
        }
    }

    /**
     * Stores the checklist as one comma-joined string under MyPREFERENCES; apply() updates the
     * in-memory preferences at once and writes to disk in the background, so loadSavedSelection
     * called right after already reads the new value.
     */
    private void SaveSelections()
    {
        // Save the checked newspapers into shared prefs
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MyPREFERENCES, getSavedItems());
        editor.apply();
    }

    /**
     * Joins the text of checked rows with commas, adding the separator only once something is
     * present; rows 0 and 2 checked give "mathrubumi,mangalam". The save button only calls this
     * when at least one row is checked.
     */
    private String getSavedItems(){
        String savedData ="";
        int n= lv1.getAdapter().getCount();
        for(int i=0;i<n;i++)
        {

            if(lv1.isItemChecked(i))
            {
                if(savedData.length()>0)
                {
                    savedData = savedData + "," + lv1.getItemAtPosition(i);
                }
                else
                {
                    savedData = savedData + lv1.getItemAtPosition(i);
                }
            }
        }
        return savedData;
    }

    /**
     * Opens a chooser for a feedback message to the fixed address; the message/rfc822 type makes
     * the chooser list apps registered for mail of that type.
     */
    private void sendEmail()
    {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));

        String[] emailIds= new String[] {"feedback@mail.example"};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailIds);
        emailIntent.setType("message/rfc822");
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }
    /**
     * Counts launches in a record of three comma-separated fields and shows a rate-us prompt at a
     * threshold. Field one is the counter; field two picks the threshold, 5 when it is "1" and 9
     * when it is "2". From "1,1,1", later launches store 2, 3 and 4, then 5 triggers the prompt
     * and resets the record. Pressing Ok in either follow-up dialog stores "0,0,0", which the
     * check below skips, so counting stops.
     */
    public void calculateRateUsMessageAppearance()
    {
        DatabaseOperations dop=new DatabaseOperations(context);
        Cursor cr=dop.getInformation(dop);
        // Only the last row of the cursor is read, and it is treated as the current state of the
        // record.
        cr.moveToLast();
        // With no rows the starting record is stored in the else branch and no prompt is shown.
        if(cr.getCount()>0)
        {
            String data=cr.getString(0);
            String [] dataArr=data.split(",");
            if(!data.equals("0,0,0"))
            {
                // Integer.parseInt throws NumberFormatException if the first field is not a
                // number.
                int launchCount=Integer.parseInt(dataArr[0])+1;
                // The incremented count is stored before the threshold checks, with fields two and
                // three carried over unchanged.
                dop.putInformation(dop,launchCount+","+dataArr[1]+","+dataArr[2]);
                if(launchCount==5&&dataArr[1].equals("1"))
                {
                    // The record is reset to "1,1,1" before the dialog shows, so a prompt that is
                    // dismissed unanswered, or answered Yes then No thanks, returns after four
                    // more launches.
                    dop.deleteInformation(dop);
                    dop.putInformation(dop,"1,1,1");
                    final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                    alertDialog.setTitle("Rate Us");
                    alertDialog.setMessage("Happy with App");
                    // Yes leads to a second dialog asking for a store rating.
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            final AlertDialog alertDialog1 = new AlertDialog.Builder(MainActivity.this).create();
                            alertDialog1.setTitle("Rate Us");
                            alertDialog1.setMessage("Rating");
                            alertDialog1.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // A new helper is opened because the outer dop is closed at
                                    // the end of the method, long before the user taps; storing
                                    // "0,0,0" stops the counter for good.
                                    DatabaseOperations dop=new DatabaseOperations(context);
                                    dop.putInformation(dop,"0,0,0");
                                    dop.close();
                                    final String appName = "com.example.newsreader";
                                    // Tries the store app's market: link first; the flags keep the
                                    // store page out of this activity's history and open it as its
                                    // own task.
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + appName));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                  Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                  Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                    try
                                    {
                                        startActivity(intent);
                                    }
                                    catch (ActivityNotFoundException anfe)
                                    {
                                        // Without an app for market: links, startActivity throws
                                        // ActivityNotFoundException and the same details page
                                        // opens as a web URL instead.
                                        startActivity(new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                                    }

                                }
                            });
                            alertDialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "No thanks", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // No thanks only closes the dialog, leaving the record at
                                    // "1,1,1" from the reset above.
                                    alertDialog1.dismiss();
                                    alertDialog1.cancel();

                                }
                            });
                            alertDialog1.show();



                        }
                    });

                    // Not Really switches to the longer threshold by storing "1,2,1" before asking
                    // for feedback; the count then climbs 2 to 9, so the next prompt comes after
                    // eight more launches.
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Not Really", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Needs its own helper for the same reason as the rating Ok handler:
                            // the outer dop is already closed by the time this runs.
                            DatabaseOperations dop=new DatabaseOperations(context);

                            dop.deleteInformation(dop);
                            dop.putInformation(dop, "1,2,1");
                            dop.close();

                            final AlertDialog alertDialog1 = new AlertDialog.Builder(MainActivity.this).create();
                            alertDialog1.setTitle("Rate Us");
                            alertDialog1.setMessage("Feedback");
                            alertDialog1.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    DatabaseOperations dop=new DatabaseOperations(context);
                                    // Ok stops all further counting with "0,0,0", then opens the
                                    // mail chooser.
                                    dop.putInformation(dop,"0,0,0");
                                    dop.close();
                                    sendEmail();

                                    alertDialog1.dismiss();
                                    alertDialog1.cancel();
                                }
                            });
                            alertDialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "No thanks", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // No thanks keeps the "1,2,1" record, so the prompt returns at
                                    // a count of 9.
                                    alertDialog1.dismiss();
                                    alertDialog1.cancel();

                                }
                            });
                            alertDialog1.show();

                        }
                    });
                    alertDialog.show();

                }
                else
                    if(launchCount==9&&dataArr[1].equals("2"))
                {
                    dop.deleteInformation(dop);
                    dop.putInformation(dop,"1,1,1");

                    final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                    alertDialog.setTitle("Rate Us");
                    alertDialog.setMessage("Happy with App");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            final AlertDialog alertDialog1 = new AlertDialog.Builder(MainActivity.this).create();
                            alertDialog1.setTitle("Rate Us");
                            alertDialog1.setMessage("Rating");
                            alertDialog1.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Same as the first branch: a fresh helper, then "0,0,0" ends
                                    // counting before the store opens.
                                    DatabaseOperations dop=new DatabaseOperations(context);
                                    dop.putInformation(dop,"0,0,0");
                                    dop.close();
                                    final String appName = "com.example.newsreader";
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + appName));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                    try
                                    {
                                        startActivity(intent);
                                    }
                                    catch (ActivityNotFoundException anfe)
                                    {
                                        startActivity(new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                                    }

                                }
                            });
                            alertDialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "No thanks", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    alertDialog1.dismiss();
                                    alertDialog1.cancel();

                                }
                            });
                            alertDialog1.show();

                        }
                    });

                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Not Really", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Moves back to the threshold of 9 with "1,2,1", as in the first
                            // branch.
                            DatabaseOperations dop=new DatabaseOperations(context);
                            dop.deleteInformation(dop);
                            dop.putInformation(dop,"1,2,1");
                            dop.close();

                            final AlertDialog alertDialog1 = new AlertDialog.Builder(MainActivity.this).create();
                            alertDialog1.setTitle("Rate Us");
                            alertDialog1.setMessage("Feedback");
                            alertDialog1.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    DatabaseOperations dop=new DatabaseOperations(context);
                                    dop.putInformation(dop,"0,0,0");
                                    dop.close();
                                    sendEmail();

                                    alertDialog1.dismiss();
                                    alertDialog1.cancel();
                                }
                            });
                            alertDialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "No thanks", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    alertDialog1.dismiss();
                                    alertDialog1.cancel();

                                }
                            });
                            alertDialog1.show();

                        }
                    });
                    alertDialog.show();

                }
            }
        }
        else
        {
            // First run: the starting record "1,1,1" is stored and no prompt is shown.
            dop.putInformation(dop,"1,1,1");
        }
        // Closing here does not affect the dialog listeners, since each opens its own
        // DatabaseOperations.
        cr.close();
        dop.close();
    }
    /**
     * Rebuilds the home list: with a stored selection it maps each stored name to the arrays and
     * shows only matches, otherwise it shows all 18 newspapers. Called from onCreate and again
     * from the settings dialog's save button.
     */
    public void loadSavedSelection(){
        List<String> myList = new ArrayList<String>();
        nos = 0;
        // Read here because onCreate calls this method before the dialog has ever assigned
        // preferences.
        preferences = getSharedPreferences(
                MyPREFERENCES, Context.MODE_PRIVATE);
        if (preferences.contains(MyPREFERENCES))
        {
            myList.addAll(Arrays.asList(preferences.getString(MyPREFERENCES,"").split(",")));

            //Initialising and Assigning new arrays
            selectedNames = new String[myList.size()];
            selectedIcons = new Integer[myList.size()];
            selectedUrls = new String[myList.size()];

            // Arrays are sized to the stored entry count; each match fills slot nos.
            for(int i=0;i<myList.size();i++)
            {
                for(int j=0;j<newspaperNames.length;j++)
                {
                    // String.contains tests whether the stored entry includes the name; hits fill
                    // slots in stored order. Stored "manorama,thejas" fills slot 0 from index 1
                    // and slot 1 from index 11.
                    if(myList.get(i).contains(newspaperNames[j]))
                    {
                        selectedNames[nos] = newspaperNames[j];
                        selectedIcons[nos] = newspaperIcons[j];
                        selectedUrls[nos] = newspaperUrls[j];
                        nos++;
                    }
                }
            }

            // One model per slot, in slot order, so list position i matches selectedNames[i] and
            // selectedUrls[i] in the click handler.
            ListModel[] models = new ListModel[selectedNames.length];


            for (int i = 0; i < selectedNames.length; i++) {
                models[i] = new ListModel(selectedIcons[i], selectedNames[i]);
            }

            ListArrayAdapter adapter = new ListArrayAdapter(MainActivity.this, R.layout.model, models);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Logs the tapped paper by name before opening it.
                    GoogleAnalyticsHelper.pushbtnClickedEvent(MainActivity.this, selectedNames[i] + " Newspaper Selected");
                    // The sixteen listed names open WebviewActivity with extras "url" and "news";
                    // the two names not listed, "livenewage" and "Malayalam Express", go to
                    // SmatNewsTabActivity with "url" and "newsName".
                    if(selectedNames[i].equalsIgnoreCase("mathrubumi") || selectedNames[i].equalsIgnoreCase("manorama") || selectedNames[i].equalsIgnoreCase("mangalam") || selectedNames[i].equalsIgnoreCase("kerala kaumudi") || selectedNames[i].equalsIgnoreCase("janmabhumi") || selectedNames[i].equalsIgnoreCase("kvartha") || selectedNames[i].equalsIgnoreCase("chandrika daily") || selectedNames[i].equalsIgnoreCase("desha bhimani") || selectedNames[i].equalsIgnoreCase("madhyamam") || selectedNames[i].equalsIgnoreCase("thejas") || selectedNames[i].equalsIgnoreCase("deepika") || selectedNames[i].equalsIgnoreCase("metro vaartha") || selectedNames[i].equalsIgnoreCase("evartha") || selectedNames[i].equalsIgnoreCase("varthamanam") || selectedNames[i].equalsIgnoreCase("pravasi express") || selectedNames[i].equalsIgnoreCase("kerala express")){
                        startActivity(new Intent(MainActivity.this,WebviewActivity.class).putExtra("url",""+selectedUrls[i]).putExtra("news",""+selectedNames[i]));
                    }else {
                        Intent intent = new Intent(MainActivity.this, SmatNewsTabActivity.class);
                        intent.putExtra("url",""+selectedUrls[i]);
                    intent.putExtra("newsName", "" + selectedNames[i]);
                    startActivity(intent);
                }
                }
            });

        }
        else {
            // No stored selection: all entries in array order, so list position equals the array
            // index used by the click handler.
            ListModel[] models = new ListModel[newspaperNames.length];


            for (int i = 0; i < newspaperNames.length; i++) {
                models[i] = new ListModel(newspaperIcons[i], newspaperNames[i]);
            }

            ListArrayAdapter adapter = new ListArrayAdapter(MainActivity.this, R.layout.model, models);
            // Looks the list up again from the layout before attaching the adapter.
            lv = findViewById(R.id.listview1);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    GoogleAnalyticsHelper.pushbtnClickedEvent(MainActivity.this, newspaperNames[i] + " Newspaper Selected");
                    // Same routing as the stored-selection branch, but the SmatNewsTabActivity
                    // intent here carries "news" as well as "newsName".
                    if(newspaperNames[i].equalsIgnoreCase("mathrubumi") || newspaperNames[i].equalsIgnoreCase("manorama") || newspaperNames[i].equalsIgnoreCase("mangalam") || newspaperNames[i].equalsIgnoreCase("kerala kaumudi") || newspaperNames[i].equalsIgnoreCase("janmabhumi") || newspaperNames[i].equalsIgnoreCase("kvartha") || newspaperNames[i].equalsIgnoreCase("chandrika daily") || newspaperNames[i].equalsIgnoreCase("desha bhimani") || newspaperNames[i].equalsIgnoreCase("madhyamam") || newspaperNames[i].equalsIgnoreCase("thejas") || newspaperNames[i].equalsIgnoreCase("deepika") || newspaperNames[i].equalsIgnoreCase("metro vaartha") || newspaperNames[i].equalsIgnoreCase("evartha") || newspaperNames[i].equalsIgnoreCase("varthamanam") || newspaperNames[i].equalsIgnoreCase("pravasi express") || newspaperNames[i].equalsIgnoreCase("kerala express")){
                        startActivity(new Intent(MainActivity.this,WebviewActivity.class).putExtra("url",""+newspaperUrls[i]).putExtra("news",""+newspaperNames[i]));
                    }else {
                        Intent intent = new Intent(MainActivity.this, SmatNewsTabActivity.class);
                        intent.putExtra("url",""+newspaperUrls[i]);
                        intent.putExtra("news",""+newspaperNames[i]);
                        intent.putExtra("newsName",newspaperNames[i]);
                        startActivity(intent);
                    }
                }

            });

        }


    }
    /**
     * Order matters here: the layout must be set before any findViewById, listAdapter must exist
     * before the floating button can be tapped, and lv is assigned just before the first
     * loadSavedSelection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build());

        // The broadcast carries "dir" set to "1", distinct from the "0" that onCreate checks
        // below.
        Intent alarmIntent = new Intent(MainActivity.this, MyReceiver.class);
        alarmIntent.putExtra("dir", "1");
        // FLAG_UPDATE_CURRENT keeps the existing PendingIntent for this request code and replaces
        // its extras with these.
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(
                context, NOTIFICATION_REMINDER_NIGHT, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // First fire is 12 hours from now, then every 12 hours.
        // RTC_WAKEUP wakes the device. An equal PendingIntent replaces the earlier alarm instead of
        // adding a second one.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY,
                AlarmManager.INTERVAL_HALF_DAY,alarmPendingIntent);

        // Precondition: the launching intent must carry a "dir" string extra, since equals is
        // called on the value directly.
        Bundle extras=getIntent().getExtras();
        launchDir=extras.getString("dir");

        // Only a launch with "dir" equal to "0" counts toward the rate-us prompt.
        if(launchDir.equals("0"))
        {
            calculateRateUsMessageAppearance();
        }
        // Built over newspaperNames itself, so checklist rows and their saved text are exactly the
        // array's names.
        listAdapter=new ArrayAdapter<String>(MainActivity.this, R.layout.custom_setting_list, newspaperNames);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleAnalyticsHelper.pushbtnClickedEvent(MainActivity.this, "Settings Clicked");
                // A new dialog and list are built on each tap, so lv1 always points at the latest
                // dialog's list.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.customdialog);
                dialog.show();
                // The font is loaded from assets on each tap and applied to the dialog's title and
                // button.
                Typeface bebas = Typeface.createFromAsset(getAssets(), "fonts/bebas.otf");
                TextView tv=dialog.findViewById(R.id.tv1);
                tv.setTypeface(bebas);
                Button b = dialog.findViewById(R.id.b1);
                b.setTypeface(bebas);
                lv1 = dialog.findViewById(R.id.dialog_listview);
                // Multiple-choice mode is what makes setItemChecked and getCheckedItemPositions
                // keep per-row state.
                lv1.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                lv1.setAdapter(listAdapter);

                //get saved list
                preferences = getSharedPreferences(
                        MyPREFERENCES, Context.MODE_PRIVATE);


                // Without a saved selection every row starts checked, matching the home list,
                // which shows all papers in that case.
                if (preferences.contains(MyPREFERENCES))
                {
                    LoadSelections();
                }
                else
                {
                    int n= lv1.getAdapter().getCount();
                    for(int i=0;i<n;i++)
                    {
                        lv1.setItemChecked(i, true);
                    }
                }



                // Save button: SaveSelections and loadSavedSelection run once per checked row,
                // each time with the same checklist state. If no row is checked nothing is saved
                // and the home list stays as it was; the dialog closes either way.
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n = lv1.getCount();
                        SparseBooleanArray chk = lv1.getCheckedItemPositions();
                        for (int i = 0; i < n; i++) {
                            // SparseBooleanArray.get returns false for positions that were never
                            // recorded.
                            if (chk.get(i)) {

                                SaveSelections();

                                loadSavedSelection();
                            }
                        }
                        dialog.cancel();
                    }
                });



            }
        });
        // Must be set before loadSavedSelection, whose stored-selection branch uses lv without
        // looking it up.
        lv = findViewById(R.id.listview1);
        loadSavedSelection();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

            return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back asks for confirmation: Yes finishes this activity, No only dismisses the
            // dialog.
            final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Do you want to exit the application?");
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
            // consume the key so the activity is not closed before the user answers
            return true;
        }
        // Every other key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the rate item returns true here; share and feedback start their intent and then
        // fall through to the super call.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement

        if(id == R.id.rate){
            // Same store link as the rate-us dialog: the market: link first, the web page if no
            // app handles it.
            final String appName = "com.example.newsreader";
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try
            {
                startActivity(intent);
            }
            catch (ActivityNotFoundException anfe)
            {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
            }
            return true;
        }

        if(id == R.id.share){
            // Plain-text share with a fixed subject and body, offered through a system chooser.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String shareBody = "READ YOUR FAVORITE NEWSPAPER BY DOWNLOADING THIS APP\nhttp://play.google.com/store/apps/details?id=com.example.newsreader";
            share.putExtra(Intent.EXTRA_SUBJECT, "ALL MALAYALAM NEWS APP");
            share.putExtra(Intent.EXTRA_TEXT, shareBody);

            startActivity(Intent.createChooser(share, "Share via"));
        }



        if(id==R.id.feedBack){
            sendEmail();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onStop bracket the visible period with open and close screen hits for
        // "Newspaper List".
        GoogleAnalyticsHelper.pushOpenScreenEvent(MainActivity.this, "Newspaper List");
    }

    @Override
    protected void onResume() {
        // Only delegates to the superclass.
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalyticsHelper.pushCloseScreenEent(MainActivity.this, "Newspaper List");
    }
}
