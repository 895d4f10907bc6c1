/*
 * Gives one spreadsheet cell a number format. It points the cell's s attribute at a new xf entry
 * in the styles document's first cellXfs list, then writes numFmtId and applyNumberFormat="1" on
 * that entry. execute finds the cell with InnerCommand.getCell, makes the entry with creatXf,
 * edits it with formatNumFormat, and then calls InnerCommand.changeSheetView and addDimension for
 * the cell.
 */
package com.lanrobex.edit.excel07.dom.command;

import com.lanrobex.edit.excel07.dom.DomUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ModifyNumFormat implements Command
{

	private Document document;
	private Document styleDocument;
	private String cellIndex;
	/**
	 * Written verbatim as the numFmtId attribute of the new xf entry.
	 */
	private String numFormatId;

	public ModifyNumFormat(Document document, Document styleDocument, String cellIndex, String numFormatId)
	{
		this.document = document;
		this.styleDocument = styleDocument;
		this.cellIndex = cellIndex;
		this.numFormatId = numFormatId;
	}

	@Override
	public boolean canUndo()
	{
		return false;
	}

	@Override
	public String execute()
	{
		Node node = InnerCommand.getCell(document, cellIndex);
		Node styleNode;
		Node cellXfsNode = styleDocument.getElementsByTagName("cellXfs").item(
				0);
		ArrayList<Node> styleList = DomUtil.getChildNodesByName(cellXfsNode,
				"xf");
		// Example: with three xf entries and s="1", count is 3. A clone of entry 1 replaces the
		// appended entry, the list's count attribute becomes "4" and the cell's s becomes "3".
		if (node.getAttributes().getNamedItem("s") != null)
		{
			String styleIndex = node.getAttributes().getNamedItem("s")
					.getNodeValue();
			int sIndex = Integer.parseInt(styleIndex);
			// The cell gets its own copy of this xf at index count, so other cells that share
			// this s index keep their format.
			int count = styleList.size();
			styleNode = styleList.get(sIndex).cloneNode(true);
			cellXfsNode.replaceChild(styleNode, creatXf(cellXfsNode, count));
			((Element) node).setAttribute("s", String.valueOf(count));

		}
		else
		{
			// Without s, the new entry stays a clone of the first child of cellXfs, and the cell's
			// s becomes the old xf total.
			int count = styleList.size();
			styleNode = creatXf(cellXfsNode, count);
			((Element) node).setAttribute("s", String.valueOf(count));

		}
		formatNumFormat(styleNode);
		InnerCommand.changeSheetView(cellIndex);
		InnerCommand.addDimension(cellIndex);
		return null;
	}

	private void formatNumFormat(Node styleNode)
	{
		
		if (styleNode.getAttributes().getNamedItem("numFmtId") != null)
			styleNode.getAttributes().removeNamedItem("numFmtId");
		if (styleNode.getAttributes().getNamedItem("applyNumberFormat") != null)
			styleNode.getAttributes().removeNamedItem("applyNumberFormat");
		((Element) styleNode).setAttribute("numFmtId", numFormatId);
		((Element) styleNode).setAttribute("applyNumberFormat", "1");
	}

	@Override
	public void unexecute()
	{

	}

	/**
	 * Appends a deep clone of xfsNode's first child and sets count to count + 1, adding the
	 * attribute when absent. Callers pass the xf total from before the append, so the new total is
	 * what gets written.
	 */
	private Node creatXf(Node xfsNode, int count)
	{
		Node styleNode = xfsNode.getFirstChild().cloneNode(true);
		xfsNode.appendChild(styleNode);
		String newCount = String.valueOf(count + 1);

		if (xfsNode.getAttributes().getNamedItem("count") != null)
			xfsNode.getAttributes().getNamedItem("count").setNodeValue(newCount);
		else
			((Element) xfsNode).setAttribute("count", newCount);
		return styleNode;
	}

	
}
