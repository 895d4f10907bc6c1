package com.lanrobex.office.excel.xlsx.reader;

/**
 * @brief An attribute less XML element name.
 *
 * The ElementTag class only binds the name of a tag with no attribute to one
 * of its instances.
 */
public class ElementTag {

	/**
	 * @brief The name of the XML element with no attribute
	 */
	public String tagName = null;

	/**
	* @brief Create a tag with no name
	*/
	public ElementTag() {}

	/**
	* @brief Create a tag with the given name
	* @param value The tag name, may be null
	*/
	public ElementTag(String value) {
		if (value != null) {
			tagName = new String(value);
		}
	}

	/**
	* @brief Compare the current tag to a given value
	*
	* @param value The searched string
	* @return true if values allign, false otherwise
	*/
	public boolean matches(String value) {
		// tagName must be non-null. A tag built with the no-argument constructor, or given a null
		// name, throws NullPointerException here.
		return (tagName.compareTo(value) == 0);
	}

	/**
	 * @brief Change the name of the current tag
	 * @param newValue The new value for the string element
	 */
	public void setTagName(String newValue) {
		tagName = null;
		if (newValue != null) {
			tagName = new String(newValue);
		}
	}
}
