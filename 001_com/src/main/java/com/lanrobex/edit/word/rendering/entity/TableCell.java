/*
 * One table cell: its width, its own Document of content, and the back-reference to its row used
 * for location paths.
 */
package com.lanrobex.edit.word.rendering.entity;

public class TableCell {
	
	/**
	 * 单元格内容
	 */
	private Document document;
	
	/**
	 * 单元格宽度
	 */
	private int width;
	
	/**
	 * 单元格所在行
	 */
	private TableRow parentRow;

	public Document getDocument() {
		return document;
	}
	
	public int getWidth() {
		return width;
	}

	public void setDocument(Document document) {
		this.document = document;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}

	public TableCell(TableRow parentRow) {
		super();
		this.parentRow = parentRow;
	}

	/**
	 * Row path plus this cell's index, e.g. "1,0,2"; the cell must already be added to its row, or
	 * its index is -1.
	 */
	public String getLocationParams() {
		return parentRow.getLocationParams() + "," + getIndex();
	}

	/**
	 * 获得该表格单元在本级块结构中的索引。
	 * 
	 * @return
	 */
	public int getIndex() {
		return parentRow.indexOf(this);
	}

	@Override
	public String toString() {
		String result = "TableCell(";
		result += "{" + this.width + "}";
		result += this.document.toString(false);
		result += ")";
		return result;
	}
	/** 调整单元格宽度和内容 */
	public void ajustAfterZoom(double zoom){
		// int *= double truncates: 101 at zoom 0.5 becomes 50.
		this.width *= zoom;
		this.document.adjustAfterZoom(zoom);
	}
}
