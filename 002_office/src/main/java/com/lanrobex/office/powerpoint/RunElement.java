/*
 * Collects the contents of a WordprocessingML run element while it is parsed. readAttributes
 * stores the revision-session ids. createChild is then called for each child element name: it
 * builds the matching handler, records it and returns it so the parser can fill it in. Repeatable
 * children are appended in document order to one list per element kind, while the single rPr child
 * is held directly; an unknown name throws a RuntimeException naming it.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class RunElement extends ElementHandler {

	/**
	 * Raw lists, each holding handlers of one element kind in the order the elements appeared; two
	 * t children, for example, give texts two TextRun entries.
	 */
	public List delTexts = new ArrayList();
	public List delInstrTexts = new ArrayList();
	/**
	 * Set only by an rPr child. It stays null when the run has none, and a second rPr replaces the
	 * first.
	 */
	public RunProperties runProperties;
	public List drawings = new ArrayList();
	public List texts = new ArrayList();
	public List brs = new ArrayList();
	public List noBreakHyphens = new ArrayList();
	public List rubies = new ArrayList();
	public List pageNums = new ArrayList();
	public List pictsWrapper = new ArrayList();
	public List objects = new ArrayList();
	public List tabs = new ArrayList();
	public List separators = new ArrayList();
	public List longDays = new ArrayList();
	public List syms = new ArrayList();
	public List ptabs = new ArrayList();
	public List instrTexts = new ArrayList();
	public List shortMonths = new ArrayList();
	public List crs = new ArrayList();
	public List endnoteRefs = new ArrayList();
	public List shortYears = new ArrayList();
	public List longMonths = new ArrayList();
	public List lastRenderedPageBreaks = new ArrayList();
	public List softHyphens = new ArrayList();
	public List continuationSeparators = new ArrayList();
	public List fldChars = new ArrayList();
	public List annotationRefs = new ArrayList();
	public List commentReferences = new ArrayList();
	public List longYears = new ArrayList();
	public List footnoteRefs = new ArrayList();
	public List footnoteReferences = new ArrayList();
	public List endnoteReferences = new ArrayList();
	public List shortDays = new ArrayList();
	/**
	 * The rsid fields keep the attribute text as bytes rather than as a decoded number.
	 */
	public byte[] rsidDel;
	public byte[] rsidR;
	public byte[] rsidRPr;

	/**
	 * Each attribute is optional and is converted with String.getBytes, which uses the platform
	 * default charset. For ASCII text such as "00A1", each character gives one byte, so four bytes
	 * in all.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
		String xmlns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
		String value00 = attributes.getValue(xmlns, "rsidRPr");
		if (value00 != null) {
			this.rsidRPr = new String(value00).getBytes();
		}
		String value01 = attributes.getValue(xmlns, "rsidDel");
		if (value01 != null) {
			this.rsidDel = new String(value01).getBytes();
		}
		String value02 = attributes.getValue(xmlns, "rsidR");
		if (value02 != null) {
			this.rsidR = new String(value02).getBytes();
		}
	}

	/**
	 * Names are compared one by one with equals, and since all are distinct, the order of tests
	 * does not change the result. Several names share a handler type but go to different lists. t,
	 * delText, instrText and delInstrText all make TextRun. footnoteReference and endnoteReference
	 * both make FootnoteRef. Markers such as tab, cr, softHyphen and the date parts make
	 * EmptyElement3.
	 */
	@Override
	public ElementHandler createChild(String localName) {
		ElementHandler result;
		// rPr is the only child kept in a single field rather than a list.
		if ("rPr".equals(localName)) {
			runProperties = new RunProperties();
			result = runProperties;
		} else if ("br".equals(localName)) {
			BreakHandler element = new BreakHandler();
			brs.add(element);
			result = element;
		} else if ("t".equals(localName)) {
			TextRun element = new TextRun();
			texts.add(element);
			result = element;
		} else if ("delText".equals(localName)) {
			TextRun element = new TextRun();
			delTexts.add(element);
			result = element;
		} else if ("instrText".equals(localName)) {
			TextRun element = new TextRun();
			instrTexts.add(element);
			result = element;
		} else if ("delInstrText".equals(localName)) {
			TextRun element = new TextRun();
			delInstrTexts.add(element);
			result = element;
		} else if ("noBreakHyphen".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			noBreakHyphens.add(element);
			result = element;
		} else if ("softHyphen".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			softHyphens.add(element);
			result = element;
		} else if ("dayShort".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			shortDays.add(element);
			result = element;
		} else if ("monthShort".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			shortMonths.add(element);
			result = element;
		} else if ("yearShort".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			shortYears.add(element);
			result = element;
		} else if ("dayLong".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			longDays.add(element);
			result = element;
		} else if ("monthLong".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			longMonths.add(element);
			result = element;
		} else if ("yearLong".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			longYears.add(element);
			result = element;
		} else if ("annotationRef".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			annotationRefs.add(element);
			result = element;
		} else if ("footnoteRef".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			footnoteRefs.add(element);
			result = element;
		} else if ("endnoteRef".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			endnoteRefs.add(element);
			result = element;
		} else if ("separator".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			separators.add(element);
			result = element;
		} else if ("continuationSeparator".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			continuationSeparators.add(element);
			result = element;
		} else if ("sym".equals(localName)) {
			SymbolElement element = new SymbolElement();
			syms.add(element);
			result = element;
		} else if ("pgNum".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			pageNums.add(element);
			result = element;
		} else if ("cr".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			crs.add(element);
			result = element;
		} else if ("tab".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			tabs.add(element);
			result = element;
		} else if ("object".equals(localName)) {
			ObjectElement element = new ObjectElement();
			objects.add(element);
			result = element;
		} else if ("pict".equals(localName)) {
			PictureElement2 element = new PictureElement2();
			pictsWrapper.add(element);
			result = element;
		} else if ("fldChar".equals(localName)) {
			FieldCharHandler element = new FieldCharHandler();
			fldChars.add(element);
			result = element;
		} else if ("ruby".equals(localName)) {
			RubyElement element = new RubyElement();
			rubies.add(element);
			result = element;
		} else if ("footnoteReference".equals(localName)) {
			FootnoteRef element = new FootnoteRef();
			footnoteReferences.add(element);
			result = element;
		} else if ("endnoteReference".equals(localName)) {
			FootnoteRef element = new FootnoteRef();
			endnoteReferences.add(element);
			result = element;
		} else if ("commentReference".equals(localName)) {
			MarkupReference element = new MarkupReference();
			commentReferences.add(element);
			result = element;
		} else if ("drawing".equals(localName)) {
			DrawingElement element = new DrawingElement();
			drawings.add(element);
			result = element;
		} else if ("ptab".equals(localName)) {
			PositionalTab element = new PositionalTab();
			ptabs.add(element);
			result = element;
		} else if ("lastRenderedPageBreak".equals(localName)) {
			EmptyElement3 element = new EmptyElement3();
			lastRenderedPageBreaks.add(element);
			result = element;
		} else {
			throw new RuntimeException(
					"Element 'CT_R' sholdn't have child element '" + localName
							+ "'!");
		}
		return result;
	}

}
