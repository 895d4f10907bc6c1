/*
 * Helpers for a DOM-based reader: resolving relative paths, reading attributes and named child
 * nodes, and rewriting formula text. The formula helpers share one reference regex (one to three
 * capitals followed by digits). They split a formula into the text between references and the
 * references themselves, shift column or row numbers, and then re-interleave the two lists, so
 * separator i always precedes reference i.
 */
package com.lanrobex.edit.excel03.util;

import com.lanrobex.edit.excel03.ui.entity.LogicPoint;

import java.util.ArrayList;
import java.util.Stack;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DomUtil {
	/**
	 * Folds ".." segments with a stack; a ".." with nothing left to pop throws
	 * EmptyStackException.
	 */
	public static String getAbsolutePath(String path) {
		String absolutePath = "";
		String[] directoryString = path.split("/");
		Stack<String> directoryStack = new Stack<String>();
		for (String dString : directoryString) {
			if (dString.equals("..")) {
				directoryStack.pop();
			} else {
				directoryStack.push(dString);
			}
		}
		while (!directoryStack.isEmpty()) {
			absolutePath = directoryStack.pop() + "/" + absolutePath;
		}
		// Rebuilding from the stack leaves a trailing slash, which this cut removes:
		// "xl/worksheets/../styles.xml" gives "xl/styles.xml/" and then "xl/styles.xml".
		int index = absolutePath.lastIndexOf('/');
		return absolutePath.substring(0, index);
	}

	/**
	 * Returns null when the attribute is absent rather than throwing.
	 */
	public static String getNodeAttr(Node node, String attrName) {
		String nodeAttrString = null;
		if (node.getAttributes().getNamedItem(attrName) == null) {
			nodeAttrString = null;
		} else {
			nodeAttrString = node.getAttributes().getNamedItem(attrName)
					.getNodeValue();
		}
		return nodeAttrString;
	}

	/**
	 * Each separator run found by split is replaced with ":", so only references remain between
	 * colons. "SUM(H15:I15)" splits into "SUM(", ":" and ")", becomes ":H15:I15:", and yields
	 * [H15, I15].
	 */
	public static ArrayList<String> getCellrefFromf(String fString) {
		String regex = "[A-Z]{1,3}+[1-9]?[0-9]+";
		String[] useless = fString.split(regex);
		for (int i = 0; i < useless.length; i++) {
			if(!useless[i].equals("")){
				fString = fString.replace(useless[i], ":");
			}
		}
		String[] cellRef = fString.split(":");
		ArrayList<String> stringList = new ArrayList<String>();
		for (int i = 0; i < cellRef.length; i++) {
			if (!cellRef[i].equals("")) {
				stringList.add(cellRef[i]);
			}
		}
		return stringList;
	}

	/**
	 * Only direct children are checked, with an exact node-name match.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<Node> getChildNodesByName(Node node, String name) {
		ArrayList arrayList = new ArrayList<Node>();
		NodeList childList = node.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {
			Node childNode = childList.item(i);
			if (childNode.getNodeName().equals(name)) {
				arrayList.add(childNode);
			}
		}
		return arrayList;
	}

	/**
	 * Same 1-based column-to-letters mapping as Converter.transferColumn: 1 gives "A" and 28 gives
	 * "AB".
	 */
	static public String transferColumn(int column) {
		String cl = "";
		while (column != 0) {
			char c = (char) ((column - 1) % 26 + 'A');
			column = (column - 1) / 26;
			cl = c + cl;
		}
		return cl;
	}

	/**
	 * References whose 1-based column is at least the given column are moved by offset. The sample
	 * in main, with column 7 and offset 1, turns G7 into H7 and K19 into L19, while the numeric
	 * literal 12 is left alone.
	 */
	public static String changeRefColumn(String fString, int column,int offset) {
		String regex = "[A-Z]{1,3}+[1-9]?[0-9]+";
		String[] useless = fString.split(regex);
		ArrayList<String> cellref = DomUtil.getCellrefFromf(fString);
		String current = "";
		int currentColumn;
		for (int j = 0; j < cellref.size(); j++) {
			String cellIndex = cellref.get(j);
			LogicPoint cellPoint = Converter.getPointFromHeaderString(cellIndex);
			currentColumn = cellPoint.x;
			if(currentColumn >= column){
				currentColumn = currentColumn + offset;
			}
			// This relies on split returning a leading "" when the formula starts with a
			// reference, which keeps useless[j] aligned as the text before reference j.
			current += useless[j] + transferColumn(currentColumn)+ cellPoint.y;
		}
		// Text after the last reference appears only as an extra trailing separator.
		if(useless.length > cellref.size()){
			current += useless[useless.length - 1];
		}
		return current;
	}
	
	public static void main(String[] args) {
		String result = changeRefColumn("SUM(H15:I15,I15)+12+K19*G7+G10",7 , 1);
		System.out.println(result);
	}

	/**
	 * Works like changeRefColumn but shifts rows: with insertRowIndex 5 and index 2, "A5+B3"
	 * becomes "A7+B3".
	 */
	public static String changeRowCellrefFromf(int insertRowIndex,
			String fString, int index) {
		String tmpString = new String(fString);
		String regex = "[A-Z]{1,3}+[1-9]?[0-9]+";
		String[] useless = tmpString.split(regex);
		for (int i = 0; i < useless.length; i++) {
			if (!useless[i].equals("")) {
				tmpString = tmpString.replace(useless[i], ":");
			}
		}
		String[] cellRef = tmpString.split(":");
		ArrayList<String> stringList = new ArrayList<String>();
		for (int i = 0; i < cellRef.length; i++) {
			if (!cellRef[i].trim().equals("")) {
				stringList.add(cellRef[i]);
			}
		}
		String newCellIndex;
		int row;
		String newRowString;
		String rowString;
		for (int j = 0; j < stringList.size(); j++) {
			String cellIndex = stringList.get(j);
			LogicPoint cellPoint = Converter
					.getPointFromHeaderString(cellIndex);
			row = cellPoint.y;
			rowString = String.valueOf(row);
			if (row >= insertRowIndex) {
				row = row + index;
				newRowString = String.valueOf(row);
				// Replacing the row digits inside the reference is safe because the letter part
				// contains no digits.
				newCellIndex = cellIndex.replace(rowString, newRowString);
				stringList.set(j, newCellIndex);
			}
		}

		String newFString = "";
		for (int i = 0; i < stringList.size(); i++) {
			newFString = newFString + useless[i] + stringList.get(i);
		}
		if (useless.length > stringList.size()) {
			newFString += useless[useless.length - 1];
		}
		return newFString;
	}
}
