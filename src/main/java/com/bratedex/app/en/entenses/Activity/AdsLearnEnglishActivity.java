/*
 * Shows a fixed list of four companion learning apps and, on a tap, opens the chosen app or its
 * store page. onCreate builds AppAdItem entries from string and drawable resources and hands them
 * to AppAdAdapter for the ListView. The item listener passes the tapped item's package name to
 * openApp. openApp tries the installed app's launch intent first, then a market URI, then a web
 * store URI, using tryStartActivity so that a missing handler does not crash the activity.
 */
package com.bratedex.app.en.entenses.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bratedex.app.en.entenses.R;
import com.bratedex.app.en.entenses.adapter.AppAdAdapter;
import com.bratedex.app.en.entenses.model.AppAdItem;

import java.util.ArrayList;

public class AdsLearnEnglishActivity extends AppCompatActivity  implements View.OnClickListener
{
    ListView appList;
    ArrayList<AppAdItem> apps;
    AppAdAdapter adapter;
    ImageButton backButton;
    /**
     * Returns true when startActivity succeeded and false when no activity can handle the intent,
     * which lets callers chain one fallback after another.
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
    void openApp(String packageName)
    {
        PackageManager pm = getPackageManager();
        try
        {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity. That null is turned into NameNotFoundException so both cases
            // share the store fallback in the catch block.
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            if (launchIntent == null)
            {
                throw new PackageManager.NameNotFoundException();
            }
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(launchIntent);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            System.out.println("Notfound"+packageName);
            // The fallback order is a market URI first, which a store app handles when one is
            // present, then the https store page, which a browser can open.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            if (!tryStartActivity(intent))
            {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                if (!tryStartActivity(intent))
                {
                }
            }
        }
    }
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btnReturn :
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_learn_english);

        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Learn English");
        backButton = (ImageButton) findViewById(R.id.btnReturn);
        backButton.setOnClickListener(this);

        appList = (ListView) findViewById(R.id.listApps);
        apps = new ArrayList<AppAdItem>();

        apps.add(new AppAdItem(getString(R.string.EnglishGrammar),getString(R.string.EnglishGrammarDes), getString(R.string.EnglishGrammarPkg), R.drawable.iconenglishgrammar));
        apps.add(new AppAdItem(getString(R.string.EnglishWords),getString(R.string.EnglishWordsDes), getString(R.string.EnglishWordsPkg), R.drawable.iconenglishword));
        apps.add(new AppAdItem(getString(R.string.EnglishPhrases),getString(R.string.EnglishPhrasesDes), getString(R.string.EnglishPhrasesPkg), R.drawable.iconenglishphrase));
        apps.add(new AppAdItem(getString(R.string.EnglishCollocation),getString(R.string.EnglishCollocationDes), getString(R.string.EnglishCollocationPkg), R.drawable.iconenglishcollocation));
        adapter = new AppAdAdapter(this, R.layout.layout_ads_application, apps);
        appList.setAdapter(adapter);

        appList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The position i indexes apps directly because the adapter was built from the same
                // list in the same order.
                openApp(apps.get(i).getPackageName());
            }
        });
    }


}
