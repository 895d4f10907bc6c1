package com.lanrobex.pdfreader.pdfObjects;

import com.lanrobex.pdfreader.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class ArrayObject extends PDFObject {
	List<PDFObject> objectList = new ArrayList<PDFObject>();

	public void addElement(PDFObject element) {
			objectList.add(element);
	}

	public ArrayObject() {

	}

	/**
	 * This method removes the last element in an array. (It is equivalent to
	 * pop operation in a stack).
	 * */
	public PDFObject popLastElement() {
		int size = objectList.size();
		// The array must not be empty. Otherwise size - 1 is -1 and get throws.
		PDFObject last = objectList.get(size - 1);

		objectList.remove(size - 1);
		return last;
	}

	/**
	 * This method returns the List of the object; each element in the List
	 * is in the order of arrival.
	 * 
	 * @return List backing this array
	 * */
	public List<PDFObject> getArrayList() {
		// This is the live list, not a copy, so caller changes alter this array.
		return objectList;
	}

	/**
	 * This method returns an Object at the specified index, or null if the
	 * index is out of range.
	 * */
	public PDFObject getObject(int index) {
		// Only an index at or past the end yields null.
		return objectList != null && objectList.size() > index ? this.objectList
				.get(index) : null;
	}

	/**
	 * This method returns a float value at the specified index, or 0 if the
	 * index is out of range.
	 * */
	public float getFloatValue(int index) {
		return objectList != null && objectList.size() > index ? ObjectUtil
				.getNumericObject(
						objectList.get(index)).getValueAsFLOAT() : 0;
	}
	
	public void resetVal(int index, PDFObject newobj){
		// Replaces in place. The index must lie in 0..size-1, because nothing here checks the
		// range.
		this.objectList.set(index,newobj);
	}

	/**
	 * This method returns the length of an array.
	 * */
	public int size() {
		return this.objectList.size();
	}

	/**
	 * This method returns an Integer value at the specified index.
	 * */
	public int getINTValue(int i) {

		PDFObject valueObject = objectList.get(i);
		NumericObject number = ObjectUtil.getNumericObject(valueObject);
		return number.getValueAsINT();
	}
}
