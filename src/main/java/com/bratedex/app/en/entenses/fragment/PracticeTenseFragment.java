/*
 * Lists seventeen practice sets and opens PracticeTenseActivity for the one tapped. onCreateView
 * binds the titles through TenseListAdapter and registers the fragment as the click listener.
 * onItemClick sends the row index under TENSE_ID, the same key the tense screens use.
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

import com.bratedex.app.en.entenses.Activity.PracticeTenseActivity;
import com.bratedex.app.en.entenses.R;
import com.bratedex.app.en.entenses.adapter.TenseListAdapter;

import java.util.ArrayList;

public class PracticeTenseFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	/**
	 * The practice screen receives the zero-based row index, so "Tenses Practice 1" sends 0 and
	 * "Tenses Practice 17" sends 16.
	 */
	private String practiceNames[] = { "Tenses Practice 1", "Tenses Practice 2",
			"Tenses Practice 3", "Tenses Practice 4", "Tenses Practice 5",
			"Tenses Practice 6", "Tenses Practice 7", "Tenses Practice 8",
			"Tenses Practice 9", "Tenses Practice 10", "Tenses Practice 11",
			"Tenses Practice 12", "Tenses Practice 13", "Tenses Practice 14",
			"Tenses Practice 15", "Tenses Practice 16", "Tenses Practice 17" };

	ListView listView;

	private ArrayList<String> items;

	public TenseListAdapter adapter;

	public static PracticeTenseFragment newInstance() {

		return new PracticeTenseFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		items = new ArrayList<String>();

		for (int i = 0; i < practiceNames.length; i++) {
			items.add(practiceNames[i]);
		}

		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_learntense_layout, container,
				false);

		listView = (ListView) v.findViewById(R.id.list);

		adapter = new TenseListAdapter(getActivity(),
				R.layout.learntense_itemrow, items);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);

		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Each tap starts a new activity, with the index carried in a Bundle added through
		// putExtras.
		Intent intent = new Intent(getActivity(), PracticeTenseActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("TENSE_ID", position);
		intent.putExtras(bundle);
		startActivity(intent);

	}

}
