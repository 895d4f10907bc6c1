/*
 * Stores a PDF dictionary as a HashMap from key names to PDFObject values, with typed getters that
 * look a key up through getValueByName and convert the value with ObjectUtil. The numeric getters
 * return 0 when the converted value is null, so an absent key reads as 0 rather than failing.
 */
package com.lanrobex.pdfreader.pdfObjects;

import com.lanrobex.pdfreader.util.ObjectUtil;

import java.util.HashMap;
import java.util.Set;

public class DictionaryObject extends PDFObject {

	/**
	 * A HashMap keeps no insertion order, so getKeys returns keys in no set order; adding an
	 * existing key replaces its value.
	 */
	HashMap<String, PDFObject> dictTable = new HashMap<String, PDFObject>();

	public void addPair(String key, PDFObject obj) {
		dictTable.put(key, obj);
	}

	public boolean containsKey(String key) {
		return this.dictTable.containsKey(key);
	}

	public ArrayObject getARRAYValue(String key) {
		PDFObject object = this.getValueByName(key);
		return ObjectUtil.getArrayObject(object);

	}

	public HashMap<String, PDFObject> getDictMap() {
		return this.dictTable;
	}

	public int getINTValue(String key) {
		PDFObject numberObject = this.getValueByName(key);
		numberObject = ObjectUtil.getNumericObject(numberObject);

		return numberObject == null ? 0 : ((NumericObject) numberObject).getValueAsINT();
	}

	public float getFLOATValue(String key) {
		PDFObject numberObject = this.getValueByName(key);

		numberObject = ObjectUtil.getNumericObject(numberObject);

		return numberObject == null ? 0 : ((NumericObject) numberObject).getValueAsFLOAT();

	}

	/**
	 * Copies the key set into a new array sized to the current entry count; an empty dictionary
	 * gives an empty array.
	 */
	public String[] getKeys() {
		Set<String> keys = dictTable.keySet();
		int n = keys.size();
		String[] key = new String[n];
		return keys.toArray(key);
	}

	public String getSTRINGValue(String key) {
		PDFObject object = this.getValueByName(key);
		return ObjectUtil.getSTRINGValue(object);

	}

	/**
	 * This method returns the PDFObject element corresponding to a key of a
	 * PDFDictionary.
	 * 
	 * @param key the key String
	 * @return a PDFObject object corresponding to the key
	 * */
	public PDFObject getValueByName(String key) {

		// Returns null when the key is absent, and the typed getters pass that null on to
		// ObjectUtil.
		return dictTable.get(key);
	}

	public void setValueofKey(String key, PDFObject newVal) {
		dictTable.put(key, newVal);
	}

}
