/*
 * Small stateless helpers that convert, fill, sum and slice integer lists and char arrays.
 */
package com.lanrobex.office.word.util;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtils {

	public static int[] toIntArray(List<Integer> list) {
		int[] result = new int[list.size()];
		for (int i = 0; i < result.length; i++) {
			// Unboxing throws NullPointerException if the list holds a null.
			result[i] = list.get(i);
		}
		return result;
	}

	public static List<Integer> filledList(int size, int value) {
		List<Integer> result = new ArrayList<Integer>(size);
		for (int i = 0; i < size; i++) {
			result.add(value);
		}
		return result;
	}

	public static int sum(List<Integer> intList) {
		int result = 0;
		for (Integer i : intList) {
			result += i;
		}
		return result;
	}

	public static <T> T first(List<T> objList) {
		// Also returns null when the element itself is null, so a null result does not prove the
		// list is empty.
		return objList.isEmpty() ? null : objList.get(0);
	}

	public static <T> T last(List<T> objList) {
		return objList.isEmpty() ? null : objList.get(objList.size() - 1);
	}

	public static char[] subChars(char[] data, int start, int end) {
		int size = end - start;
		if (size < 0) {
			throw new IllegalArgumentException(start + " > " + end);
		}
		char[] result = new char[size];
		// When end runs past data, copying stops at data's end and the rest stays '\0': length 5,
		// start 3, end 8 copies 2 chars and leaves 3 zeros.
		System.arraycopy(data, start, result, 0, Math.min(data.length - start, size));
		return result;
	}
}
