/*
 * Helpers for working with spreadsheet XML. They resolve relative part paths, read attributes and
 * child elements, turn column numbers into letters, pull cell references out of formula text and
 * shift their columns or rows, and read a color from a color element. The formula helpers all work
 * the same way: split the formula on the cell-reference pattern to get the text between
 * references, pair the i-th piece with the i-th reference, then rebuild the string after changing
 * the references. Every method is static, and the only shared state is the fixed indexed-color
 * table.
 */
package com.lanrobex.edit.excel07.dom;

import android.graphics.Color;

import com.lanrobex.edit.excel07.ui.entity.LogicPoint;
import com.lanrobex.edit.excel07.util.Converter;

import java.util.ArrayList;
import java.util.Stack;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DomUtil {

	/**
	 * Lookup table used by getColor for the indexed attribute: 66 entries at indices 0 to 65, each
	 * eight hex digits, of which only the low 24 bits are used.
	 */
	private static String[] indexedColor = new String[] { "00000000",
			"00FFFFFF", "00FF0000", "0000FF00", "000000FF", "00FFFF00",
			"00FF00FF", "0000FFFF", "00000000", "00FFFFFF", "00FF0000",
			"0000FF00", "000000FF", "00FFFF00", "00FF00FF", "0000FFFF",
			"00800000", "00008000", "00000080", "00808000", "00800080",
			"00008080", "00C0C0C0", "00808080", "009999FF", "00993366",
			"00FFFFCC", "00CCFFFF", "00660066", "00FF8080", "000066CC",
			"00CCCCFF", "00000080", "00FF00FF", "00FFFF00", "0000FFFF",
			"00800080", "00800000", "00008080", "000000FF", "0000CCFF",
			"00CCFFFF", "00CCFFCC", "00FFFF99", "0099CCFF", "00FF99CC",
			"00CC99FF", "00FFCC99", "003366FF", "0033CCCC", "0099CC00",
			"00FFCC00", "00FF9900", "00FF6600", "00666699", "00969696",
			"00003366", "00339966", "00003300", "00333300", "00993300",
			"00993366", "00333399", "00333333", "00000080", "00000080" };

	/**
	 * 相对路径转绝对路径
	 * 
	 * 实现方法，对相对路径split("/"),以".."为判别条件入栈或出栈，获得绝对路径
	 * 
	 * @param path
	 *            相对路径
	 * @return 绝对路径
	 */

	public static String getAbsolutePath(String path) {
		String absolutePath = "";
		String[] directoryString = path.split("/");
		Stack<String> directoryStack = new Stack<String>();
		// Example: "xl/worksheets/../styles.xml" leaves xl and styles.xml on the stack, and
		// popping rebuilds "xl/styles.xml/". A ".." with nothing left to pop throws
		// EmptyStackException, and "." segments are kept as they are.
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

		// The rebuilt string always ends in '/', so cutting at the last slash removes only that
		// trailing separator.
		int index = absolutePath.lastIndexOf('/');
		return absolutePath.substring(0, index);
	}

	/**
	 * 根据属性名得到属性值
	 * 
	 * @param node
	 * @param attrName
	 * @return
	 */
	public static String getNodeAttr(Node node, String attrName) {
		String nodeAttrString;
		if (node.getAttributes().getNamedItem(attrName) == null) {
			nodeAttrString = null;
		} else
			nodeAttrString = node.getAttributes().getNamedItem(attrName)
					.getNodeValue();
		return nodeAttrString;
	}

	/**
	 * 通过fString得到所有引用的单元格
	 * 
	 * @param fString
	 *            an f String
	 * @return An array of reference's
	 */
	public static ArrayList<String> getCellrefFromf(String fString) {
		// Letters must be followed by digits, so a function name such as SUM is not taken as a
		// reference. String.split drops trailing empty pieces, so useless holds the text before
		// each reference, plus the text after the last one only when there is some.
		String regex = "[A-Z]{1,3}+[1-9]?[0-9]+";
		String[] useless = fString.split(regex);
		for (int i = 0; i < useless.length; i++) {
			if (!useless[i].equals("")) {
				// Each separator piece becomes ':' so the references can be split apart. For
				// example, "SUM(A1:B2)" turns into ":A1:B2:", which yields A1 and B2 once empty
				// entries are skipped.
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
	 * 根据childNode得到所有节点名为name的子节点
	 * 
	 * @param node
	 * @param name
	 * @return childNode
	 */
	public static ArrayList<Node> getChildNodesByName(Node node, String name) {
		ArrayList<Node> arrayList = new ArrayList<Node>();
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
	 * Converts a 1-based column number to letters. For 28, (27 % 26) gives 'B', then 27 / 26 = 1
	 * gives 'A', so the result is "AB". Zero yields an empty string.
	 */
	public static String transferColumn(int column) {
		String columnString = "";
		int temp = column;
		while (temp != 0) {
			// 列号为无零的二十六进制：A=1 ... Z=26, AA=27
			char ch = (char) (((temp - 1) % 26) + 'A');
			temp = (temp - 1) / 26;
			columnString = ch + columnString;
		}
		return columnString;
	}

	/**
	 * Rebuilds fString so that every reference whose column is at or after column is moved by
	 * offset; rows are unchanged. useless[j] is the text in front of reference j, and the final
	 * piece is appended only when text follows the last reference. The column number from
	 * Converter is fed back through transferColumn, so it is read on the same 1-based scale.
	 */
	public static String changeRefColumn(String fString, int column, int offset) {
		String regex = "[A-Z]{1,3}+[1-9]?[0-9]+";
		String[] useless = fString.split(regex);

		ArrayList<String> cellref = getCellrefFromf(fString);
		String current = "";
		for (int j = 0; j < cellref.size(); j++) {
			String cellIndex = cellref.get(j);
			LogicPoint cellPoint = Converter.getPointFromHeaderString(cellIndex);
			int currentColumn = cellPoint.x;
			if (currentColumn >= column) {
				currentColumn = currentColumn + offset;
			}
			current = current + useless[j]
					+ transferColumn(currentColumn)
					+ cellPoint.y;
		}

		if (useless.length > cellref.size()) {
			current = current + useless[useless.length - 1];
		}
		return current;
	}

	/**
	 * With column 7 (G) and offset 1, G and every later column move one to the right, printing
	 * "SUM(I15:J15,J15)+12+L19*H7+H10". The literal 12 has no letters and stays.
	 */
	public static void main(String[] args) {
		String result = changeRefColumn(
				"SUM(H15:I15,I15)+12+K19*G7+G10",
				7, 1);
		System.out.println(result);
	}

	/**
	 * Uses the same split and rebuild as changeRefColumn but moves rows. Each reference at row
	 * insertRowIndex or below gets index added; with insertRowIndex 3 and index 1, "A5+B2" becomes
	 * "A6+B2". Whitespace-only pieces are skipped here.
	 */
	public static String changeRowCellrefFromf(int insertRowIndex,
			String fString, int index) {
		/**
		 * 拷贝一份，以免更改
		 */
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
		for (int j = 0; j < stringList.size(); j++) {
			String cellIndex = stringList.get(j);
			LogicPoint cellPoint = Converter.getPointFromHeaderString(cellIndex);
			int row = cellPoint.y;
			String rowString = String.valueOf(row);
			if (row >= insertRowIndex) {

				int row1 = row + index;
				String newRowString = String.valueOf(row1);
				String newCellIndex = cellIndex.replace(rowString, newRowString);
				stringList.set(j, newCellIndex);
			}

		}
		String newFString = "";
		for (int i = 0; i < stringList.size(); i++) {
			newFString = newFString + useless[i] + stringList.get(i);
		}

		if (useless.length > stringList.size()) {
			newFString = newFString + useless[useless.length - 1];
		}
		return newFString;
	}

	/**
	 * Returns null when the node has neither an rgb attribute nor an indexed attribute within the
	 * table. The rgb value is parsed as hex and only its low 24 bits are kept, so "FF336699" gives
	 * red 0x33, green 0x66 and blue 0x99. When both attributes are present, indexed is read second
	 * and wins.
	 */
	public static Integer getColor(Node colorNode) {
		Integer color = null;
		if (colorNode.getAttributes().getNamedItem("rgb") != null) {
			String ColorString = colorNode.getAttributes().getNamedItem("rgb")
					.getNodeValue();
			int red = (int) (Long.parseLong(ColorString, 16) & 0xFF0000) >> 16;
			int green = (int) (Long.parseLong(ColorString, 16) & 0xFF00) >> 8;
			int blue = (int) (Long.parseLong(ColorString, 16) & 0xFF);
			color = Color.rgb(red, green, blue);
		}
		if (colorNode.getAttributes().getNamedItem("indexed") != null) {
			String indexed = colorNode.getAttributes().getNamedItem("indexed")
					.getNodeValue();
			int index = Integer.parseInt(indexed);
			// An index above 65 is past the end of the table and leaves the earlier result in
			// place.
			if (index <= 65) {
				String ColorString = indexedColor[index];
				int red = (int) (Long.parseLong(ColorString, 16) & 0xFF0000) >> 16;
				int green = (int) (Long.parseLong(ColorString, 16) & 0xFF00) >> 8;
				int blue = (int) (Long.parseLong(ColorString, 16) & 0xFF);
				color = Color.rgb(red, green, blue);
			}
		}
		colorNode.getAttributes().getNamedItem("theme");
		return color;
	}
}
