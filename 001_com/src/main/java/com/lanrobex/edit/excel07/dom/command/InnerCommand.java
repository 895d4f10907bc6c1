/*
 * Shared helpers for the sheet-editing commands, all working on org.w3c.dom documents: a
 * worksheet, its calc chain and the workbook relationships. Several read workbook-wide state, such
 * as the current sheet document and id from ExtractManager and the calc chain, shared strings and
 * relationships held by the Dom singleton. They therefore act on whatever sheet is current when
 * they are called. Cell refs are turned into points by Converter.getPointFromHeaderString and
 * rebuilt from DomUtil.transferColumn plus the row number. createCalcDoc and
 * createSharedStringsDocument need the relationships document to exist, because getNewRId reads
 * it.
 */
package com.lanrobex.edit.excel07.dom.command;

import android.util.Log;

import com.lanrobex.edit.excel.ExcelView07;
import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.dom.DomUtil;
import com.lanrobex.edit.excel07.dom.extract.ExtractManager;
import com.lanrobex.edit.excel07.ui.ExcelView;
import com.lanrobex.edit.excel07.ui.entity.LogicPoint;
import com.lanrobex.edit.excel07.util.Converter;
import com.lanrobex.formula.FormulaParser;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.dom.DOMDocument;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * 内部命令，内部调用，不能作为一个命令执行。非命令
 */
class InnerCommand {

	/**
	 * 为方便其他命令的获取单元格操作，具有此功能 获取给定单元格位置的单元格标签，由于没有该
	 * 单元格，则向对应的位置插入新的单元格标签
	 * 
	 * @param document
	 *            记录该表的DOM文档
	 * @param getCellIndex
	 *            获取单元格位置
	 * @return 获取到写好index的单元格标签c，若该无sheetData标签则返回null
	 */
	public static Node getCell(Document document, String getCellIndex) {
		// 所获取单元格的行和列值
		String[] rowColString = Converter.getRowColFromIndex(getCellIndex);
		// Index [0] is the column text and [1] the row text; both are matched as strings against r
		// attributes.
		String cellRow = rowColString[1];
		String cellColumn = rowColString[0];

		Node newCNode = null;
		// Returns null unless there is exactly one sheetData element.
		if (document.getElementsByTagName("sheetData").getLength() == 1) {
			Node sheetDataNode = document.getElementsByTagName("sheetData").item(0);
			NodeList rowNodeList = sheetDataNode.getChildNodes();
			boolean hasRow = false;
			// Rows are taken to be in ascending order: the first row numbered above the wanted one
			// is where a new row is inserted.
			for (int i = 0; i < rowNodeList.getLength(); i++) {
				Node rowNode = rowNodeList.item(i);
				String row = DomUtil.getNodeAttr(rowNode, "r");
				if (row != null) {
					if (row.equals(cellRow)) {
						hasRow = true;
						boolean hasCell = false;
						NodeList cNodeList = rowNode.getChildNodes();
						for (int j = 0; j < cNodeList.getLength(); j++) {
							Node node = cNodeList.item(j);
							String cellIndex = DomUtil.getNodeAttr(node, "r");
							if (cellIndex != null) {
								// The column is what remains after removing the row text, so "B12"
								// in row "12" gives "B".
								String column = cellIndex.replace(cellRow, "");
								if (column.equals(cellColumn)) {
									return node;
								} else if (column.length() > cellColumn.length() || (column.length() == cellColumn.length() && column.compareTo(cellColumn) > 0)) {
									newCNode = document.createElement("c");
									Attr rAttr = document.createAttribute("r");
									rAttr.setNodeValue(new StringBuilder(String.valueOf(cellColumn)).append(row).toString());
									newCNode.getAttributes().setNamedItem(rAttr);
									rowNode.insertBefore(newCNode, node);
									return newCNode;
								}
							}
						}
						// hasCell is never set to true, so when no later cell exists the new cell
						// is appended at the end of the row.
						if (!hasCell) {
							newCNode = document.createElement("c");
							Attr rAttr = document.createAttribute("r");
							rAttr.setNodeValue(new StringBuilder(String.valueOf(cellColumn)).append(row).toString());
							newCNode.getAttributes().setNamedItem(rAttr);
							rowNode.appendChild(newCNode);
							return newCNode;
						}
					}

					// This is reached only for rows whose number differs from the wanted one. If a
					// higher row is met first, the wanted row is absent, so a new row holding just
					// the new cell goes in before it.
					if (Integer.parseInt(row) > Integer.parseInt(cellRow)) {
						Node newRNode = document.createElement("row");
						Attr rRAttr = document.createAttribute("r");
						Attr spansAttr = document.createAttribute("spans");
						// New rows get spans "2:2" whatever column the cell is in.
						spansAttr.setNodeValue("2:2");
						rRAttr.setNodeValue(cellRow);
						newRNode.getAttributes().setNamedItem(rRAttr);
						newRNode.getAttributes().setNamedItem(spansAttr);
						newCNode = document.createElement("c");
						Attr cRAttr = document.createAttribute("r");
						cRAttr.setNodeValue(new StringBuilder(String.valueOf(cellColumn)).append(cellRow).toString());
						newCNode.getAttributes().setNamedItem(cRAttr);
						newRNode.appendChild(newCNode);
						sheetDataNode.insertBefore(newRNode, rowNode);
						return newCNode;
					}
				}
			}
			// No row matched and none came after it, so the new row is appended after all others.
			if (!hasRow) {
				Node newRNode = document.createElement("row");
				Attr rRAttr = document.createAttribute("r");
				Attr spansAttr = document.createAttribute("spans");
				spansAttr.setNodeValue("2:2");
				rRAttr.setNodeValue(cellRow);
				newRNode.getAttributes().setNamedItem(rRAttr);
				newRNode.getAttributes().setNamedItem(spansAttr);
				newCNode = document.createElement("c");
				Attr cRAttr = document.createAttribute("r");
				cRAttr.setNodeValue(new StringBuilder(String.valueOf(cellColumn)).append(cellRow).toString());
				newCNode.getAttributes().setNamedItem(cRAttr);
				newRNode.appendChild(newCNode);
				sheetDataNode.appendChild(newRNode);
				return newCNode;
			}
			return newCNode;
		}
		return null;
	}

