/*
 * Shows a fixed list of tense topics and opens a detail screen for the one tapped. onCreateView
 * copies the names into a list, binds that list through TenseListAdapter to the ListView, and
 * registers the fragment itself as the click listener. onItemClick then passes the tapped row's
 * index as TENSE_ID to ShowLearnTenseActivity.
 */
package com.bratedex.app.en.entenses.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bratedex.app.en.entenses.Activity.ShowLearnTenseActivity;
import com.bratedex.app.en.entenses.R;
import com.bratedex.app.en.entenses.adapter.TenseListAdapter;

import java.util.ArrayList;

public class LearnTenseFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * The row order is the contract with the detail screen. Index 0 is the introduction and index
	 * 13 is the chart, so inserting or reordering a name shifts the TENSE_ID of every entry after
	 * it.
	 */
	private String tenseNames[] = { "An Introduction", "Simple Present",
			"Present Continuous", "Present Perfect", "Present Perfect Continuous",
			"Simple Past", "Past Continuous","Past Perfect",
			"Past Perfect Continuous","Simple Future", "Future Continuous",
			"Future Perfect", "Future Perfect Continuous", "Active Passive Tense Chart"};

	ListView listView;

	private ArrayList<String> items;

	public TenseListAdapter adapter;

	public static LearnTenseFragment newInstance() {

		return new LearnTenseFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		items = new ArrayList<String>();

		for (int i = 0; i < tenseNames.length; i++) {
			items.add(tenseNames[i]);
		}

		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_learntense_layout, container,
				false);

		listView = (ListView) v.findViewById(R.id.list);

		adapter = new TenseListAdapter(getActivity(), R.layout.learntense_itemrow, items);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);

		return v;
	}

	/**
	 * position is the zero-based row index, so tapping "Simple Past" sends 5.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// pass the tense position to the detail activity

		Intent intent = new Intent(getActivity(),
				ShowLearnTenseActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("TENSE_ID", position);
		intent.putExtras(bundle);
		startActivity(intent);

	}

}
