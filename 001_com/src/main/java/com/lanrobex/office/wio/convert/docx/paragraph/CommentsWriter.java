/*
 * Writes the comments part: for each comment span that has properties, one comment element
 * carrying its index as id, an author, an optional date and optional initials, followed by the
 * span's content written through the inherited writeRows. Each span becomes both docModel and the
 * table walker's document before its rows are written, since writeRows and the walker read from
 * those two.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.docmodel.ExtendedDocument;
import com.lanrobex.office.wio.docmodel.SpanSource;
import com.lanrobex.office.wio.docmodel.properties.DateProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

public class CommentsWriter extends TableContentWriter {

	public CommentsWriter(DocxImageSink sink) {
		super(sink, "comments".getBytes());
	}

	/**
	 * Builds year-month-dayThour:minute:second with each field after the year padded to two
	 * digits, adds a trailing Z, and writes the result as the date attribute; year 987 becomes
	 * 0987 and year -45 becomes -0045.
	 */
	private void writeDate(XmlWriter c, DateProperty date) throws IOException {

		Calendar value = date.getCalendar();
		int year = value.get(Calendar.YEAR);
		String yearS = String.valueOf(Math.abs(year));
		
		// Fill out year to 4 digits
		while (yearS.length() < 4) {
			yearS = "0" + yearS;
		}
		if (year < 0) { // negative years get a minus sign
			yearS = "-" + yearS;
		}
			
		// Write out date with hyphens and leading 0's 
		String dateString = yearS + "-";
		// Calendar months count from 0, hence the +1: a MONTH value of 0 is written as 01.
		String month = String.valueOf(value.get(Calendar.MONTH) + 1);
		if (month.length() == 1) // leading zero
			dateString = dateString + "0" + month + "-";
		else
			dateString = dateString + month + "-";
		String day = String.valueOf(value.get(Calendar.DAY_OF_MONTH));
		if (day.length() == 1) // leading zero
			dateString = dateString + "0" + day + "T";
		else
			dateString = dateString + day + "T";
		
		//add timestamp hh:mm:ss 
		String hour = String.valueOf(value.get(Calendar.HOUR_OF_DAY));
		if (hour.length() == 1) // leading zero
			dateString = dateString + "0" + hour + ":";
		else
			dateString = dateString + hour + ":";
		String minute = String.valueOf(value.get(Calendar.MINUTE));
		if (minute.length() == 1) // leading zero
			dateString = dateString + "0" + minute + ":";
		else
			dateString = dateString + minute + ":";
		String second = String.valueOf(value.get(Calendar.SECOND));
		if (second.length() == 1) // leading zero
			dateString = dateString + "0" + second;
		else
			dateString = dateString + second;
		
		// Check timezone offset
		TimeZone tz = value.getTimeZone();
		
		// only a zero offset is supported; it is written as a Z suffix
		int offset = tz.getOffset(value.getTimeInMillis());
		// getOffset at the calendar's own instant includes any daylight saving shift, so a zone
		// passes only if its total offset is zero at that moment; any other offset throws
		// AssertionError, an Error that callers catching IOException do not catch.
		if(offset == 0)
			dateString = dateString + "Z";
		else
			throw new java.lang.AssertionError(); 
		c.writeAttributeBytes(DocxTags.DATE, dateString.getBytes());
	}

	@Override
	public void writeContent(XmlWriter c) throws IOException, OOXMLException {

		SpanSource comments = context.getDocumentProperties().getComments();
		int numComments = comments.count();
		// Running total of the lengths of the spans written so far; skipped comments add nothing
		// to it.
		int start = 0;
		for (int i = 0; i < numComments; i++) {
			
			ElementProperties p = comments.getSpanProperties(i);
			
			// comments without properties are skipped
			if(p == null)
				continue;

			ExtendedDocument span = comments.getSpan(i);

			rowWalker.setDocument(span);
			docModel = span;
			rowWalker.setStartOffset(start);
			c.writeStartTagName(DocxTags.COMMENT);
			// The id is the comment's index in the source, so skipped comments leave gaps in the
			// ids.
			c.writeIntAttribute(DocxTags.ID, i);
			StringProperty author = (StringProperty) p.getPropertyIfSet(1400);
			if (author == null) {
				// Without an author property a fixed author string is written, so every comment
				// element carries an author attribute.
				c.writeAttribute(DocxTags.AUTHOR, "auth");
			} else{
				c.writeAttribute(DocxTags.AUTHOR, author.getValue());
			}
			
			DateProperty date = (DateProperty) p.getPropertyIfSet(1402);
			if (date != null) {
				writeDate(c, date);
			}
			StringProperty initials = (StringProperty) p.getPropertyIfSet(1401);
			if (initials != null) {
				c.writeAttribute(DocxTags.INITIALS, initials.getValue());
			}
			
			// Ends the start tag, so every attribute has to be written before this call.
			c.writeOpenTagEnd();
			int end = span.length();
			writeRows(c, 0, end);
			start += end;
			c.writeCloseTag(DocxTags.COMMENT);
			
		}
	}


}
