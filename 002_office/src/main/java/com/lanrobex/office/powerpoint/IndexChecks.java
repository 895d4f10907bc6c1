package com.lanrobex.office.powerpoint;

import com.google.common.base.Preconditions;

/**
 * The argument, state, null and index checks of the model, handed on to Guava's Preconditions.
 */
public final class IndexChecks {

	private IndexChecks() {
	}

	public static void check(boolean expression) {
		Preconditions.checkArgument(expression);
	}

	public static void check(boolean expression, Object message) {
		Preconditions.checkArgument(expression, message);
	}

	/** index must lie in [0, size). */
	public static int check(int index, int size) {
		return Preconditions.checkElementIndex(index, size);
	}

	public static void checkArgument(boolean expression) {
		Preconditions.checkArgument(expression);
	}

	public static void checkArgument(boolean expression, Object message) {
		Preconditions.checkArgument(expression, message);
	}

	public static void checkValue(boolean expression) {
		Preconditions.checkArgument(expression);
	}

	public static void checkState(boolean expression) {
		Preconditions.checkState(expression);
	}

	public static void assertTrue(boolean expression) {
		Preconditions.checkState(expression);
	}

	public static <T> T checkNotNull(T reference) {
		return Preconditions.checkNotNull(reference);
	}

	public static <T> T checkType(T reference) {
		return Preconditions.checkNotNull(reference);
	}

	public static <T> T identity(T reference) {
		return Preconditions.checkNotNull(reference);
	}

	public static int checkElementIndex(int index, int size) {
		return Preconditions.checkElementIndex(index, size);
	}

	public static int checkElementIndex(int index, int size, String desc) {
		return Preconditions.checkElementIndex(index, size, desc);
	}

	public static int checkIndex(int index, int size) {
		return Preconditions.checkElementIndex(index, size);
	}

	public static int checkPositionIndex(int index, int size) {
		return Preconditions.checkPositionIndex(index, size);
	}

	public static int checkPosition(int index, int size) {
		return Preconditions.checkPositionIndex(index, size);
	}

	public static void checkPositionIndexes(int start, int end, int size) {
		Preconditions.checkPositionIndexes(start, end, size);
	}

	public static void checkRange(int start, int end, int size) {
		Preconditions.checkPositionIndexes(start, end, size);
	}
}
