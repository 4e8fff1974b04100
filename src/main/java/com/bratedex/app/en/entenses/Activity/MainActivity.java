/*
 * Main screen: it loads a banner and an interstitial ad, makes sure storage permissions are held,
 * then prepares the data files and builds the tabbed pager with a navigation drawer. onCreate and
 * onRequestPermissionsResult share one path in which createDatabase, extractDatabase and
 * setupViews run in that order. That path runs only once permission is available, or at once below
 * API 23. createDatabase makes the data directory and an empty notes database, extractDatabase
 * unpacks the bundled raw resource through UnzipTask, and setupViews wires the toolbar, drawer and
 * TopicPagerAdapter. The static block loads the native library behind run.
 */
package com.bratedex.app.en.entenses.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bratedex.app.en.entenses.R;
import com.bratedex.app.en.entenses.adapter.TopicPagerAdapter;
import com.bratedex.app.en.entenses.config.AdHelper;
import com.bratedex.app.en.entenses.config.ArrayUtils;
import com.bratedex.app.en.entenses.config.DataPaths;
import com.bratedex.app.en.entenses.config.PrefsHelper;
import com.bratedex.app.en.entenses.extract.UnzipTask;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener
{
    /**
     * Both permissions are always requested together, and every request uses code 0, which is how
     * onRequestPermissionsResult recognises the answer.
     */
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Loads the native library once, when the class is loaded, so that the native run method
     * declared at the end can be called, including from other activities.
     */
    static
    {
        System.loadLibrary("englishTense");
    }
    NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private View coordinatorView;
    TopicPagerAdapter pagerAdapter;
    ViewPager viewPager;
    ArrayList<String >  tenseTitles;
    ArrayList<String >  noteTitles;
    /**
     * Set to this activity in onCreate and later cast to Activity for the permission re-request
     * and used as the Context of drawer intents, so it must be assigned before any dialog or
     * drawer listener can fire.
     */
    static  Context appContext ;
    AdView adView;
    @Override
    public void onClick(View view)
    {
      switch(view.getId())
      {

      }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_layout);

        adView =(AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.TestDID)).build();


        adView.loadAd(adRequest);
        // The banner is made visible only after an ad has loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        AdHelper.loadInterstitial(this);
        AdHelper.requestAd(this);

        // Initialize the Layout
        coordinatorView = findViewById(R.id.coordinator);
        appContext = this;
        // Runtime permissions are only needed from API 23 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            createDatabase();
            extractDatabase();
            setupViews();
            return;
        }
        //Request WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE
        int readPermission = ActivityCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE );
        int writePermission = ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE );
        // Both permissions must be granted to take the setup path here; if either one is missing,
        // the flow falls through to the rationale or to a direct request.
        if( readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED)
        {
                 //Permission already granted ,so create database
                 createDatabase();
                 extractDatabase();
                 setupViews();
            return ;
        }
        // shouldShowRequestPermissionRationale is true after an earlier denial without "don't ask
        // again". In that case the Snackbar explains first, and the request is made only when the
        // user taps OK.
        boolean showFirstRequestReadPermision = ActivityCompat.shouldShowRequestPermissionRationale(this ,Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean showTwoRequestWritePermision = ActivityCompat.shouldShowRequestPermissionRationale(this ,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean show = showFirstRequestReadPermision  || showTwoRequestWritePermision ;
        if (show)
        {
            //show requestPermission panel
            Snackbar.make(coordinatorView, "Storage permissions are needed to access", Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(MainActivity.this , storagePermissions , 0);
                }
            }).show();
            // onCreate returns without setting up views, so setup waits for
            // onRequestPermissionsResult.
            return ;

        }
        //Directly request for both permissions.
        ActivityCompat.requestPermissions(this , storagePermissions , 0);

    }

    @Override
    public  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only request code 0, which every request in this class uses, is handled here; any other
        // code goes to the superclass.
        if( requestCode == 0 )
        {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so granting both permissions
            // gives {0, 0} and leads to setup, while a result such as {0, -1} leads to the dialog.
            if(ArrayUtils.isAllZero(grantResults))
            {
                 Snackbar.make(coordinatorView, "Storage permission already granted",Snackbar.LENGTH_SHORT).show();
                 Log.i("XXX","Storage permission already granted.");
                createDatabase();
                extractDatabase();
                setupViews();
                return ;
            }
            else{
                // OK requests again with the same code, which brings control back into this
                // method; CANCEL finishes the activity, so the app does not go on without storage
                // access.
                new AlertDialog.Builder(this).setMessage("Press OK to grant storage permission, otherwise the application will be exited")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((Activity) appContext , storagePermissions, 0);
                            }
                        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finish();
                    }
                }).show();
                Snackbar.make(coordinatorView, "not grant", Snackbar.LENGTH_SHORT).show();
                return;
        }

        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    private void createDatabase()
    {
        //mkdir data if not exist
        File f = new File(DataPaths.dataDirPath);
        if(!f.isDirectory())
        {
            f.mkdirs();
        }
        //check local note database
        File notesFile = new File(DataPaths.tenseLocalPath);
        // The notes database is created only when its file is absent, so notes saved earlier
        // survive later launches.
        if (!notesFile.exists())
        {
            //create database
            SQLiteDatabase notesDatabase = SQLiteDatabase.openDatabase(DataPaths.tenseLocalPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
            // CREATE_IF_NECESSARY creates the file. _TBL_ID and _ITEM_ID must be set for every
            // note, while _NOTE may be null.
            notesDatabase.execSQL("create table if not exists Notetbl (_ID INTEGER primary key AUTOINCREMENT NOT NULL, _TBL_ID INTEGER  NOT NULL, _ITEM_ID INTEGER  NOT NULL, _NOTE TEXT )");
            notesDatabase.close();
        }
    }
    private void setupViews()
    {
        //my Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionbar.setDisplayHomeAsUpEnabled(true);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item)
            {        drawerLayout.closeDrawers();
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.navigation_item_setting: {
                         intent = new Intent(appContext ,SettingActivity.class );
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_item_otherenapp: {
                        intent = new Intent(appContext ,AdsLearnEnglishActivity.class );
                        startActivity(intent);
                    }
                    break;
                }
                // Returning false means the tapped item is not shown as selected in the drawer.
                return false;
            }
        });

        // Set up the tab titles and the pager
        tenseTitles = new ArrayList<String>();
        noteTitles = new ArrayList<>();
        tenseTitles.add("Learn Tense");
        tenseTitles.add("Learn Tense In Table");
        tenseTitles.add("Practice");

        noteTitles.add("Note1");
        noteTitles.add("Note2");
        noteTitles.add("Note3");
        // The TabLayout takes its tab titles from this adapter through setupWithViewPager, so the
        // titles passed here decide what the tabs show.
        pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager(),tenseTitles,noteTitles);
        viewPager = (ViewPager)findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout) ;
        tabLayout.setupWithViewPager(viewPager);
    }
    private void extractDatabase()
    {
        File f = new File(DataPaths.databasePath);
        // extract again if a previous extraction did not finish or the file is missing
        if( (PrefsHelper.getBoolean(this ,"PREF_EXTRACT_DB_FINISH", false)== false ) || !f.exists() )
        {
            InputStream is = getResources().openRawResource(R.raw.tense);
            String targetPath = DataPaths.dataDir;
            new UnzipTask(is, targetPath ,this).execute();
        }
    }
    // Exit only when Back is pressed twice within three seconds
    @Override
    public void onBackPressed() {
        // The second press finishes only if it comes within 3000 ms of the first.
        if (backPressedOnce) {
            finish();
        }
        else
        {
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            // The Handler is created on the main thread, so the reset also runs there. For
            // example, presses at 0 ms and 2000 ms exit, while presses at 0 ms and 3500 ms only
            // show the toast twice.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 3000);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean ret = false;

        switch (item.getItemId())
        {

            // android.R.id.home is the toolbar's home button, which setupViews shows with the menu
            // icon, so tapping it opens the drawer from the start edge.
            case android.R.id.home:
              drawerLayout.openDrawer(Gravity.START);
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }
    /**
     * Shared by onBackPressed and its delayed reset; it is true only during the window after a
     * first press.
     */
    private Boolean backPressedOnce = false;

    /**
     * Native method from the library loaded in the static block. PracticeTenseActivity passes each
     * stored blob through it and reads the returned bytes as text.
     */
    public native static byte[] run(byte[] key);
}
