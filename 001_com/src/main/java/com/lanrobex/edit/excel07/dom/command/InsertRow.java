/*
 * Moves every row reference at or below a given row down by one in a sheet's DOM, so that a blank
 * row can be placed there. execute updates, in order, the row and cell r attributes under
 * sheetData, the dimension ref, each f formula text through DomUtil.changeRowCellrefFromf, each
 * mergeCell ref, and the r of this sheet's entries in the optional calcu document. The insertRow
 * argument is parsed once and compared with the row number, the y that Converter reads from each
 * reference. The command cannot be undone; execute returns "error" when a row has no r, and null
 * otherwise.
 */
package com.lanrobex.edit.excel07.dom.command;

import com.lanrobex.edit.excel07.dom.DomUtil;
import com.lanrobex.edit.excel07.ui.entity.LogicPoint;
import com.lanrobex.edit.excel07.util.Converter;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * 插入行，插入时，要处理很多引用了行的地方<br>
 * calcu.xml里面也需要处理
 */
public class InsertRow implements Command {
	private Document document;
	private Document calcuDocument;
	private String sheetId;
	private String insertRow;

	@Override
	public boolean canUndo() {
		return false;
	}

	public InsertRow(Document document, Document calcuDocument,
			String sheetId, String insertRow) {
		this.document = document;
		this.calcuDocument = calcuDocument;
		this.sheetId = sheetId;
		this.insertRow = insertRow;
	}

