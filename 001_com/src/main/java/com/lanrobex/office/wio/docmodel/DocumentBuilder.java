/*
 * Receives a document's content as a stream of calls: text, properties for runs, paragraphs,
 * sections, tables, cells and lists, and begin and end markers for structure, bookmarks and
 * fields. TxtImporter drives it by adding text, then beginSection, setRunProperties and endRun for
 * each paragraph, and endTable and flush once all text is in.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;

public interface DocumentBuilder {

	/**
	 * 添加文本.
	 */
	void addText(CharSequence value);

	/** 添加或修改属性 */
	void setRunProperties(ElementProperties properties) ;
	void setParagraphProperties(ElementProperties properties) ;
	void setSectionProperties(ElementProperties properties) ;
	void setTableProperties(ElementProperties properties);
	void setCellProperties(ElementProperties properties);
	void setListProperties(ElementProperties properties);

	/** 完成输入 */
	void finish() ;

	void endRun() ;

	void endParagraph() ;

	/** 开始段落 */
	void beginParagraph() ;

	void endSection() ;
	void beginSection();

	/** 结束表格 */
	void endTable() ;
	void beginTable();

	void flush() ;

	void beginSpan(int l);
	void endSpan(int l);

	/** 书签 */
	void endBookmark(BookmarkProperties bookmark) ;
	void addBookmark(BookmarkProperties bookmark) ;

	/** 添加域 */
	void addField(FieldProperties field) ;
}