	// 修改表的dimen

	/**
	 * 为方便其他命令能修改dimen，具有此功能。 修改表的dimension元素，如果给出参数不足，将采用原已有参数
	 * 
	 * @param document
	 *            文档
	 * @param startCell
	 *            页面起始单元格，大写，如A1。给null采用原值
	 * @param endCell
	 *            页面最后单元格，大写，如C5。给null采用原值
	 */
	public static void modifyDimen(Document document, String startCell, String endCell) {
		// Without a dimension element nothing is changed.
		if (document.getElementsByTagName("dimension").getLength() > 0) {
			Node dimenNode = document.getElementsByTagName("dimension").item(0);
			// A one-cell ref is read as a range that starts and ends on that cell.
			String[] dimenString = dimenNode.getAttributes().getNamedItem("ref").getNodeValue().split(":");
			if (dimenString.length == 1) {
				dimenString = new String[] { dimenString[0], dimenString[0] };
			}
			if (startCell == null) {
				startCell = dimenString[0];
			} else {
				LogicPoint newStartPoint = Converter.getPointFromHeaderString(startCell);
				LogicPoint startPoint = Converter.getPointFromHeaderString(dimenString[0]);
				// The ref can only grow: a new start replaces the old one only if it is neither
				// right of it nor below it. With ref "B2:D5", startCell "A3" is dropped because
				// row 3 is below row 2, while "A1" is used.
				if (newStartPoint.x > startPoint.x || newStartPoint.y > startPoint.y) {
					startCell = dimenString[0];
				}
			}
			if (endCell == null) {
				endCell = dimenString[1];
			} else {
				LogicPoint newEndPoint = Converter.getPointFromHeaderString(endCell);
				LogicPoint endPoint = Converter.getPointFromHeaderString(dimenString[1]);
				// The end follows the same rule the other way: against "D5", endCell "E4" is
				// dropped because row 4 is above row 5, while "E6" is used.
				if (newEndPoint.x < endPoint.x || newEndPoint.y < endPoint.y) {
					endCell = dimenString[1];
				}
			}
			dimenNode.getAttributes().getNamedItem("ref").setNodeValue(new StringBuilder(String.valueOf(startCell)).append(":").append(endCell).toString());
		}
	}

