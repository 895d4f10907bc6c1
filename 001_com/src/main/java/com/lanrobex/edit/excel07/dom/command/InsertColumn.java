/*
 * Shifts every reference at or right of a given column one step to the right in a sheet's DOM, so
 * that a blank column can sit at that position. execute works through, in order, the cell r
 * attributes under sheetData, the dimension ref, the cols width ranges, every f formula text,
 * every mergeCell ref, and finally this sheet's cell entries in the separate calcu document when
 * one is given. The column argument is parsed once as a number. Each part compares it with the
 * column number that Converter reads from a reference, as the x of the returned LogicPoint. The
 * command cannot be undone, and execute returns null on every path that finishes.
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
 * 插入列，插入时，要处理很多引用了列的地方<br>
 * 插入列，最常需要处理的地方就是公式，还有Merge和eval，eval在calcu.xml里面
 */
public class InsertColumn implements Command {
	private Document document;
	/**
	 * Optional second document holding calculation entries for all sheets; when it is null, the
	 * last step is skipped.
	 */
	private Document calcuDocument;
	private String column;
	/**
	 * Compared as a string with the i attribute of calcu entries, so it must use the same text
	 * form.
	 */
	private String sheetId;

	public InsertColumn(Document document, Document calcuDocument,
			String sheetId, String column) {
		this.document = document;
		this.calcuDocument = calcuDocument;
		this.column = column;
		this.sheetId = sheetId;
	}

	@Override
	public boolean canUndo() {
		return false;
	}