	@Override
	public String execute() {
		int insertRowIndex = Integer.parseInt(insertRow);

		// 行自己的r
		Node sheetData = document.getElementsByTagName("sheetData").item(0);
		NodeList rowNodeList = sheetData.getChildNodes();
		for (int i = 0; i < rowNodeList.getLength(); i++) {
			Node rowNode = rowNodeList.item(i);
			// A row without r stops the command at once with "error". Rows earlier in the list
			// have already been renumbered, and the dimension, formula, merge and calcu steps are
			// not reached.
			String rowIndex = DomUtil.getNodeAttr(rowNode, "r");
			if (rowIndex == null) {
				return "error";
			}
			int rowIndexInt = Integer.parseInt(rowIndex);
			String newRowIndex = String.valueOf(rowIndexInt + 1);
			// With insert 3, row 5 becomes 6 along with its cells, while rows 1 and 2 stay. Rows
			// are only renumbered, not moved in the tree.
			if (insertRowIndex <= rowIndexInt) {
				// 行的r
				if (rowNode.getAttributes().getNamedItem("r") != null) {
					rowNode.getAttributes().getNamedItem("r")
							.setNodeValue(newRowIndex);
				}

				// 单元格的r
				NodeList cNodeList = rowNode.getChildNodes();
				for (int j = 0; j < cNodeList.getLength(); j++) {
					Node cNode = cNodeList.item(j);
					if (cNode.getAttributes().getNamedItem("r") == null) {
						// 不动
					} else {
						String cellIndex = cNode.getAttributes()
								.getNamedItem("r").getNodeValue();

						// The row number is swapped by a plain string replace in the cell
						// reference, so B5 with row 5 going to 6 gives B6.
						String newCellIndex = cellIndex.replace(rowIndex,
								newRowIndex);
						cNode.getAttributes().getNamedItem("r")
								.setNodeValue(newCellIndex);
						if (j == cNodeList.getLength()) {
						}
					}
				}

			} else {
				// 啥都不用干
			}
		}

		// dim
		Node dimensionNode = document.getElementsByTagName("dimension").item(0);
		Node refAttrNode = dimensionNode.getAttributes().getNamedItem("ref");
		String refDimension = refAttrNode.getNodeValue();
		String[] refs = refDimension.split(":");
		if (refs.length == 2) {
			String start = refs[0];
			String end = refs[1];
			LogicPoint cellStart = Converter.getPointFromHeaderString(start);
			LogicPoint cellEnd = Converter.getPointFromHeaderString(end);
			int startRow = cellStart.y;
			int endRow = cellEnd.y;
			// An insert at or above the first row shifts both corners, so A2:D10 with insert 2
			// gives A3:D11. An insert inside the range only extends the end, so insert 5 gives
			// A2:D11. An insert below the end changes nothing. Column letters are rebuilt from the
			// parsed x values.
			if (insertRowIndex <= startRow) {
				String newStart = new StringBuilder().append(
						DomUtil.transferColumn(cellStart.x)).append(
						cellStart.y + 1).toString();
				String newEnd = new StringBuilder().append(
						DomUtil.transferColumn(cellEnd.x)).append(
						cellEnd.y + 1).toString();
				refAttrNode.setNodeValue(new StringBuilder().append(newStart)
						.append(":").append(newEnd).toString());
			} else if (insertRowIndex <= endRow) {
				String newStart = start;
				String newEnd = new StringBuilder().append(
						DomUtil.transferColumn(cellEnd.x)).append(
						cellEnd.y + 1).toString();
				refAttrNode.setNodeValue(new StringBuilder().append(newStart)
						.append(":").append(newEnd).toString());
			} else {
				// do nothing
			}
		} else {
			// 不应该发生
		}

		// Every f element in the document is rewritten, with the insert row and 1 passed to the
		// helper.
		NodeList fNodeList = document.getElementsByTagName("f");
		for (int i = 0; i < fNodeList.getLength(); i++) {
			Node fNode = fNodeList.item(i);
			String fString = fNode.getFirstChild().getNodeValue();
			fString = DomUtil.changeRowCellrefFromf(insertRowIndex, fString, 1);
			((Text) fNode.getFirstChild()).setData(fString);
		}

		// mergeCell
		NodeList mergeNodeList = document.getElementsByTagName("mergeCell");
		for (int i = 0; i < mergeNodeList.getLength(); i++) {
			Node mergeCellNode = mergeNodeList.item(i);
			String cellRefString = mergeCellNode.getAttributes()
					.getNamedItem("ref").getNodeValue();
			String[] cellRefs = cellRefString.split(":");
			// Each corner is replaced in its own array slot, so the order of the walk does not
			// matter here: A4:C6 with insert 5 gives A4:C7.
			for (int j = 0; j < cellRefs.length; j++) {
				String cellIndex = cellRefs[j];
				LogicPoint cellPoint = Converter
						.getPointFromHeaderString(cellIndex);
				int row = cellPoint.y;
				String rowString = String.valueOf(row);
				if (row >= insertRowIndex) {
					row++;
					String newRowString = String.valueOf(row);
					String newCellIndex = cellIndex.replace(rowString,
							newRowString);
					cellRefs[j] = newCellIndex;
				}
			}
			// Only two-part refs are written back; a single-cell ref is parsed and shifted in the
			// array but left as it was in the attribute.
			if (cellRefs.length == 2) {
				cellRefString = new StringBuilder().append(cellRefs[0])
						.append(":").append(cellRefs[1]).toString();
				mergeCellNode.getAttributes().getNamedItem("ref")
						.setNodeValue(cellRefString);
			}
		}

		if (calcuDocument != null) {
			NodeList cNodeList = calcuDocument.getElementsByTagName("c");
			// Carries the last seen i attribute forward, starting from "1", so entries without i
			// count as the nearest earlier sheet id.
			String sheetIdString = "1";
			for (int i = 0; i < cNodeList.getLength(); i++) {
				// 对于calcu里面的每个公式
				Node cNode = cNodeList.item(i);
				// 设置一下sheetId
				if (cNode.getAttributes().getNamedItem("i") != null) {
					sheetIdString = cNode.getAttributes().getNamedItem("i")
							.getNodeValue();
				}
				// 如果这个公式对应的sheetId正确
				if (sheetIdString.equals(sheetId)) {

					String cellIndex = cNode.getAttributes()
							.getNamedItem("r").getNodeValue();
					LogicPoint cellPoint = Converter
							.getPointFromHeaderString(cellIndex);
					int row = cellPoint.y;
					String rowString = String.valueOf(row);
					if (row >= insertRowIndex) {
						row++;
						String newRowString = String.valueOf(row);
						String newCellIndex = cellIndex.replace(rowString,
								newRowString);
						cNode.getAttributes().getNamedItem("r")
								.setNodeValue(newCellIndex);
					} else {
						// pass
					}
				}
			}
			return null;
		} else {
			return null;
		}
	}

	@Override
	public void unexecute() {
	}
}
