/*
 * Shows one tense lesson as a set of tabbed pages. onCreate reads the chosen index from the
 * intent, sets the header, loads a banner ad and updates a visit counter in preferences. It then
 * posts a task to the main-thread handler that reads the lesson's section blobs from the
 * Learn_Tenses row and picks the matching section-title array. It hands both lists, each with an
 * extra trailing "Note" entry, to a LessonPagerAdapter. The contents and sectionTitles lists pair
 * by position, and onClick relies on the adapter that the posted task installs.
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

public class ShowLearnTenseActivity extends AppCompatActivity implements  View.OnClickListener{
    FragmentManager fragmentManager;
    LessonPagerAdapter pagerAdapter;
    ViewPager viewPager;
    ArrayList<String> sectionTitles;
    ArrayList<String> contents;
    TabLayout tabLayout ;

    Handler handler;
    int tenseId;
    private ProgressBar progressBar;
    ImageButton returnButton,editNoteButton;
    TextView titleView;
    AdView adView;
    /**
     * Each array lists the tab titles of one lesson, in the same order as that lesson's content
     * blobs in its database row, so title k labels the k-th blob.
     */
    String []introSections={"Introduction"};
    String[] simplePresentSections={"Introduction","Simple Present Forms","Different Usages"};
    String[] presentContinuousSections={"Introduction","Different Usages"};
    String[] presentPerfectSections={"Introduction","Different Usages"};
    String[] presentPerfectContinuousSections={"Introduction","Different Usages"};
    String[] simplePastSections={"Introduction","Simple Past Forms","Different Usages"};
    String[] pastContinuousSections={"Introduction","Different Usages"};
    String[] pastPerfectSections={"Introduction","Different Usages"};
    String[] pastPerfectContinuousSections={"Introduction","Different Usages"};
    String[] simpleFutureSections={"Introduction","Simple Future Forms","Different Usages"};
    String[] futureContinuousSections={"Introduction","Future Continuous Forms","Different Usages"};
    String[] futurePerfectSections={"Introduction","Future Perfect Forms","Different Usages"};
    String[] futurePerfectContinuousSections={"Introduction","Future Perfect Continuous Forms","Different Usages"};
    /**
     * The last lesson uses topic headings rather than tense sections, but it is read the same way
     * as the others.
     */
    String[] summarySections={"SIMPLE PRESENT and SIMPLE PAST","PRESENT and PAST CONTINUOUS","PRESENT PERFECT, PAST PERFECT and FUTURE PERFECT","FUTURE TENSES","PRESENT or FUTURE MODALS","PAST MODALS"};
    /**
     * Indexed directly by the TENSE_ID extra (0 to 13); the same order is repeated by the table
     * list built in the posted task.
     */
    String[] tenseNames = {"Introduction","Simple Present","Present Continuous","Present Perfect","Present Perfect Continuous","Simple Past","Past Continuous","Past Perfect","Past Perfect Continuous","Simple Future","Future Continuous","Future Perfect","Future Perfect Continuous","Active Passive Tense Chart"};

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
        setContentView(R.layout.activity_show_learn_layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.VISIBLE);
        handler = new Handler();
        adView = (AdView)findViewById(R.id.adView);
        // The test device id comes from a string resource, so requests from that device are marked
        // as test requests.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.TestDID)).build();
        adView.loadAd(adRequest);
        // The banner is only made visible once an ad has loaded; until then it keeps the
        // visibility given in the layout.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
        // visit counter: after five visits it is reset once the ad helper succeeds
        int num = PrefsHelper.getInt(this, "CNT_CLICK",1);
        // At 5 the counter is reset to 1, but that is stored only if AdHelper.showIfLoaded()
        // returns true. Otherwise 5 stays saved and the next visit tries again. Example: stored 4
        // becomes 5 and is saved; on the next visit 5 triggers the attempt.
        if(num>=5){
            num=1;
            if(AdHelper.showIfLoaded())
            PrefsHelper.putInt(this, "CNT_CLICK",num);
        }else
        {
            num++;
            PrefsHelper.putInt(this, "CNT_CLICK",num);
        }
        editNoteButton = (ImageButton)findViewById(R.id.btnEditNote);
        editNoteButton.setOnClickListener(this);
        returnButton = (ImageButton)findViewById(R.id.btnReturn);
        returnButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.txtTitle);
        // getExtras() must be non-null; a missing TENSE_ID key yields 0, which is the Introduction
        // lesson.
        tenseId = getIntent().getExtras().getInt("TENSE_ID");
        titleView.setText(tenseNames[tenseId]);
        // Converts the 0-based screen index into the 1-based row _ID, so index 0 reads _ID 1.
        // table.get(tenseId-1) below undoes the shift.
        tenseId = tenseId+1;
        sectionTitles = new ArrayList<>();
        contents = new ArrayList<>();
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        fragmentManager = getSupportFragmentManager();
        // Posting defers the database read until after onCreate returns, so the progress bar set
        // visible above can be drawn first. The task still runs on the main thread, because the
        // Handler was created there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase mydatabase = SQLiteDatabase.openDatabase(DataPaths.databasePath, null, SQLiteDatabase.OPEN_READONLY);
                Cursor mCursor = mydatabase.rawQuery("SELECT *  FROM  Learn_Tenses where _ID = "+tenseId,null);
                if(mCursor !=null){
                    System.out.print("mCursor.getCount() = " + mCursor.getCount());
                    mCursor.moveToFirst();
                    // Column 1 holds the number of sections and the blobs start at column 2. For
                    // example, a count of 3 reads columns 2, 3 and 4.
                    int sectionCount = mCursor.getInt(1);
                    for (int i=0;i<sectionCount;i++){
                        // Each blob is passed through MainActivity.run and the resulting bytes
                        // become a String in the platform default charset.
                        contents.add(new String(MainActivity.run(mCursor.getBlob(i+2))));
                    }
                    mCursor.close();
                    mydatabase.close();
                    // The placeholder gives contents an entry at the Note page's position, so both
                    // lists end up the same length.
                    contents.add(" ");
                }
                ArrayList<String[]> table =  new ArrayList<>();
                table.add(introSections);
                table.add(simplePresentSections);
                table.add(presentContinuousSections);
                table.add(presentPerfectSections);
                table.add(presentPerfectContinuousSections);
                table.add(simplePastSections);
                table.add(pastContinuousSections);
                table.add(pastPerfectSections);
                table.add(pastPerfectContinuousSections);
                table.add(simpleFutureSections);
                table.add(futureContinuousSections);
                table.add(futurePerfectSections);
                table.add(futurePerfectContinuousSections);
                table.add(summarySections);
                // Back to the 0-based index. For example, TENSE_ID 13 becomes tenseId 14, and 14-1
                // selects summarySections.
                String[] sects = table.get(tenseId-1);
                for (String sect : sects){
                    sectionTitles.add(sect);
                }
                // Note must be the last title, because LessonPagerAdapter builds a note page for
                // the last position.
                sectionTitles.add("Note");
                // Mode 0 marks the lesson screen (the table screen passes 1). Both the mode and
                // the 1-based tenseId go on to the note page.
                pagerAdapter = new LessonPagerAdapter(fragmentManager,sectionTitles,contents,0,tenseId);
                viewPager.setAdapter(pagerAdapter);
                // Tabs are created from the adapter's getPageTitle, one per entry in
                // sectionTitles.
                tabLayout.setupWithViewPager(viewPager);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