	@Override
	public String execute() {
		/*
		 * <row r="1" xmlns="http://schemas.openxmlformats.org/spreadsheetml/2006/main"
		 * spans="1:9" x14ac:dyDescent="0.25" xmlns:x14ac=
		 * "http://schemas.microsoft.com/office/spreadsheetml/2009/9/ac"
		 * ><c r="A1"><v>2</v></c><c r="B1"><f t="shared" ref="B1:B4" si="0">
		 * A1+1</f ><v>3</v></c><c r="C1"><f t="shared" si="0">B1+1</f><v>4</v
		 * ></c><c r="D1"><f t="shared" si="0">C1+1</f><v>5</v></c></row>
		 * 
		 * cols: <cols><col min="1" max="1" width="11.7109375" customWidth=
		 * "1"></col></cols>
		 * 
		 * mergeCells: <mergeCells count="1"> <mergeCell ref="A1:C1"></mergeCell>
		 * </mergeCells>
		 */

		// 插在这个列数之前
		int columnIndex = Integer.parseInt(column);

		// 行，每个row都动一下
		Node sheetData = document.getElementsByTagName("sheetData").item(0);
		// Each child of sheetData is treated as a row, and each child of a row as a cell whose
		// attributes are read, so the tree is expected to hold element children only.
		NodeList rowNodeList = sheetData.getChildNodes();
		for (int i = 0; i < rowNodeList.getLength(); i++) {
			Node rowNode = rowNodeList.item(i);
			// 单元格，每个单元格都动一下
			NodeList cNodeList = rowNode.getChildNodes();
			for (int j = 0; j < cNodeList.getLength(); j++) {
				Node cNode = cNodeList.item(j);
				if (cNode.getAttributes().getNamedItem("r") == null) {
					// 就不动了
				} else {
					Node rAttr = cNode.getAttributes().getNamedItem("r");
					String cellIndex = rAttr.getNodeValue();
					LogicPoint cellPoint = Converter
							.getPointFromHeaderString(cellIndex);
					int currentColumn = cellPoint.x;
					String columnString = DomUtil
							.transferColumn(currentColumn);
					// Cells at or after the insert position move right, so with column 3 a cell at
					// column 4 moves to 5 and a cell at column 2 stays. The letters are swapped by
					// a string replace on the whole reference.
					if (currentColumn >= columnIndex) {
						currentColumn++;
						String newColumnString = DomUtil
								.transferColumn(currentColumn);
						String newCellIndex = cellIndex.replace(columnString,
								newColumnString);
						rAttr.setNodeValue(newCellIndex);
					} else {
						// pass
					}
				}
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
			int startColumn = cellStart.x;
			int endColumn = cellEnd.x;
			// There are three cases. An insert at or before the start column shifts both corners.
			// An insert inside the range keeps the start and extends the end, so a range from
			// column 1 to column 4 with insert 3 ends at column 5. An insert after the end changes
			// nothing.
			if (columnIndex <= startColumn) {
				String newStart = new StringBuilder()
						.append(DomUtil.transferColumn(startColumn + 1))
						.append(cellStart.y).toString();
				String newEnd = new StringBuilder()
						.append(DomUtil.transferColumn(endColumn + 1))
						.append(cellEnd.y).toString();
				refAttrNode.setNodeValue(new StringBuilder().append(newStart)
						.append(":").append(newEnd).toString());
			} else if (columnIndex <= endColumn) {
				String newStart = start;
				String newEnd = new StringBuilder()
						.append(DomUtil.transferColumn(endColumn + 1))
						.append(cellEnd.y).toString();
				refAttrNode.setNodeValue(new StringBuilder().append(newStart)
						.append(":").append(newEnd).toString());
			} else {
				// do nothing
			}
		} else {
			// 不应该发生
		}

		// cols
		Node cols = document.getElementsByTagName("cols").item(0);
		if (cols != null) {
			NodeList colList = cols.getChildNodes();
			for (int i = 0; i < colList.getLength(); i++) {
				Node colNode = colList.item(i);
				Node colAttrMin = colNode.getAttributes().getNamedItem("min");
				Node colAttrMax = colNode.getAttributes().getNamedItem("max");
				int min = Integer.parseInt(colAttrMin.getNodeValue());
				int max = Integer.parseInt(colAttrMax.getNodeValue());
				// With insert 3, min=5,max=5 becomes 6,6, while min=2,max=4 becomes 2,5, so a
				// width range that straddles the insert point grows to cover the new column.
				if (min >= columnIndex) { // 整体后移
					colAttrMin.setNodeValue(new StringBuilder().append(min + 1)
							.toString());
					colAttrMax.setNodeValue(new StringBuilder().append(max + 1)
							.toString());
				} else if (max >= columnIndex) { // 拓宽
					colAttrMax.setNodeValue(new StringBuilder().append(max + 1)
							.toString());
				} else {
					// do nothing
				}
			}
		} else {
			// 应该没有cols，啥都不做
		}

		// getElementsByTagName searches the whole document, so every formula, shared or not, is
		// rewritten by DomUtil.changeRefColumn with the insert position and 1. The text is read
		// from and written back to the f element's first child.
		NodeList fNodeList = document.getElementsByTagName("f");
		for (int i = 0; i < fNodeList.getLength(); i++) {
			Node fNode = fNodeList.item(i);
			String fString = fNode.getFirstChild().getNodeValue();
			fString = DomUtil.changeRefColumn(fString, columnIndex, 1);
			((Text) fNode.getFirstChild()).setData(fString);
		}

		// mergeCell
		NodeList mergeNodeList = document.getElementsByTagName("mergeCell");
		for (int i = 0; i < mergeNodeList.getLength(); i++) {
			Node mergeCellNode = mergeNodeList.item(i);
			String cellRefString = mergeCellNode.getAttributes()
					.getNamedItem("ref").getNodeValue();
			String[] cellRefs = cellRefString.split(":");
			// Walks the corners from last to first because each one is replaced with replaceFirst
			// on the whole string. For B1:C1 with insert 2, C1 becomes D1 first and then B1
			// becomes C1, giving C1:D1. A forward walk would turn B1 into C1 and then match that
			// new C1 instead of the end corner.
			for (int j = cellRefs.length - 1; j >= 0; j--) {
				String cellIndex = cellRefs[j];
				LogicPoint cellPoint = Converter
						.getPointFromHeaderString(cellIndex);
				int currentColumn = cellPoint.x;
				if (currentColumn >= columnIndex) {
					String columnString = DomUtil
							.transferColumn(currentColumn);
					currentColumn++;
					String newColumnString = DomUtil
							.transferColumn(currentColumn);
					String newCellIndex = cellIndex.replace(columnString,
							newColumnString);
					// 可能有多个匹配，不能用cellRefString.replace
					cellRefString = cellRefString.replaceFirst(cellIndex,
							newCellIndex);
				}
			}
			mergeCellNode.getAttributes().getNamedItem("ref")
					.setNodeValue(cellRefString);
		}

		if (calcuDocument != null) {
			NodeList cNodeList = calcuDocument.getElementsByTagName("c");
			// Starts as "1" and is overwritten by each entry that carries an i attribute. Entries
			// without i therefore count as the sheet named by the nearest earlier i, or as sheet 1
			// if none came before.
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
					int currentColumn = cellPoint.x;
					String columnString = DomUtil
							.transferColumn(currentColumn);
					// Only the entry's own r position is moved, using the same rule as sheet
					// cells; formula text inside calcu is not touched here.
					if (currentColumn >= columnIndex) {
						currentColumn++;
						String newColumnString = DomUtil
								.transferColumn(currentColumn);
						String newCellIndex = cellIndex.replace(columnString,
								newColumnString);
						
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

	/**
	 * Does nothing, in line with canUndo returning false.
	 */
	@Override
	public void unexecute() {
	}

}
