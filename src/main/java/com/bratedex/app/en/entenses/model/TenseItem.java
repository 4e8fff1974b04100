/*
 * Holds a tense's title and id plus a list of examples that starts empty.
 */
package com.bratedex.app.en.entenses.model;

import java.util.ArrayList;

public class TenseItem {
	String title;
	int id;
	ArrayList<String> examples;
	
	public TenseItem(String title, int id) {
		super();
		this.title = title;
		this.id = id;
		this.examples = new ArrayList<String>();
	}
	
	public String getTitle() {
		return title;
	}
	
	public int getId() {
		return id;
	}
	
	/**
	 * Returns the field's list itself, so callers add examples through it.
	 */
	public ArrayList<String> getExamples() {
		return examples;
	}
}