	/**
	 * Expects the list of all mergeCell elements under one mergeCells parent inside the worksheet;
	 * an empty list changes nothing.
	 */
	public static void verifyMerge(NodeList mergeNodeList) {
		if (mergeNodeList.item(0) != null) {
			// 对mergeCell下的所有标签进行遍历，若有cellRef中的起始和结束值相等的元素，则删之
			Node mergerCellsNode = mergeNodeList.item(0).getParentNode();
			Node worksheetNode = mergerCellsNode.getParentNode();
			for (int i = 0; i < mergeNodeList.getLength(); i++) {
				Node mergeCellNode = mergeNodeList.item(i);
				// Each ref must contain ":", otherwise reading cellRefs[1] throws.
				String[] cellRefs = mergeCellNode.getAttributes().getNamedItem("ref").getNodeValue().split(":");
				String startCell = cellRefs[0];
				String endCell = cellRefs[1];
				// A range reduced to a single cell, such as "A4:A4", is no longer a merge and is
				// removed.
				if (startCell.equals(endCell)) {
					mergerCellsNode.removeChild(mergeCellNode);
				}
			}

			// 对mergeCells，若最后为空，则删之
			NodeList meCellsList = mergerCellsNode.getChildNodes();
			// count is set from the child nodes left under mergeCells; with none left, the
			// mergeCells element itself is removed from the worksheet.
			if (meCellsList.getLength() == 0) {
				worksheetNode.removeChild(mergerCellsNode);
			} else {
				((Element) mergerCellsNode).setAttribute("count", new StringBuilder(String.valueOf(meCellsList.getLength())).toString());
			}
		}
	}

	/**
	 * 为其他命令具有的此功能。重新计算当前表中的所有公式
	 */
	public static void reCalculateChain() {
		// 得到记录公式关联的calcChainxml
		Document calcChain = Dom.getInstance().getCalc();
		// 得到目前页面的序号
		int sheetIndex = ExtractManager.getCurrentSheet().getSheetId();
		if (calcChain != null) {
			NodeList cList = calcChain.getElementsByTagName("c");
			List<Node> sheetCalc = new ArrayList<Node>();
			Node currentCNode;
			// sign follows the latest entry that has an i attribute. Entries without i inherit it,
			// so the run of entries after a matching i is collected.
			boolean sign = false;
			for (int i = 0; i < cList.getLength(); i++) {
				Node cNode = cList.item(i);
				Node iAttr = cNode.getAttributes().getNamedItem("i");
				if (iAttr != null && iAttr.getNodeValue().equals(new StringBuilder(String.valueOf(sheetIndex)).toString())) {
					sign = true;
				} else if (iAttr != null && !iAttr.getNodeValue().equals(new StringBuilder(String.valueOf(sheetIndex)).toString())) {
					sign = false;
				}
				if (sign) {
					sheetCalc.add(cNode);
				}
			}

			Node cNode, fNode, vNode;
			String cellValue, formula, parsedValue;
			// Entries are evaluated from the last collected one back to the first.
			for (int i = sheetCalc.size() - 1; i >= 0; i--) {
				cNode = sheetCalc.get(i);
				Node rNode = cNode.getAttributes().getNamedItem("r");
				cellValue = rNode.getNodeValue();
				// An entry whose cell is not found in the current sheet document is skipped.
				currentCNode = currentCNode(cellValue);
				if (currentCNode != null) {
					fNode = InnerCommand.getChildByNodeName(currentCNode, "f");
					vNode = InnerCommand.getChildByNodeName(currentCNode, "v");
					if (fNode != null) {
						if (fNode.getFirstChild() == null) {
							// A formula element with no text, or empty text, is skipped. The
							// remaining entries are still recalculated.
							continue;
						}
						formula = ((Text) fNode.getFirstChild()).getData();
						if (formula != null && !formula.equals("")) {
							FormulaParser parser = null;
							parser = new FormulaParser(formula);
							// FormulaParser reads the sheet from a static field; it is set just
							// before parsing and cleared afterwards, so it holds this sheet only
							// while this formula is parsed.
							FormulaParser.sheet07 = ((ExcelView) ExcelView07.oliveView).getSheet();
							try {
								parser.parse();
								parsedValue = parser.getRoot().toString();

								Log.e("parsedValue : ", parsedValue);
							} catch (Exception e) {
								// Any exception thrown while parsing becomes the value "#ERROR".
								parsedValue = "#ERROR";
							}
							Log.e("parsedValue : ", parsedValue);
							FormulaParser.sheet07 = null;
							// Parse failures become "#ERROR". Any result starting with "#" leaves
							// the old v text untouched. Otherwise a missing v element or text
							// child is created before the value is written.
							if (!parsedValue.startsWith("#")) {
								if (vNode == null) {
									vNode = currentCNode.appendChild(currentCNode.getOwnerDocument().createElement("v"));
								}
								if (vNode.getFirstChild() == null) {
									vNode.appendChild(currentCNode.getOwnerDocument().createTextNode(""));
								}
								Text vText = (Text) vNode.getFirstChild();
								vText.setData(parsedValue);
							}
						} else {
							continue;
						}
					}
				}
			}
		}
	}

