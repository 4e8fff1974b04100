/*
 * Shows one tense as a single table page plus a Note page. The flow matches the lesson screen: it
 * sets the header, loads the banner, counts visits, then posts a task that reads one blob from the
 * Learn_Tenses_in_table row. That task builds two parallel lists and hands them to
 * LessonPagerAdapter in mode 1.
 */
package com.bratedex.app.en.entenses.Activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.bratedex.app.en.entenses.R;
import com.bratedex.app.en.entenses.adapter.LessonPagerAdapter;
import com.bratedex.app.en.entenses.config.AdHelper;
import com.bratedex.app.en.entenses.config.DataPaths;
import com.bratedex.app.en.entenses.config.PrefsHelper;

import java.util.ArrayList;

public class ShowLearnTenseInTableActivity extends AppCompatActivity implements View.OnClickListener{

    private ProgressBar progressBar;
    ImageButton returnButton,editNoteButton;
    TextView titleView;
    int tenseId;
    AdView adView;
    Handler handler;
    FragmentManager fragmentManager;
    LessonPagerAdapter pagerAdapter;
    ViewPager viewPager;
    ArrayList<String> sectionTitles;
    ArrayList<String> contents;
    TabLayout tabLayout ;

    /**
     * Indexed by the TENSE_ID extra (0 to 11); the entry is used both for the header and for the
     * single content tab title.
     */
    String[] tableTitles = {"Present simple","Present continuous",
            "Present perfect tense","Present perfect continuous tense","Past simple","Past continuous",
            "Past perfect tense","Past perfect continuous tense","Future simple tense","Future simple continuous  tense",
            "Future perfect simple tense","Future perfect continuous tense"};

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnReturn:
                onBackPressed();
                break;
            case R.id.btnEditNote:
                // jump to the last page (the note page)
                viewPager.setCurrentItem(viewPager.getAdapter().getCount()-1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_learn_tense_in_table);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.VISIBLE);
        handler = new Handler();
        adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.TestDID)).build();
        adView.loadAd(adRequest);
        // The banner appears only after a successful load.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        // visit counter: after five visits it is reset once the ad helper succeeds
        int num = PrefsHelper.getInt(this, "CNT_CLICK",1);
        // The counter shares the "CNT_CLICK" key with the lesson screen, so visits to either
        // screen count toward the same threshold of 5. A reset is saved only when
        // AdHelper.showIfLoaded() returns true.
        if(num>=5){
            num=1;
            if(AdHelper.showIfLoaded())
                PrefsHelper.putInt(this, "CNT_CLICK",num);
        }else
        {
            num++;
            PrefsHelper.putInt(this, "CNT_CLICK",num);
        }
        titleView = (TextView) findViewById(R.id.txtTitle);
        returnButton = (ImageButton)findViewById(R.id.btnReturn);
        editNoteButton = (ImageButton)findViewById(R.id.btnEditNote);
        returnButton.setOnClickListener(this);
        editNoteButton.setOnClickListener(this);
        // getExtras() must be non-null; the index shifts to the 1-based row _ID, so index 0 reads
        // _ID 1.
        tenseId = getIntent().getExtras().getInt("TENSE_ID");
        titleView.setText(tableTitles[tenseId]);
        tenseId = tenseId+1;
        sectionTitles = new ArrayList<>();
        contents = new ArrayList<>();
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        fragmentManager = getSupportFragmentManager();
        // Deferred so the progress bar shows before the read; the task still runs on the main
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase mydatabase = SQLiteDatabase.openDatabase(DataPaths.databasePath, null, SQLiteDatabase.OPEN_READONLY);
                Cursor mCursor = mydatabase.rawQuery("SELECT *  FROM  Learn_Tenses_in_table where _ID = "+tenseId,null);
                if(mCursor !=null){
                    mCursor.moveToFirst();
                    // This table has no section-count column; column 1 holds the whole page, which
                    // goes through MainActivity.run and becomes a String.
                    contents.add(new String(MainActivity.run(mCursor.getBlob(1))));
                    mCursor.close();
                    mydatabase.close();
                }
                // tenseId-1 restores the original index, so the tab shows the same title as the
                // header.
                sectionTitles.add(tableTitles[tenseId-1]);
                sectionTitles.add("Note");
                // The empty string fills the Note page's slot so both lists have two entries. The
                // adapter never reads it, because the last position gets a note fragment.
                contents.add("");
                // Mode 1 tells the note page it belongs to the table screen rather than the lesson
                // screen (mode 0).
                pagerAdapter = new LessonPagerAdapter(fragmentManager,sectionTitles,contents,1,tenseId);
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
