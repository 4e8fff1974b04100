/*
 * Settings screen with three actions and a back button, all routed through onClick by view id.
 * Rating opens this app's store page, trying a market URI first and then the web page. Sharing and
 * feedback build ACTION_SEND intents and show a chooser. tryStartActivity catches
 * ActivityNotFoundException, so a missing handler leaves the screen as it was.
 */
package com.bratedex.app.en.entenses.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratedex.app.en.entenses.R;

public class SettingActivity extends AppCompatActivity  implements View.OnClickListener
{
    LinearLayout rateButton,shareButton,feedbackButton;
    ImageButton backButton;
    TextView versionText;

    /**
     * Reports whether startActivity found a handler; it returns false when
     * ActivityNotFoundException is thrown.
     */
    private boolean tryStartActivity(Intent intent)
    {
        boolean success = false;
        try
        {
            startActivity(intent);
            success = true;
        } catch (ActivityNotFoundException e)
        {
            success = false;
        }

        return success;
    }
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case  R.id.btn5starrate: {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                             // The package name comes from the app_package string
                                             // resource, so the rate and share links follow that
                                             // resource. The market URI is tried first, and the
                                             // https page is used if no store app handles it.
                                             intent.setData(Uri.parse("market://details?id=" + getString(R.string.app_package)));
                                             if (!tryStartActivity(intent))
                                             {
                                                 intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.app_package)));
                                                 if (!tryStartActivity(intent))
                                                 {
                                                 }
                                             }
                                    }
                                break;
            case R.id.btnShare:
                            {
                                    // Shares a plain-text message with the store link in
                                    // EXTRA_TEXT, plus a subject for apps that use one.
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.setType("text/plain");
                                    String subject = "Good application about English Tense";
                                    String bodyText = "\nLet me recommend you this application to study English\n\n"
                                            + "https://play.google.com/store/apps/details?id=" + getString(R.string.app_package)+"\n\n";
                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT , subject);
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
                                    tryStartActivity(Intent.createChooser(sendIntent, "choose one"));
                             }
                                break;
            case R.id.btnFeedback:
            {
                        // Feedback is sent as ACTION_SEND with the dev_email resource as
                        // recipient, and the chooser offers every app that accepts the
                        // "text/email" type.
                        Intent emailIntent = new Intent( Intent.ACTION_SEND);
                        emailIntent.setType("text/email");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {getString(R.string.dev_email)});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[EnglishTense]Feedback");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Orchid Studio, Below are my feedback: " );
                        tryStartActivity(Intent.createChooser(emailIntent, "Feedback:" ));
            }
                        break;
            case R.id.btnReturn :
                            finish();
                            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        versionText = (TextView) findViewById(R.id.versionname);

        versionText.setText("Version 1.0.3");
        rateButton = (LinearLayout) findViewById(R.id.btn5starrate);
        shareButton = (LinearLayout) findViewById(R.id.btnShare);
        feedbackButton = (LinearLayout) findViewById(R.id.btnFeedback);


        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Setting");
        backButton = (ImageButton) findViewById(R.id.btnReturn);
        backButton.setOnClickListener(this);

        // The three rows are LinearLayouts; registering this activity as their click listener
        // makes them act as buttons, and onClick tells them apart by id.
        rateButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);

    }


}
