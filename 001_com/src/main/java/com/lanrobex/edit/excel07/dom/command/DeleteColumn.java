/*
 * Removes one column from a worksheet's XML and moves everything to its right one column left.
 * execute edits the documents in place, in this order: the cell elements under sheetData, the
 * dimension range, the cols entries, every formula's text, the merged ranges, and, when a
 * calc-chain document is given, that chain's entries for this sheet. Merges and the chain are then
 * checked through InnerCommand. Formulas that refer to the deleted column get #REF!, and their
 * cell is marked as an error.
 */
package com.lanrobex.edit.excel07.dom.command;

import android.util.Log;

import com.lanrobex.edit.excel07.dom.DomUtil;
import com.lanrobex.edit.excel07.ui.entity.LogicPoint;
import com.lanrobex.edit.excel07.util.Converter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * 
 * 删除列
 * 
 */
public class DeleteColumn implements Command {
	private Document document;
	/**
	 * Calc-chain document. It may be null, in which case the chain step is skipped.
	 */
	private Document calcuDocument;
	/**
	 * The column to delete, as a 1-based number in text form, parsed when execute runs.
	 */
	private String deleteColumn;
	private String sheetId;

	/**
	 * 
	 * @param doc
	 *            sheet.xml
	 * @param calcu
	 *            calcuchain.xml
	 * @param sheet
	 *            当前表索引
	 * @param delete
	 *            要删除的列
	 */
	public DeleteColumn(Document doc, Document calcu, String sheet,
			String delete) {
		// The constructor only stores the arguments, so a non-numeric column string fails with
		// NumberFormatException in execute, not here.
		this.document = doc;
		this.calcuDocument = calcu;
		this.sheetId = sheet;
		this.deleteColumn = delete;
	}

	@Override
	public String execute() {
		int deleteColumnIndex = Integer.parseInt(this.deleteColumn);
		// sheetData
		Node sheetData = document.getElementsByTagName("sheetData").item(0);
		NodeList rowNodeList = sheetData.getChildNodes();
		// 删除单元格并重置编号
		for (int i = 0; i < rowNodeList.getLength(); i++) {
			Node rowNode = rowNodeList.item(i);
			NodeList cNodeList = rowNode.getChildNodes();
			for (int j = 0; j < cNodeList.getLength(); j++) {
				Node cNode = cNodeList.item(j);
				Node rAttr = cNode.getAttributes().getNamedItem("r");
				if (rAttr != null) {
					String cellIndex = rAttr.getNodeValue();
					LogicPoint cellPoint = Converter
							.getPointFromHeaderString(cellIndex);
					int currentColumn = cellPoint.x;
					// 进行删除或重置
					if (currentColumn == deleteColumnIndex) {
						rowNode.removeChild(cNode);
						// getChildNodes is live, so after a removal the next cell slides into
						// index j; stepping back keeps that cell from being skipped.
						j--;
					} else if (currentColumn > deleteColumnIndex) {
						// The letters are swapped inside the r value; deleting column 2 turns D5
						// into C5.
						String oldColumn = DomUtil
								.transferColumn(currentColumn);
						currentColumn = currentColumn - 1;
						String newColumn = DomUtil
								.transferColumn(currentColumn);
						// 修改编号
						String newCellIndex = cellIndex.replace(oldColumn,
								newColumn);
						rAttr.setNodeValue(newCellIndex);
					}
				}
			}
		}

		// dimension
		Node dimensionNode = document.getElementsByTagName("dimension").item(0);
		Node refAttrNode = dimensionNode.getAttributes().getNamedItem("ref");
		String refDimension = refAttrNode.getNodeValue();
		String[] refs = refDimension.split(":");
		// Example with B2:F10: deleting column 1 gives A2:E10, deleting column 3 gives B2:E10, and
		// deleting column 7 leaves the range as it is. A ref with no ':' is not touched.
		if (refs.length == 2) {
			String start = refs[0];
			String end = refs[1];
			LogicPoint cellStart = Converter
					.getPointFromHeaderString(start);
			LogicPoint cellEnd = Converter.getPointFromHeaderString(end);
			int startColumn = cellStart.x;
			int endColumn = cellEnd.x;

			if (deleteColumnIndex < startColumn) {
				// 删除的列在范围左边
				String newStart = DomUtil
						.transferColumn(startColumn - 1)
						+ cellStart.y;
				String newEnd = DomUtil.transferColumn(endColumn - 1)
						+ cellEnd.y;
				refAttrNode.setNodeValue(newStart + ":" + newEnd);
			} else if (deleteColumnIndex <= endColumn) {
				// 删除的列在范围内
				String newStart = start;
				String newEnd = DomUtil.transferColumn(endColumn - 1)
						+ cellEnd.y;
				refAttrNode.setNodeValue(newStart + ":" + newEnd);
			}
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
				// A col entry for a single column is dropped or shifted. A range shifts when the
				// deleted column is to its left and shrinks when the column lies inside it; min 2,
				// max 5 with column 3 deleted becomes 2 to 4. The i-- after a removal keeps the
				// live list from skipping an entry.
				if (min == max) {
					if (min == deleteColumnIndex) {
						// 需要删除
						cols.removeChild(colNode);
						i--;
					} else if (min > deleteColumnIndex) {
						// 需要左移
						colAttrMin.setNodeValue(String.valueOf(min - 1));
						colAttrMax.setNodeValue(String.valueOf(max - 1));
					}
				} else {
					if (deleteColumnIndex < min) {
						// 左移
						colAttrMin.setNodeValue(String.valueOf(min - 1));
						colAttrMax.setNodeValue(String.valueOf(max - 1));
					} else if (deleteColumnIndex <= max) {
						colAttrMax.setNodeValue(String.valueOf(max - 1));
					}
				}
			}
		}

