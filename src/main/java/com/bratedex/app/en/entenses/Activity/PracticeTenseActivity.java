/*
 * Runs one multiple-choice tense exercise, chosen by the TENSE_ID extra. onCreate counts openings
 * in preferences to pace interstitial ads, reads one Tense_Practice row, turns its blob into text
 * with MainActivity.run and parses that JSON into a list of TenseItem questions. showQuestion
 * renders the question at currentQuestionIndex as radio buttons and chooses which of three button
 * bars to show. onClick moves the index, and checkAnswer colours the choice against the stored
 * answer, so questions and currentQuestionIndex are the state every handler reads.
 */
package com.bratedex.app.en.entenses.Activity;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bratedex.app.en.entenses.R;
import com.bratedex.app.en.entenses.config.AdHelper;
import com.bratedex.app.en.entenses.config.DataPaths;
import com.bratedex.app.en.entenses.config.PrefsHelper;
import com.bratedex.app.en.entenses.model.TenseItem;

import java.util.ArrayList;

public class PracticeTenseActivity extends AppCompatActivity  implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
    ImageButton backButton;
    TextView topicText;
    TextView questionText;
    RadioGroup rgroup;
    ArrayList<TenseItem> questions = null;
    int currentQuestionIndex = 0;
    LinearLayout grp0,grp1,grp2;
    Button ansBtn0,nextBtn0;
    Button  previousBtn1 ,ansBtn1, nextBtn1;
    Button  previousBtn2 ,ansBtn2 ;
    AdView adView;
    ImageButton editNoteButton;
    TextView titleText ;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_tense);

        // CNT_CLICK starts at 1 and grows by one per opening, so the first four openings raise it
        // from 1 to 5 and the fifth tries the interstitial. It resets to 1 only when showIfLoaded
        // reports the ad shown, so every later opening retries until one appears.
        int  clickCount= PrefsHelper.getInt(this ,"CNT_CLICK",1);
        if( clickCount >= 5 )
        {          if( AdHelper.showIfLoaded() )
                    PrefsHelper.putInt(this,"CNT_CLICK" , 1);
        }
        else
        {
            clickCount += 1 ;
            PrefsHelper.putInt(this,"CNT_CLICK" , clickCount);
        }
        editNoteButton = (ImageButton) findViewById(R.id.btnEditNote);
        editNoteButton.setVisibility(View.GONE);

        titleText = (TextView) findViewById(R.id.txtTitle);
        titleText.setOnClickListener(this);
        adView =(AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.TestDID)).build();
        adView.loadAd(adRequest);
       adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
               adView.setVisibility(View.VISIBLE);
            }
        });
        grp0 = (LinearLayout) findViewById(R.id.control_btn0);
        grp1 = (LinearLayout) findViewById(R.id.control_btn1);
        grp2 = (LinearLayout) findViewById(R.id.control_btn2);

        grp0.setVisibility(View.GONE);
        grp1.setVisibility(View.GONE);
        grp2.setVisibility(View.GONE);

        ansBtn0 = (Button) findViewById(R.id.btn_grp0_answer);
        nextBtn0 = (Button) findViewById(R.id.btn_grp0_next);

        previousBtn1 = (Button) findViewById(R.id.btn_grp1_previous);
        ansBtn1 = (Button) findViewById(R.id.btn_grp1_answer);
        nextBtn1 = (Button) findViewById(R.id.btn_grp1_next);

        previousBtn2 = (Button) findViewById(R.id.btn_grp2_previous);
        ansBtn2 = (Button) findViewById(R.id.btn_grp2_answer);

        ansBtn0.setOnClickListener(this);
        nextBtn0.setOnClickListener(this);

        previousBtn1.setOnClickListener(this);
        ansBtn1.setOnClickListener(this);
        nextBtn1.setOnClickListener(this);

        previousBtn2.setOnClickListener(this);
        ansBtn2.setOnClickListener(this);

        backButton = (ImageButton) findViewById(R.id.btnReturn);
        backButton.setOnClickListener(this);

        topicText = (TextView) findViewById(R.id.topic);
        questionText = (TextView) findViewById(R.id.question);
        rgroup = (RadioGroup) findViewById(R.id.RadioGroup01);
        rgroup.setOnCheckedChangeListener(this);
        questions = new ArrayList<TenseItem>();
        // TENSE_ID is zero-based, and adding 1 gives both the row _ID and the number in the title;
        // for example, TENSE_ID 0 reads _ID 1 and shows "Tense Practice 1".
        int practiceId = getIntent().getExtras().getInt("TENSE_ID");
        practiceId+=1;
        titleText.setText("Tense Practice "+ practiceId );
        SQLiteDatabase data = SQLiteDatabase.openDatabase(DataPaths.databasePath, null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = data.rawQuery("SELECT *  FROM  Tense_Practice where _ID = "+practiceId, null);
        if (c != null ) {
                 c.moveToFirst();
                 // Column 1 of the first row holds a blob; the bytes returned by MainActivity.run
                 // become text using the platform default charset.
                 String data_string = new String(MainActivity.run(c.getBlob(1)));
                //set up Topic
            data_string = "{\"titan\":"+data_string+"}";
            try
            {
                JSONObject root = (JSONObject) JSONValue.parse(data_string);
                JSONObject rootObj = (JSONObject) ((JSONArray) root.get("titan")).get(0);
                String mainHeader = (String) rootObj.get("Mainhd");

                JSONArray questionsJSON = (JSONArray) rootObj.get("Sub");
                topicText.setText(mainHeader);
                // Each entry of Sub becomes one question: quetn is the text, Answr is a number
                // read with Integer.parseInt, and optns lists keys of the same object whose values
                // become the options in that order. For example, "o1,o2" adds the values under o1
                // and o2.
                for(int questionIndex = 0 ; questionIndex < questionsJSON.size();questionIndex++)
                {
                    JSONObject questionAsJSONObject = (JSONObject) questionsJSON.get(questionIndex);
                    String question = (String) questionAsJSONObject.get("quetn");
                    String answer   = (String) questionAsJSONObject.get("Answr");
                    String optionIDs = (String) questionAsJSONObject.get("optns");

                    TenseItem questionItem = new TenseItem(question, Integer.parseInt(answer));
                    String [] optionIDList = optionIDs.split(",");
                    //get the options
                    for(int  index = 0 ; index < optionIDList.length ; index++)
                        questionItem.getExamples().add(  (String) questionAsJSONObject.get(optionIDList[index])  );
                    questions.add(questionItem);
                }
            }
            catch (Exception e)
            {

                        // A parse or cast failure is only printed, and questions keeps whatever
                        // was added before the failure.
                        e.printStackTrace();
            }
            c.close();
            data.close();
        }
        currentQuestionIndex = 0;
        showQuestion(questions.get(currentQuestionIndex), currentQuestionIndex);
    }
    /**
     * Index 0 shows grp0 (answer, next), the last index shows grp2 (previous, answer), and any
     * other index shows grp1 (all three). With one question, index 0 matches the first case, so
     * grp0 is shown.
     */
    void showQuestion(TenseItem questionItem , int questionIndex)
    {
        if( questionIndex == 0)
        {
            grp0.setVisibility(View.VISIBLE);
            grp1.setVisibility(View.GONE);
            grp2.setVisibility(View.GONE);

        }
        else
        {
            if( questionIndex == questions.size()-1)
            {
                grp0.setVisibility(View.GONE);
                grp1.setVisibility(View.GONE);
                grp2.setVisibility(View.VISIBLE);
            }
            else
            {
                grp0.setVisibility(View.GONE);
                grp1.setVisibility(View.VISIBLE);
                grp2.setVisibility(View.GONE);
            }
        }
        // Old buttons are removed first so that ids 0..n-1 are unique within the group. The old
        // choice is cleared first, with the listener off so that clearing grades nothing.
        rgroup.setOnCheckedChangeListener(null);
        rgroup.clearCheck();
        rgroup.setOnCheckedChangeListener(this);
        rgroup.removeAllViews();
        questionText.setText(  (questionIndex+1)  +". "+questionItem.getTitle());
        rgroup.setOrientation(RadioGroup.VERTICAL);
        for(int index = 0 ; index < questionItem.getExamples().size() ; index++)
        {
            RadioButton radioButton = new RadioButton(this);
            // Each button's id equals its option position, so getCheckedRadioButtonId and
            // getChildAt use the same 0-based numbering.
            radioButton.setId(index);
            radioButton.setTextSize(16);
            radioButton.setText(questionItem.getExamples().get(index));
            rgroup.addView(radioButton,index);
        }
    }
    /**
     * Answr is 1-based, so answerIndex is one less. A checked id below zero, which is -1 when
     * nothing is checked, asks for a selection. A wrong choice turns the correct option green and
     * the chosen one red; for example, with answer 2 and choice 0, button 1 turns green and button
     * 0 red. A right choice turns only itself green.
     */
    void checkAnswer()
    {
        TenseItem questionItem  = questions.get(currentQuestionIndex);
        int answerIndex = questionItem.getId()-1;

        int idSelected = rgroup.getCheckedRadioButtonId();
        //check  answer
        if( idSelected < 0 )
        {
            Toast.makeText(this ,"Please select the answer" ,Toast.LENGTH_SHORT).show();
        }
        else
        {
            if(idSelected != answerIndex)
            {
                RadioButton selectedButton = (RadioButton)rgroup.getChildAt(answerIndex);
                selectedButton.setTextColor(Color.GREEN);
                selectedButton = (RadioButton)rgroup.getChildAt(idSelected);
                selectedButton.setTextColor(Color.RED);
            }
            else
            {
                RadioButton selectedButton = (RadioButton)rgroup.getChildAt(idSelected);
                selectedButton.setTextColor(Color.GREEN);
            }
        }
    }
    @Override
 public void onClick(View v)
 {
     switch (v.getId())
     {
         case R.id.btn_grp0_answer : checkAnswer();  break ;
         case R.id.btn_grp0_next :
         {
             // Next advances only while a later question exists, which keeps the index inside the
             // list.
             if(currentQuestionIndex< questions.size()-1)
             {
                 currentQuestionIndex+=1;
                 showQuestion(questions.get(currentQuestionIndex), currentQuestionIndex);
             }
         }
         break;
         case R.id.btn_grp1_previous:{
             if(currentQuestionIndex< questions.size()-1)
             {
                 currentQuestionIndex-=1;
                 showQuestion(questions.get(currentQuestionIndex), currentQuestionIndex);

             }
         }break ;
         case R.id.btn_grp1_answer : checkAnswer();  break ;
         case R.id.btn_grp1_next:{
             if(currentQuestionIndex< questions.size()-1)
             {
                 currentQuestionIndex+=1;
                 showQuestion(questions.get(currentQuestionIndex), currentQuestionIndex);
             }
         }break ;
         case R.id.btn_grp2_previous:{
             if(currentQuestionIndex<= questions.size()-1)
             {
                 currentQuestionIndex-=1;
                 showQuestion(questions.get(currentQuestionIndex), currentQuestionIndex);
             }
         }break ;
         case R.id.btn_grp2_answer : checkAnswer();  break ;
         // Both the back button and the title text act like the system Back key.
         case R.id.btnReturn : onBackPressed();  break ;
         case R.id.txtTitle : onBackPressed(); break;
     }
 }
   /**
    * Grading happens as soon as a choice is checked, so the answer buttons only repeat the check,
    * or ask for a selection when nothing is checked.
    */
   @Override
   public void onCheckedChanged(RadioGroup radioGroup, int i)
   {
       checkAnswer();
   }
    @Override
    protected void onDestroy()
    {
        // The banner AdView follows the activity lifecycle: it is paused in onPause, resumed in
        // onResume and destroyed here.
        super.onDestroy();
        adView.destroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        adView.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        adView.resume();
    }
}
