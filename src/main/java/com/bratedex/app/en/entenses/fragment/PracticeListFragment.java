/*
 * Shows the seventeen practice titles in the same list and row layouts as the learn screens. The
 * titles are copied into a list and bound through TenseListAdapter. No item click listener is
 * registered here, unlike PracticeTenseFragment, which holds the same titles and opens a practice
 * screen.
 */
package com.bratedex.app.en.entenses.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bratedex.app.en.entenses.R;
import com.bratedex.app.en.entenses.adapter.TenseListAdapter;

import java.util.ArrayList;

public class PracticeListFragment extends Fragment {

	private String practiceNames[] = { "Tenses Practice 1", "Tenses Practice 2",
			"Tenses Practice 3", "Tenses Practice 4", "Tenses Practice 5",
			"Tenses Practice 6", "Tenses Practice 7", "Tenses Practice 8",
			"Tenses Practice 9", "Tenses Practice 10", "Tenses Practice 11",
			"Tenses Practice 12", "Tenses Practice 13", "Tenses Practice 14",
			"Tenses Practice 15", "Tenses Practice 16", "Tenses Practice 17" };

	ListView listView;

	private ArrayList<String> items;

	public TenseListAdapter adapter;

	public static PracticeListFragment newInstance() {

		return new PracticeListFragment();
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

		// getActivity supplies the adapter's context, which is available here because onCreateView
		// runs while the fragment is attached.
		adapter = new TenseListAdapter(getActivity(),
				R.layout.learntense_itemrow, items);

		listView.setAdapter(adapter);

		return v;
	}

}