	/**
	 * 为方便其他命令使用，具有的功能。 返回给定的parent节点下第一个节点名称为给定nodeName的节点
	 * 
	 * @param parent
	 *            父节点
	 * @param nodeName
	 *            节点名称
	 * @return 返回给定的parent节点下第一个节点名称为给定nodeName的节点，如果不存在则返回null
	 */
	private static Node getChildByNodeName(Node parent, String nodeName) {
		// Only direct children are searched, so a deeper element with the same name is not found.
		NodeList childsList = parent.getChildNodes();
		if (childsList == null || childsList.getLength() == 0) {
			return null;
		}

		Node child;
		for (int i = 0; i < childsList.getLength(); i++) {
			child = childsList.item(i);
			if (child.getNodeName().equals(nodeName)) {
				return child;
			}
		}
		return null;
	}

	/**
	 * 获得cellValue单元格对应的当前c标签，从当前页排除其他页的同名
	 * 
	 * @param cellValue
	 *            所在节点的index
	 * @return 对应的当前c标签
	 */
	private static Node currentCNode(String cellValue) {
		// 在这里取出document
		Document currentSheet = ExtractManager.getSheetDocument();
		// Scans every c of the current sheet document and returns the first whose r equals
		// cellValue; each c must carry r, or reading it throws.
		NodeList cNodeList = currentSheet.getElementsByTagName("c");

		Node currentCNode = null;
		for (int i = 0; i < cNodeList.getLength(); i++) {
			currentCNode = cNodeList.item(i);
			Node rAttr = currentCNode.getAttributes().getNamedItem("r");
			if (rAttr.getNodeValue().equals(cellValue)) {
				return currentCNode;
			}
		}
		return null;
	}