		// f
		NodeList fNodeList = document.getElementsByTagName("f");
		for (int i = 0; i < fNodeList.getLength(); i++) {
			Node fNode = fNodeList.item(i);
			if (fNode.getFirstChild() == null) {
				continue;
			}
			String fString = fNode.getFirstChild().getNodeValue();
			Log.e("function start", fString);
			String letterDelete = DomUtil
					.transferColumn(deleteColumnIndex);
			// The lookbehind stops a letter at the end of a longer column name from matching, so
			// deleting column 2 (B) hits B3 but not AB3. For example, "SUM(B3,C4)" becomes
			// "SUM(#REF!,C4)".
			String regex = "(?<![A-Za-z])" + letterDelete + "[1-9]?[0-9]+";
			if (fString.matches(".*" + regex + ".*")) {
				fString = fString.replaceAll(regex, "#REF!");
				((Text) fNode.getFirstChild()).setData(fString);
				// 与之有联系的单元格修改为错误单元格
				Node cNode = fNode.getParentNode();
				// The cell type t is set to e so the cell reads as an error; the attribute is
				// created if it is absent.
				Node cAttrT = cNode.getAttributes().getNamedItem("t");
				if (cAttrT == null) {
					// 创建
					((Element) cNode).setAttribute("t", "e");
				} else {
					cAttrT.setNodeValue("e");
				}
				Element cElement = (Element) cNode;
				Node vNode = cElement.getElementsByTagName("v").item(
						0);
				if (vNode != null) {
					((Text) vNode.getFirstChild()).setData("#REF!");
				}
			} else {

				// A formula with no reference to the deleted column has its later columns moved
				// one left; deleting column 2 turns "C4+A1" into "B4+A1".
				fString = DomUtil.changeRefColumn(fString, deleteColumnIndex, -1);
				Log.e("function end", fString);
				((Text) fNode.getFirstChild()).setData(fString);
			}
		}

		// mergeCell
		NodeList mergeNodeList = document.getElementsByTagName("mergeCell");
		for (int i = 0; i < mergeNodeList.getLength(); i++) {
			Node mergeCellNode = mergeNodeList.item(i);
			String cellRefString = mergeCellNode.getAttributes()
					.getNamedItem("ref").getNodeValue();
			String[] cellRefs = cellRefString.split(":");
			String start = cellRefs[0];
			String end = cellRefs[1];
			LogicPoint cellStart = Converter.getPointFromHeaderString(start);
			LogicPoint cellEnd = Converter.getPointFromHeaderString(end);
			int startColumn = cellStart.x;
			int endColumn = cellEnd.x;

			if (deleteColumnIndex < startColumn) {
				// 删除的列在范围左边
				String newStart = DomUtil
						.transferColumn(startColumn - 1)
						+ cellStart.y;
				String newEnd = DomUtil.transferColumn(endColumn - 1)
						+ cellEnd.y;
				mergeCellNode.getAttributes().getNamedItem("ref")
						.setNodeValue(newStart + ":" + newEnd);
			} else if (deleteColumnIndex <= endColumn) {
				// 删除的列在范围内
				String newStart = start;
				String newEnd = DomUtil.transferColumn(endColumn - 1)
						+ cellEnd.y;
				// A merge that lay only in the deleted column would end left of its start, so it
				// is removed. i steps back because getElementsByTagName returns a live list.
				if (endColumn - 1 < startColumn) {
					mergeCellNode.getParentNode().removeChild(mergeCellNode);
					i--;
				} else {
					mergeCellNode.getAttributes().getNamedItem("ref")
					.setNodeValue(newStart + ":" + newEnd);
				}
			}
		}

		// 确保合并单元格正确
		InnerCommand
				.verifyMerge(document.getElementsByTagName("mergeCell"));

		// 计算链中删除该列的单元格，其后的单元格左移
		if (calcuDocument != null) {
			NodeList cNodeList = calcuDocument.getElementsByTagName("c");
			// 获取所有该表单元格
			String sheetIdString = "1";
			for (int i = 0; i < cNodeList.getLength(); i++) {
				Node cNode = cNodeList.item(i);
				Node cAttrI = cNode.getAttributes().getNamedItem("i");
				if (cAttrI != null) {
					sheetIdString = cAttrI.getNodeValue();
				}
				if (sheetIdString.equals(this.sheetId)) {
					String cellIndex = cNode.getAttributes().getNamedItem("r")
							.getNodeValue();
					LogicPoint cellPoint = Converter
							.getPointFromHeaderString(cellIndex);
					int column = cellPoint.x;
					if (column == deleteColumnIndex) {
						// 需要删除
						InnerCommand.removeCalc(cNode);
						// The step back mirrors the removals above and expects removeCalc to take
						// the node out of the live list.
						i--;
					} else if (column > deleteColumnIndex) {
						// 需要左移
						String columnString = DomUtil.transferColumn(column);
						column = column - 1;
						String newColumnString = DomUtil
								.transferColumn(column);
						String newCellIndex = cellIndex.replace(columnString,
								newColumnString);
						cNode.getAttributes().getNamedItem("r")
								.setNodeValue(newCellIndex);
					}
				}

			}
			// 验证计算链
			InnerCommand.verifyCalcu(cNodeList);
		}

		// Returns null, so no other cells are reported as affected.
		return null;
	}

	@Override
	public void unexecute() {

	}

	@Override
	public boolean canUndo() {
		// No undo is offered, and unexecute does nothing.
		return false;
	}

}
