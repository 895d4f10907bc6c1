package com.lanrobex.edit.rtf.rendering.entity;

public class TableCell2 implements DocumentElement {
    private int width;//单元格宽度
    private Document content;//用来保存单元格的内容
    private TableRow row; //保存所在的行

    public TableCell2(TableRow row) {
        this.row = row;
    }

    public Document getContent() {
        return content;
    }

    /**
     * 0 until setWidth is called.
     */
    public int getWidth() {
        return width;
    }

    /**
     * A cell stands in the document that holds its content, as a marker that is not drawn.
     */
    @Override
    public void setDocument(Document document) {
        this.content = document;
    }

    public void setContent(Document content) {
    	this.content = content;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {

        String str = "TableCell(";
        str += "{" + width + '}';
        // Requires content to be set.
        str += content.describe(false);
        return str + ")";
    }
}
