/*
 * Writes the comments part of one sheet: the distinct authors, then each commented cell's address,
 * author index and plain text. write gathers the comments in row and cell order and numbers the
 * authors by first appearance. writeTo hands the writing to Part's writePackage.
 */
package com.lanrobex.office.excel.xlsx.parts;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellReference;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes the comments part of a sheet (xl/commentsN.xml): its authors and, for each cell with a
 * comment, the comment's text.
 */
public class RelationshipLookup extends Part {
	private static final String NS = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";

	private final PictureTable workbook;
	private final int sheetIndex;

	/** sheetIndex is 1-based, as the sheet's part is numbered. */
	public RelationshipLookup(PictureTable workbook, int sheetIndex) {
		this.workbook = workbook;
		this.sheetIndex = sheetIndex;
	}

	public boolean writeTo(PackageWriter writer) {
		return writePackage(writer);
	}

	public void write(XmlSerializer serializer) throws IOException {
		List<Comment> comments = new ArrayList<Comment>();
		List<String> authors = new ArrayList<String>();
		// The index is 1-based, so sheet 1 reads the workbook's sheet at position 0.
		for (Row row : workbook.getWorkbook().getSheetAt(sheetIndex - 1))
			for (Cell cell : row)
				if (cell.getCellComment() != null) {
					comments.add(cell.getCellComment());
					// String.valueOf turns a null author into the text null, so such comments
					// still share one author entry.
					String author = String.valueOf(cell.getCellComment().getAuthor());
					if (!authors.contains(author))
						authors.add(author);
				}
		serializer.startDocument("UTF-8", true);
		serializer.setPrefix("", NS);
		serializer.startTag(NS, "comments");
		serializer.startTag(NS, "authors");
		for (String author : authors)
			serializer.startTag(NS, "author").text(author).endTag(NS, "author");
		serializer.endTag(NS, "authors");
		serializer.startTag(NS, "commentList");
		for (Comment comment : comments) {
			serializer.startTag(NS, "comment");
			// The ref is the cell's A1 address; zero-based row 2, column 1 gives B3.
			serializer.attribute("", "ref", new CellReference(comment.getRow(), comment.getColumn()).formatAsString());
			// authorId is the author's position in the list, found with the same String.valueOf
			// conversion; comments by A, B, A get ids 0, 1, 0.
			serializer.attribute("", "authorId", String.valueOf(authors.indexOf(String.valueOf(comment.getAuthor()))));
			serializer.startTag(NS, "text").startTag(NS, "t");
			// A comment without text gets an empty t element.
			serializer.text(comment.getString() == null ? "" : comment.getString().getString());
			serializer.endTag(NS, "t").endTag(NS, "text");
			serializer.endTag(NS, "comment");
		}
		serializer.endTag(NS, "commentList");
		serializer.endTag(NS, "comments");
		serializer.endDocument();
	}

	@Override
	public String getFileName() {
		// Sheet 2 gives comments2.xml.
		return "comments" + sheetIndex + ".xml";
	}

	@Override
	public String getRelationshipType() {
		return RelationshipTypes.getUri("comments");
	}

	protected String getContentType() {
		return "application/vnd.openxmlformats-officedocument.spreadsheetml.comments+xml";
	}
}
