/*
 * Holds the data for one row of the other-apps list. The constructor sets all four values and the
 * getters only read them, but the fields are package-private, so other code in this package can
 * still change them.
 */
package com.bratedex.app.en.entenses.model;

/**
 * One row of the other-apps list: the app's name, description, package and logo.
 */
public class AppAdItem {
	String name;
	String description;
	String packageName;
	int logoResId;

	public AppAdItem(String name, String description, String packageName, int logoResId) {
		super();
		this.name = name;
		this.description = description;
		this.packageName = packageName;
		this.logoResId = logoResId;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getLogoResId() {
		return logoResId;
	}
}
