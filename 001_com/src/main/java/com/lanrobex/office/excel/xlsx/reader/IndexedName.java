package com.lanrobex.office.excel.xlsx.reader;

/**
 * @brief Relation between a numeric index and a string name
 *
 * The IndexedName class bears:
 *
 * 1- An integer value bearing a given meaning.
 * 2- A string defining another meaning for the integer value.
 *
 */
public class IndexedName {

	/**
	 * @brief The integer value defining what the string represents
	 */
	public int index;

	/**
	 * @brief The string defining what the integer value represents
	 */
	public String name;

	/**
	 * @brief Class constructor
	 *
	 * The constructor stores the index. No name is assigned by default.
	 *
	 * @param value The index
	 */
	public IndexedName(int value) {
		// name stays null until setName is called, so readers of name must handle null.
		index = value;
		name = null;
	}

	/**
	 * @brief Set the name denoted by the index
	 * @param newName The new name
	 */
	public void setName(String newName) {
		name = newName;
	}

}
