package com.lanrobex.office.excel.xlsx.reader;

/**
 * Holds one key and value pair. The pair counts as complete only once both are set.
 */
public class StringPair {

	/**
	 * @brief Remember the key of the string pair
	 */
	String key = null;

	/**
	 * @brief Remember the value of the string pair
	 */
	String value = null;

	/**
	 * @brief Set the key of the key/value pair
	 * @param newKey The new key, or null to clear it
	 */
	public void setKey(String newKey) {
		key = null;
		if (newKey != null) {
			// The key is stored as a new String instance, so the pair never shares the caller's
			// object.
			key = new String(newKey);
		}
	}

	/**
	 * @brief Set the value of the key/value pair
	 * @param newValue The new value, or null to clear it
	 */
	public void setValue(String newValue) {
		value = null;
		if (newValue != null) {
			value = new String(newValue);
		}
	}

	/**
	 * @brief Perform a comparison between two string pairs
	 *
	 * The method may be used either in sorting algorithms or to identify the
	 * desired entry in a sorted list of string pairs.
	 *
	 * @param other The string pair being compared
	 * @return A negative, zero or positive value as this key is less than,
	 *         equal to or greater than the other key
	 */
	public int compareKeys(StringPair other) {
		// Both keys must be non-null, because a null key on either side makes String.compareTo
		// throw NullPointerException.
		return key.compareTo(other.key);
	}
	
	/**
	 * @brief Clear both the key and the value
	 */
	public void clear() {
		key = null;
		value = null;
	}

	/**
	 * @brief Boolean check for the completely-defined state
	 *
	 * Both the key and the value must be defined for the instance to be
	 * considered complete.
	 *
	 * @return True if the instance is completely defined, false otherwise
	 */
	public boolean isComplete() {
		return (key != null && value != null);
	}
}
