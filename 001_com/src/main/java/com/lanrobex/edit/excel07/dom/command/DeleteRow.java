/*
 * Deletes one row from a worksheet DOM and moves every later row up by one. execute works on the
 * sheet document in a fixed order: it removes the row element and renumbers later rows and their
 * cells, shrinks the dimension ref, rewrites formulas, then shifts or drops merged ranges and lets
 * InnerCommand.verifyMerge tidy them. When a calc chain document is given, it then removes or
 * renumbers that sheet's entries and lets InnerCommand.verifyCalcu drop a chain left empty. The
 * command cannot be undone.
 */
package com.lanrobex.edit.excel07.dom.command;

import com.lanrobex.edit.excel07.dom.DomUtil;
import com.lanrobex.edit.excel07.ui.entity.LogicPoint;
import com.lanrobex.edit.excel07.util.Converter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class DeleteRow implements Command {
	private Document document;
	/**
	 * Calc chain document of the workbook; it may be null, and then the calc chain step is
	 * skipped.
	 */
	private Document calcuDocument;
	/**
	 * Compared as text with the i attribute of calc chain entries to pick out this sheet's
	 * entries.
	 */
	private String sheetId;
	/**
	 * Row number as text, in the same form as a row's r attribute; it is parsed for comparisons
	 * and also pasted into the formula regex.
	 */
	private String deleteRow;

	public DeleteRow(Document document, Document calcuDocument, String sheetId, String deleteRow) {
		this.document = document;
		this.calcuDocument = calcuDocument;
		this.sheetId = sheetId;
		this.deleteRow = deleteRow;
	}

	/**
	 * Always false, and unexecute does nothing, so this command cannot bring a deleted row back.
	 */
	@Override
	public boolean canUndo() {
		return false;
	}

	@Override
	public String execute() {
		// A non-numeric deleteRow throws NumberFormatException here, before the document is
		// touched.
		int deleteRowIndex = Integer.parseInt(deleteRow);

		// 删除行元素
		Node sheetData = document.getElementsByTagName("sheetData").item(0);
		NodeList rowNodeList = sheetData.getChildNodes();
		int length = rowNodeList.getLength();
		// getChildNodes is live, so after the removal every later child sits one place lower and
		// index steps back by one. Example: with rows 1, 2 and 3 and row 2 deleted, i = 2 reads
		// item 1, which is now row 3.
		boolean removed = false;
		for (int i = 0; i < length; i++) {
			int index = i;
			if (removed) {
				index--;
			}
			Node rowNode = rowNodeList.item(index);
			String rowIndex = DomUtil.getNodeAttr(rowNode, "r");
			// A child without an r attribute ends the command with "error"; rows already removed
			// or renumbered before it stay changed.
			if (rowIndex == null) {
				return "error";
			}
			int rowIndexInt = Integer.parseInt(rowIndex);
			String newRowIndex = String.valueOf(rowIndexInt - 1);

			if (deleteRowIndex == rowIndexInt) {
				sheetData.removeChild(rowNode);
				removed = true;
			}
			if (deleteRowIndex < rowIndexInt) {
				// Cell refs are renumbered by replacing the row text, so with rowIndex "12" the
				// cell "B12" becomes "B11".
				rowNode.getAttributes().getNamedItem("r").setNodeValue(newRowIndex);
				NodeList cNodeList = rowNode.getChildNodes();
				for (int j = 0; j < cNodeList.getLength(); j++) {
					Node cNode = cNodeList.item(j);
					if (cNode.getAttributes().getNamedItem("r") != null) {
						String cellIndex = cNode.getAttributes().getNamedItem("r").getNodeValue();
						String newCellIndex = cellIndex.replace(rowIndex, newRowIndex);
						cNode.getAttributes().getNamedItem("r").setNodeValue(newCellIndex);
					}
				}
			}
		}

		// 重塑dimension元素
		Node dimensionNode = document.getElementsByTagName("dimension").item(0);
		Node refAttrNode = dimensionNode.getAttributes().getNamedItem("ref");
		String refDimension = refAttrNode.getNodeValue();
		String[] refs = refDimension.split(":");
		// Only a two-part ref is adjusted; a one-cell ref is left as it is.
		if (refs.length == 2) {
			String start = refs[0];
			String end = refs[1];
			LogicPoint cellStart = Converter.getPointFromHeaderString(start);
			LogicPoint cellEnd = Converter.getPointFromHeaderString(end);
			int startRow = cellStart.y;
			int endRow = cellEnd.y;

			// 如果删除的行大于该格式boundary，不做处理
			if (deleteRowIndex < startRow) {
				String newStart = new StringBuilder(String.valueOf(DomUtil.transferColumn(cellStart.x)))
						.append(cellStart.y - 1).toString();
				String newEnd = new StringBuilder(String.valueOf(DomUtil.transferColumn(cellEnd.x))).append(
						cellEnd.y - 1).toString();
				refAttrNode.setNodeValue(new StringBuilder(String.valueOf(newStart)).append(":")
						.append(newEnd).toString());
			} else if (deleteRowIndex <= endRow) {
				String newStart = start;
				String newEnd = new StringBuilder(String.valueOf(DomUtil.transferColumn(cellEnd.x))).append(
						cellEnd.y - 1).toString();
				refAttrNode.setNodeValue(new StringBuilder(String.valueOf(newStart)).append(":")
						.append(newEnd).toString());
			}
		}

		// 删除行时调整单元格中公式
		NodeList fNodeList = document.getElementsByTagName("f");
		for (int i = 0; i < fNodeList.getLength(); i++) {
			Node fNode = fNodeList.item(i);
			if (fNode.getFirstChild() != null) {
				String fString = fNode.getFirstChild().getNodeValue();
				String regex = "[A-Z]+" + deleteRow;
				// matches needs the whole formula to be one reference on the deleted row, such as
				// "B5" when row 5 is deleted. Such a cell becomes an error cell with t="e" and a v
				// of "#REF!", and a missing v element or text is created first.
				if (fString.matches(regex)) {
					fString = fString.replaceAll(regex, "#REF!");
					Node cellNode = fNode.getParentNode();
					if (cellNode.getAttributes().getNamedItem("t") != null) {
						cellNode.getAttributes().getNamedItem("t").setNodeValue("e");
					} else {
						((Element) cellNode).setAttribute("t", "e");
					}

					Node vNode;
					NodeList vList = ((Element) cellNode).getElementsByTagName("v");
					if (vList.getLength() == 0) {
						vNode = document.createElement("v");
						cellNode.appendChild(vNode);
					} else {
						vNode = vList.item(0);
					}
					if (vNode.getFirstChild() == null) {
						Node textNode = document.createTextNode("#REF!");
						vNode.appendChild(textNode);
					} else {
						((Text) vNode.getFirstChild()).setData("#REF!");
					}

				}
				// Every formula, matched or not, is also passed to changeRowCellrefFromf with the
				// deleted row and a shift of -1.
				fString = DomUtil.changeRowCellrefFromf(deleteRowIndex, fString, -1);
				((Text) fNode.getFirstChild()).setData(fString);
			}
		}

		// 调整合并单元格
		NodeList mergeNodeList = document.getElementsByTagName("mergeCell");
		for (int i = 0; i < mergeNodeList.getLength(); i++) {
			Node mergeCellNode = mergeNodeList.item(i);
			String cellRefString = mergeCellNode.getAttributes().getNamedItem("ref").getNodeValue();
			String[] cellRefs = cellRefString.split(":");
			String start = cellRefs[0];
			String end = cellRefs[1];
			LogicPoint cellStart = Converter.getPointFromHeaderString(start);
			LogicPoint cellEnd = Converter.getPointFromHeaderString(end);
			int startRow = cellStart.y;
			int endRow = cellEnd.y;
			// Same rule as for the dimension: a range below the deleted row moves up whole, and a
			// range containing it loses its last row.
			if (deleteRowIndex < startRow) {
				String newStart = new StringBuilder(String.valueOf(DomUtil.transferColumn(cellStart.x)))
						.append(cellStart.y - 1).toString();
				String newEnd = new StringBuilder(String.valueOf(DomUtil.transferColumn(cellEnd.x))).append(
						cellEnd.y - 1).toString();
				mergeCellNode.getAttributes().getNamedItem("ref").setNodeValue(new StringBuilder(String.valueOf(newStart)).append(":").append(newEnd).toString());
			} else if (deleteRowIndex <= endRow) {
				String newStart = start;
				String newEnd = new StringBuilder(String.valueOf(DomUtil.transferColumn(cellEnd.x))).append(cellEnd.y - 1).toString();
				// A range lying wholly on the deleted row, such as "A5:C5" with row 5 deleted,
				// would end before it starts. So the mergeCell is removed, and i steps back
				// because the live list just shrank.
				if (cellEnd.y - 1 < cellStart.y) {
					mergeCellNode.getParentNode().removeChild(mergeCellNode);
					i--;
				} else {
					mergeCellNode.getAttributes().getNamedItem("ref").setNodeValue(new StringBuilder(String.valueOf(newStart)).append(":").append(newEnd).toString());
				}
			}
		}

		// 检查合并单元格是否完整
		InnerCommand.verifyMerge(document.getElementsByTagName("mergeCell"));

		if (calcuDocument != null) {
			// 以下是调整calcchain文件中的cell标签
			NodeList cNodeList = calcuDocument.getElementsByTagName("c");
			// Entries carry i only where the sheet changes, so sheetIdString holds the sheet of
			// the latest entry that had one, starting from "1".
			String sheetIdString = "1";
			int removedCount = 0;
			int cNodeListLength = cNodeList.getLength();
			for (int i = 0; i < cNodeListLength; i++) {
				// removeCalc takes the entry out of the live list, so removedCount shifts later
				// positions back to the element still unread.
				int index = i - removedCount;
				Node cNode = cNodeList.item(index);
				if (cNode.getAttributes().getNamedItem("i") != null) {
					sheetIdString = cNode.getAttributes().getNamedItem("i").getNodeValue();
				}
				if (sheetIdString.equals(sheetId)) {
					String cellIndex = cNode.getAttributes().getNamedItem("r").getNodeValue();
					LogicPoint cellPoint = Converter.getPointFromHeaderString(cellIndex);
					int row = cellPoint.y;
					String rowString = String.valueOf(row);

					if (row == deleteRowIndex) {
						// removeCalc hands this entry's i to the next entry if that one has none,
						// so the entries after it keep their sheet.
						InnerCommand.removeCalc(cNode);
						removedCount++;
					}

					// Entries below the deleted row get their row text replaced, e.g. "C9" becomes
					// "C8" when row 4 is deleted.
					if (row > deleteRowIndex) {
						row--;
						String newRowString = String.valueOf(row);
						String newCellIndex = cellIndex.replace(rowString, newRowString);
						cNode.getAttributes().getNamedItem("r").setNodeValue(newCellIndex);
					}
				}
			}
			// 整张表所有cell被删除了
			InnerCommand.verifyCalcu(cNodeList);
			return null;
		}
		// Success returns null whether or not a calc chain was given; only a row without r yields
		// "error".
		return null;
	}

	@Override
	public void unexecute() {
	}
}
