/*
 * Builds fixed file locations under the external storage root for the data directory, the database
 * file and the local tense data.
 */
package com.bratedex.app.en.entenses.config;

import android.os.Environment;

public class DataPaths {
	public static final String storageRoot = Environment.getExternalStorageDirectory().toString();
	public static final String dataDir = storageRoot + "/.TitanGroup/Titan/english/entense/data/";
	public static final String databasePath = storageRoot + "/.TitanGroup/Titan/english/entense/data/tense.db";
	
	/**
	 * Same directory as dataDir; tenseLocalPath is built from this one.
	 */
	public static final String dataDirPath = storageRoot + "/.TitanGroup/Titan/english/entense/data/";
	public static final String tenseLocalPath = dataDirPath + "TenseLocal";
}
