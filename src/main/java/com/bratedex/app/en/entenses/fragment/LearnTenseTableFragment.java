/*
 * Lists twelve tenses and opens a table view of the one tapped, reusing the list and row layouts
 * of the learn screen. The names are copied into a list for TenseListAdapter, and the tapped row's
 * index is passed as TENSE_ID to ShowLearnTenseInTableActivity.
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

import com.bratedex.app.en.entenses.Activity.ShowLearnTenseInTableActivity;
import com.bratedex.app.en.entenses.R;
import com.bratedex.app.en.entenses.adapter.TenseListAdapter;

import java.util.ArrayList;

public class LearnTenseTableFragment extends Fragment implements AdapterView.OnItemClickListener  {

	/**
	 * There is no introduction entry here, so the indices are one lower than in
	 * LearnTenseFragment: "Past simple" is 4 here, while "Simple Past" is 5 there.
	 */
	private String tenseNames[] = { "Present simple",
			"Present continuous", "Present perfect tense", "Present perfect continuous tense",
			"Past simple", "Past continuous","Past perfect tense", "Past perfect continuous tense",
			"Future simple tense", "Future simple continuous  tense",
			"Future perfect simple tense", "Future perfect continuous tense" };

	ListView listView;

	private ArrayList<String> items;

	public TenseListAdapter adapter;

	public static LearnTenseTableFragment newInstance() {

		return new LearnTenseTableFragment();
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

		// Without this call the rows still display, but taps reach no handler.
		listView.setOnItemClickListener(this);

		return v;
	}

	/**
	 * The int extra is the row index, from 0 to 11.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(getActivity(),
				ShowLearnTenseInTableActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("TENSE_ID", position);
		intent.putExtras(bundle);
		startActivity(intent);

	}

}
