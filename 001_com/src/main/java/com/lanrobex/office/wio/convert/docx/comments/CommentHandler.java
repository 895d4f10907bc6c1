/*
 * Reads one comment element of the comments part into a CommentDocumentProperties set and
 * registers it with the parse context under the comment's numeric id. startElement reads the id
 * and builds a fresh property set from the author, initials and date attributes, the inherited
 * block-container handling reads the comment body, and endElement passes the set to the context.
 * CommentsPart creates a single instance, and it serves each comment element, so both fields are
 * replaced at every start.
 */
package com.lanrobex.office.wio.convert.docx.comments;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.elements.BlockContainerElement;
import com.lanrobex.office.wio.docmodel.properties.CommentDocumentProperties;
import com.lanrobex.office.wio.docmodel.properties.DateProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.xml.sax.Attributes;

public class CommentHandler extends BlockContainerElement {

	/**
	 * Set in startElement and read in endElement. It is null when the element has no id attribute,
	 * and then the properties are never registered.
	 */
	protected String commentId;
	protected CommentDocumentProperties properties;
	
	public CommentHandler(DocxParseContext document) {
		super("comment", document);
	}

	/** A date as the comments part gives it (2024-05-06T07:08:09Z), in UTC; null if unreadable. */
	private GregorianCalendar parseDate(String date) {
		// The pattern has no zone field, so giving the format UTC makes the wall-clock text count
		// as UTC. parse(String) reads from the start of the text and ignores what follows the
		// seconds, such as a zone suffix. Text that does not match raises ParseException and
		// yields null, so startElement leaves the date out.
		TimeZone utc = TimeZone.getTimeZone("UTC");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		format.setTimeZone(utc);
		try {
			GregorianCalendar value = new GregorianCalendar(utc);
			value.setTime(format.parse(date));
			return value;
		} catch (ParseException e) {
			return null;
		}
	}

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		if (commentId != null) {
			// The id must be a decimal integer, because a non-numeric id makes Integer.parseInt
			// throw NumberFormatException.
			documentRef.get().setCommentProperties(
					Integer.parseInt(commentId), properties);
		}
	}

	@Override
	public void startElement(String tagName, Attributes attributes, OOXMLSaxReader reader)
			throws OOXMLException {
		super.startElement(tagName, attributes, reader);
		commentId = getAttribute(attributes, "id", reader);
		properties = new CommentDocumentProperties();
		// An attribute is stored only when present: author goes under key 1400, initials under
		// 1401 and a readable date under 1402.
		String author = getAttribute(attributes, "author", reader);
		if (author != null) {
			properties.putProperty(1400, new StringProperty(author));
		}
		String initials = getAttribute(attributes, "initials", reader);
		if (initials != null) {
			properties.putProperty(1401, new StringProperty(initials));
		}
		String date = getAttribute(attributes, "date", reader);
		if (date != null) {
			GregorianCalendar dateInfo = parseDate(date);
			if (dateInfo != null) {
				properties.putProperty(1402, new DateProperty(dateInfo));
			}
		}
	}

}
