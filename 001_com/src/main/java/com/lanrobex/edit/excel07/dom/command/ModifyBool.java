/*
 * Turns one cell into a boolean cell: it sets t to b, writes "1" or "0" into the v child, deletes
 * any f formula, and removes this sheet's matching calcu entries from the calcu document held by
 * the Dom instance. The value is normalised in the constructor, and the dimension is updated last
 * through InnerCommand.addDimension. It cannot be undone, and execute returns null.
 */
package com.lanrobex.edit.excel07.dom.command;

import com.lanrobex.edit.excel07.dom.Dom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ModifyBool implements Command {
	private Document document;
	private String cellIndex;
	private String bool;
	private String sheetId;

	public ModifyBool(Document document, String cellIndex, String bool, String sheetId) {
		this.document = document;
		this.cellIndex = cellIndex;
		// Only a case-insensitive "TRUE" yields "1"; every other string, including "FALSE" or
		// "yes", gives "0", and a null bool throws here.
		if (bool.toUpperCase().equals("TRUE")) {
			this.bool = "1";
		} else {
			this.bool = "0";
		}
		this.sheetId = sheetId;
	}

	@Override
	public boolean canUndo() {
		return false;
	}

	@Override
	public String execute() {
		Node node = InnerCommand.getCell(document, cellIndex);
		NodeList nodeInCellList = node.getChildNodes();
		if (node.getAttributes().getNamedItem("t") != null) {
			// 不管是什么类型，都改成bool
			node.getAttributes().getNamedItem("t").setNodeValue("b");
		}
		((Element) node).setAttribute("t", "b");
		boolean hasV = false;

		for (int i = 0; i < nodeInCellList.getLength(); i++) {
			Node nodeInCell = nodeInCellList.item(i);
			if (nodeInCell.getNodeName().equals("v")) {
				// v在cell里面
				hasV = true;
				// Any existing text child of v is removed before the new text is appended, so v
				// ends up holding the new value.
				if (nodeInCell.getFirstChild() != null) {
					nodeInCell.removeChild(nodeInCell.getFirstChild());
				}
				Node textNode = document.createTextNode(bool);
				nodeInCell.appendChild(textNode);
			}
			if (nodeInCell.getNodeName().equals("f")) {
				// 单元格中的公式，直接删掉
				node.removeChild(nodeInCell);
				// 子节点列表是实时的，删除后下一个节点移到当前位置
				i--;
				// calcu中的公式，也删掉
				Document calcuDocument = Dom.getInstance().getCalc();
				if (calcuDocument != null) {
					NodeList cNodeList = calcuDocument.getElementsByTagName("c");
					String sheetIdString = "1";
					// Only calcu entries of this sheet whose r equals the edited cell are removed,
					// with j stepped back after each removal. The sheet id carries over from the
					// last entry that had an i attribute, starting from "1".
					for (int j = 0; j < cNodeList.getLength(); j++) {
						// 对于calcu里面的每个公式
						Node cNode = cNodeList.item(j);
						// 设置一下sheetId
						if (cNode.getAttributes().getNamedItem("i") != null) {
							sheetIdString = cNode.getAttributes().getNamedItem("i").getNodeValue();
						}
						// 如果这个公式对应的sheetId正确
						if (sheetIdString.equals(sheetId)) {
							String cellIndexInCalcu = cNode.getAttributes().getNamedItem("r").getNodeValue();
							if (cellIndexInCalcu.equals(cellIndex)) {
								InnerCommand.removeCalc(cNode);
								j--;
							}
						}
					}
					// After the removals, InnerCommand.verifyCalcu runs on the same list of calcu
					// entries.
					InnerCommand.verifyCalcu(cNodeList);
				}
			}
		}
		// A cell with no v gets a new v element, holding the value, appended at its end.
		if (!hasV) {
			Node vNode = document.createElement("v");
			Node textNode = document.createTextNode(bool);
			vNode.appendChild(textNode);
			node.appendChild(vNode);
		}
		// 看一看是否需要修改dim
		InnerCommand.addDimension(cellIndex);
		return null;
	}

	@Override
	public void unexecute() {
	}

}
