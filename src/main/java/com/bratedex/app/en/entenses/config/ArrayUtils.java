/*
 * Tests whether a non-empty int array holds only zeros; an empty array yields false.
 */
package com.bratedex.app.en.entenses.config;

public class ArrayUtils {
	public static boolean isAllZero(int[] array) {
		if(array.length < 1) return false;
		for(int i : array) {
			if(i != 0) return false;
		}
		return true;
	}
}