	/**
	 * 注意：本方法不负责刷新View。 增大dimension范围以包括该给定的cellIndex。若cellIndex已在该范围内，则不改动dimen。
	 * 请保证该cellIndex合法。否则将产生未知问题。
	 * 
	 * @param cellIndex
	 *            大写，如A1。保证过。
	 */
	public static void addDimension(String cellIndex) {
		// Needs a dimension element with a ref attribute in the current sheet document, or the
		// calls below throw.
		Document sheetDocument = ExtractManager.getSheetDocument();
		Node dimensionNode = sheetDocument.getElementsByTagName("dimension").item(0);
		Node refAttrNode = dimensionNode.getAttributes().getNamedItem("ref");
		String refDimension = refAttrNode.getNodeValue();
		String[] refs = refDimension.split(":");
		if (refs.length == 2) {
			String start = refs[0];
			String end = refs[1];
			LogicPoint cellStart = Converter.getPointFromHeaderString(start);
			LogicPoint cellEnd = Converter.getPointFromHeaderString(end);
			int startColumn = cellStart.x;
			int startRow = cellStart.y;
			int endColumn = cellEnd.x;
			int endRow = cellEnd.y;

			LogicPoint cellAdd = Converter.getPointFromHeaderString(cellIndex);
			int mColumn = cellAdd.x;
			int mRow = cellAdd.y;

			// Each bound moves only toward the new cell, so "B2:D5" with "F1" becomes "B1:F5". A
			// cell already inside leaves the same values, and the ref is rewritten unchanged.
			if (startColumn > mColumn) {
				startColumn = mColumn;
			}
			if (endColumn < mColumn) {
				endColumn = mColumn;
			}
			if (startRow > mRow) {
				startRow = mRow;
			}
			if (endRow < mRow) {
				endRow = mRow;
			}

			String newStart = new StringBuilder(String.valueOf(DomUtil.transferColumn(startColumn))).append(startRow).toString();
			String newEnd = new StringBuilder(String.valueOf(DomUtil.transferColumn(endColumn))).append(endRow).toString();
			refAttrNode.setNodeValue(new StringBuilder(String.valueOf(newStart)).append(":").append(newEnd).toString());
		} else if (refs.length == 1) {
			String start = refs[0];
			Log.e("start", start);
			// A one-cell dimension is compared by column and row. If the new cell differs from
			// it, the ref becomes the smallest range holding both: "A1" plus "C3" gives "A1:C3".
			LogicPoint startPoint = Converter.getPointFromHeaderString(start);
			LogicPoint addPoint = Converter.getPointFromHeaderString(cellIndex.trim());
			if (startPoint.x != addPoint.x || startPoint.y != addPoint.y) {
				Log.e("modify", "test");
				String newStart = new StringBuilder(String.valueOf(DomUtil.transferColumn(Math.min(startPoint.x, addPoint.x)))).append(Math.min(startPoint.y, addPoint.y)).toString();
				String newEnd = new StringBuilder(String.valueOf(DomUtil.transferColumn(Math.max(startPoint.x, addPoint.x)))).append(Math.max(startPoint.y, addPoint.y)).toString();
				refAttrNode.setNodeValue(new StringBuilder(String.valueOf(newStart)).append(":").append(newEnd).toString());
			}
			Log.e("start", start);
		}
	}

	/**
	 * 为方便其他命令能修改sheetView，具有此功能。 修改当前表 的sheetView元素的selection子元素，使该给定的cellIndex单元格为当前和选中
	 * 
	 * @param cellIndex
	 *            单元格，大写，如A1。请保证合法
	 */
	public static void changeSheetView(String cellIndex) {
		Document document = ExtractManager.getSheetDocument();
		// Only the first sheetView is changed; a missing selection child is created and appended.
		// activeCell and sqref both get the one cell.
		Node sheetView = document.getElementsByTagName("sheetView").item(0);
		Node selection = InnerCommand.getChildByNodeName(sheetView, "selection");
		if (selection == null) {
			selection = document.createElement("selection");
			sheetView.appendChild(selection);
		}
		((Element) selection).setAttribute("activeCell", cellIndex);
		((Element) selection).setAttribute("sqref", cellIndex);
	}

	/**
	 * Removes an entry of the calc chain. An entry without i belongs to the sheet of the entry
	 * before it, so the next entry takes over the i of the removed one.
	 */
	public static void removeCalc(Node cNode) {
		Node next = cNode.getNextSibling();
		// Text and other non-element siblings are skipped, so the handover of i reaches the next
		// entry.
		while (next != null && next.getNodeType() != Node.ELEMENT_NODE) {
			next = next.getNextSibling();
		}
		String i = DomUtil.getNodeAttr(cNode, "i");
		if (i != null && next != null && DomUtil.getNodeAttr(next, "i") == null) {
			((Element) next).setAttribute("i", i);
		}
		cNode.getParentNode().removeChild(cNode);
	}

	/**
	 * 若最后为空则删除该calcuChain及相关项，判断的标准是nodeList的length
	 * 
	 * @param nodeList
	 *            该表的所有c列表，一般由getElementsByTagName获得
	 */
	public static void verifyCalcu(NodeList nodeList) {
		// Acts only on an empty list: the Dom's calc chain is cleared and each Relationship whose
		// Target is "calcChain.xml" is removed.
		if (nodeList.getLength() == 0) {
			Dom.getInstance().setCalc(null);
			// 删除 workbook.xml的rel中相关CalcChain关联项
			NodeList relationShips = Dom.getInstance().getDocRel().getElementsByTagName("Relationship");
			Node relaNode = null;
			for (int i = 0; i < relationShips.getLength(); i++) {
				relaNode = relationShips.item(i);
				Node targetAttr = relaNode.getAttributes().getNamedItem("Target");
				if (targetAttr.getNodeValue().equals("calcChain.xml")) {
					relaNode.getParentNode().removeChild(relaNode);
				}
			}
		}
	}

