/*
 * Holds the attribute values of a SpreadsheetML text-properties element and writes it through an
 * XmlPull serializer, followed by its child elements. Most fields start from string literals that
 * ITypeFormatter parses when the instance is built. Callers overwrite the public fields, append
 * children with addMember, then call serialize. serialize emits all sixteen attributes in a fixed
 * order, then each child in insertion order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextPr extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public Boolean prompt = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public String fileType = ITypeFormatter.STRING.parse("win");
	@Nullable
	public Long codePage = ITypeFormatter.LONG.parse("1252");
	@Nullable
	public String characterSet;
	@Nullable
	public Long firstRow = ITypeFormatter.LONG.parse("1");
	@Nullable
	public String sourceFile = ITypeFormatter.STRING.parse("");
	@Nullable
	public Boolean delimited = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public String delimiter;
	@Nullable
	public String decimal = ITypeFormatter.STRING.parse(".");
	@Nullable
	public String thousands = ITypeFormatter.STRING.parse(",");
	@Nullable
	public Boolean tab = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean space = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean comma = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean semicolon = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean consecutive = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public String qualifier = ITypeFormatter.STRING.parse("doubleQuote");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Override
	public void serialize(OfficeElement c, XmlSerializer s, String nodeName){
		try{
			// Every value is read from c, not from this, so c must be a CT_TextPr; any other type
			// throws ClassCastException, which the handler below absorbs.
			CT_TextPr ct =(CT_TextPr)c;
			final String NAMESPACE = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			s.startTag(NAMESPACE,nodeName);
			// All sixteen attributes are written unconditionally, so characterSet and delimiter
			// must be assigned first. A null in any field throws inside the try after startTag has
			// run, and endTag is then never reached.
			s.attribute("", "prompt", ct.prompt.toString());
			s.attribute("", "fileType", ct.fileType.toString());
			s.attribute("", "codePage", ct.codePage.toString());
			s.attribute("", "characterSet", ct.characterSet.toString());
			s.attribute("", "firstRow", ct.firstRow.toString());
			s.attribute("", "sourceFile", ct.sourceFile.toString());
			s.attribute("", "delimited", ct.delimited.toString());
			s.attribute("", "decimal", ct.decimal.toString());
			s.attribute("", "thousands", ct.thousands.toString());
			s.attribute("", "tab", ct.tab.toString());
			s.attribute("", "space", ct.space.toString());
			s.attribute("", "comma", ct.comma.toString());
			s.attribute("", "semicolon", ct.semicolon.toString());
			s.attribute("", "consecutive", ct.consecutive.toString());
			s.attribute("", "qualifier", ct.qualifier.toString());
			s.attribute("", "delimiter", ct.delimiter.toString());
			Iterator<OfficeElement> iterator = ct.memberIterator();
			while(iterator.hasNext()){
				OfficeElement e = iterator.next();
				e.serialize(e, s, e.getTagName());
			}	
			s.endTag(NAMESPACE, nodeName);
		}catch(Exception e){
			// The failure is printed to standard error and not rethrown, so the caller gets no
			// signal that output stopped partway.
			System.err.println("CT_TextPr");
			System.err.println(e);			
		}
	}
		
	/**
	 * Appends to the end of the list without consulting acceptsChild.
	 */
	public void addMember(OfficeElement c) {
		members.add(c);
	}
	
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}
	
	/**
	 * Only CT_TextFields instances qualify.
	 */
	public boolean acceptsChild(OfficeElement c) {
		return CT_TextFields.class.isInstance(c);
	}
	
}
