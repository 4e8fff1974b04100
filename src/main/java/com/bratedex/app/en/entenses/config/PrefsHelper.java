/*
 * Reads and writes int and boolean values in one private preferences file named ENGLISH_TENSE. The
 * getters return the supplied default when the key is absent.
 */
package com.bratedex.app.en.entenses.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every method is synchronized on the class, so calls from different threads run one at a time.
 */
public class PrefsHelper {
	public synchronized static void putInt(Context context, String key,
			int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences("ENGLISH_TENSE", 0).edit();
		editor.putInt(key, value);
		// commit writes synchronously, so the value is stored before the method returns.
		editor.commit();
	}

	public synchronized static boolean getBoolean(Context context, String key,
			boolean value) {
		return context.getSharedPreferences("ENGLISH_TENSE", 0).getBoolean(key,
				value);
	}

	public synchronized static int getInt(Context context, String key,
			int value) {
		return context.getSharedPreferences("ENGLISH_TENSE", 0).getInt(key,
				value);
	}

	public synchronized static void putBoolean(Context context, String key,
			boolean value) {
		SharedPreferences.Editor editor = context.getSharedPreferences("ENGLISH_TENSE", 0).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