	/**
	 * 创建空白CalcChain文档，并在Dom中设置 同时在docrel中记录
	 * 
	 * @return 新的空白
	 */
	public static Document createCalcDoc() {
		Document calcuDocument = null;
		try {
			// A dom4j DOMDocument serves as the org.w3c.dom Document.
			calcuDocument = new DOMDocument();
			Node calcNode = calcuDocument.createElement("calcChain");
			((Element) calcNode).setAttribute("xmlns", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");

			calcuDocument.appendChild(calcNode);
			// The document is stored in Dom before the relationship is added, so it stays set even
			// if adding the relationship fails.
			Dom.getInstance().setCalc(calcuDocument);

			// 在docrel中记录该calcChain
			Document workbookRel = Dom.getInstance().getDocRel();
			String newRId = getNewRId();
			Element newSharedNode = workbookRel.createElement("Relationship");
			newSharedNode.setAttribute("Id", newRId);
			newSharedNode.setAttribute("Type", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/calcChain");
			newSharedNode.setAttribute("Target", "calcChain.xml");
			workbookRel.getDocumentElement().appendChild(newSharedNode);

		} catch (Exception e) {
			// Failures are only printed; the caller gets the document built so far, or null if it
			// was never created.
			e.printStackTrace();
		}
		return calcuDocument;
	}

	/**
	 * 创建空白sharedString文档，并在Dom中设置 同时在docrel中关联
	 * 
	 * @return 新的空白
	 */
	public static Document createSharedStringsDocument() {
		Document sharedString = null;
		try {
			sharedString = new DOMDocument();
			Node sstNode = sharedString.createElement("sst");
			((Element) sstNode).setAttribute("xmlns", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
			((Element) sstNode).setAttribute("count", "0");
			((Element) sstNode).setAttribute("uniqueCount", "0");

			sharedString.appendChild(sstNode);
			Dom.getInstance().setShareString(sharedString);

			// 在docrel中为该sharedStrings建立关联
			Document workbookRel = Dom.getInstance().getDocRel();
			String newRId = getNewRId();
			Element newSharedNode = workbookRel.createElement("Relationship");
			newSharedNode.setAttribute("Id", newRId);
			newSharedNode.setAttribute("Type", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/sharedStrings");
			newSharedNode.setAttribute("Target", "sharedStrings.xml");
			workbookRel.getDocumentElement().appendChild(newSharedNode);

		} catch (Exception e) {
			e.printStackTrace();
			// Unlike createCalcDoc, a failure here clears the shared strings in Dom and is
			// rethrown as IllegalStateException.
			Dom.getInstance().setShareString(null);
			throw new IllegalStateException(e);
		}
		return sharedString;
	}

	/**
	 * 从Document中<Relationship>的Id列表中取得目前最大的，并自增1获得新值 调用前必须保证Dom中的docRel已有
	 * 
	 * @return 新的Id值
	 */
	private static String getNewRId() {
		NodeList relationShips = Dom.getInstance().getDocRel().getElementsByTagName("Relationship");
		// Example: ids rId1, rId3 and rId7 give "rId8". With no id in the "rId<number>" form, max
		// stays Integer.MIN_VALUE and the result is "rId-2147483647".
		int max = Integer.MIN_VALUE;
		for (int i = 0; i < relationShips.getLength(); i++) {
			Node relation = relationShips.item(i);
			Node idAttr = relation.getAttributes().getNamedItem("Id");
			// Ids in the form "rId<number>" count by their number, so "rId7" counts as 7. Another
			// form cannot clash with a new "rId" id and is passed over.
			if (!idAttr.getNodeValue().matches("rId\\d+")) {
				continue;
			}
			// A number too large for an int makes parseInt throw NumberFormatException.
			int id = Integer.parseInt(idAttr.getNodeValue().replaceAll("rId", ""));
			if (id > max) {
				max = id;
			}
		}
		return new StringBuilder("rId").append(max + 1).toString();
	}
}
