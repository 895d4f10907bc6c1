/*
 * Parses a text run and sorts its children by kind. createChild matches the local name and
 * namespace, creates a handler, files it in the field or list for that kind and returns it for the
 * parser to fill. Run properties can come from three namespaces (drawing, math and
 * wordprocessing), each into its own single field, while every other kind is appended to its own
 * list. Because each kind has a separate list, the order of children across kinds is not kept: a
 * run of t, tab, t gives texts size 2 and tabs size 1, with no record that the tab sat between
 * them. Any unmatched child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class RunContentHandler extends ElementHandler {

	/**
	 * Set by an rPr in the wordprocessing namespace. A later one replaces it, and it stays null if
	 * none appears.
	 */
	public RunProperties wordRunProps;

	/**
	 * Set only by an rPr in the Office math namespace.
	 */
	public MathRunProps mathRunProps;

	/**
	 * All lists below are raw and start empty. Each matching child appends one handler in document
	 * order, so a list's size counts that child kind.
	 */
	public List breaks = new ArrayList();

	/**
	 * texts, deletedTexts, instrTexts, deletedInstrTexts and mathTexts all hold TextHandler, so
	 * the list a handler sits in is what says which element it came from.
	 */
	public List texts = new ArrayList();

	public List deletedTexts = new ArrayList();

	public List instrTexts = new ArrayList();

	public List deletedInstrTexts = new ArrayList();

	/**
	 * noBreakHyphens through continuationSeparators, plus pageNumbers, carriageReturns, tabs and
	 * lastRenderedPageBreaks, all hold EmptyElement3 handlers. Since they share one type, only the
	 * list tells them apart.
	 */
	public List noBreakHyphens = new ArrayList();

	public List softHyphens = new ArrayList();

	public List dayShorts = new ArrayList();

	public List monthShorts = new ArrayList();

	public List yearShorts = new ArrayList();

	public List dayLongs = new ArrayList();

	public List monthLongs = new ArrayList();

	public List yearLongs = new ArrayList();

	public List annotationRefs = new ArrayList();

	/**
	 * footnoteRefs holds EmptyElement3 for footnoteRef, while footnoteReferences further down
	 * holds FootnoteRef for footnoteReference; the two names fill separate lists.
	 */
	public List footnoteRefs = new ArrayList();

	public List endnoteRefs = new ArrayList();

	public List separators = new ArrayList();

	public List continuationSeparators = new ArrayList();

	public List symbols = new ArrayList();

	public List pageNumbers = new ArrayList();

	public List carriageReturns = new ArrayList();

	public List tabs = new ArrayList();

	/**
	 * objects holds ObjectElement for object children, and pictures holds PictureElement2 for pict
	 * children.
	 */
	public List objects = new ArrayList();

	public List pictures = new ArrayList();
	
	public List fieldChars = new ArrayList();
	
	public List rubies = new ArrayList();
	
	/**
	 * footnoteReferences and endnoteReferences both hold FootnoteRef and are told apart only by
	 * list.
	 */
	public List footnoteReferences = new ArrayList();
	
	public List endnoteReferences = new ArrayList();
	
	public List commentReferences = new ArrayList();
	
	public List drawings = new ArrayList();
	
	/**
	 * positionalTabs, filled by ptab, is kept separate from tabs, filled by tab.
	 */
	public List positionalTabs = new ArrayList();

	public List lastRenderedPageBreaks = new ArrayList();

	public List mathTexts = new ArrayList();
	
	/**
	 * Set by an rPr in the DrawingML main namespace, which is checked first among the three rPr
	 * branches.
	 */
	public DrawingRunProps drawingRunProps;

	@Override
	public void parseAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String namespace, String localName) {
		ElementHandler elementHandler = null;
		// The three rPr branches differ only in namespace. Each creates a fresh handler and
		// overwrites its own field, so a second rPr in the same namespace discards the first.
		if ("rPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			// 0..1
			// object
			drawingRunProps = new DrawingRunProps();
			// The same object is both kept in drawingRunProps and returned, so what the parser
			// fills in is what this run later exposes.
			elementHandler = drawingRunProps;
		} else if ("rPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			mathRunProps = new MathRunProps();
			elementHandler = mathRunProps;
		} else if ("rPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// 0..1
			// object
			wordRunProps = new RunProperties();
			elementHandler = wordRunProps;
		} else if ("br".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			BreakHandler parser = new BreakHandler();
			breaks.add(parser);
			elementHandler = parser;
		} else if ("t".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			TextHandler parser = new TextHandler();
			// A t in the wordprocessing namespace goes to texts; a t in the math namespace is
			// matched much further down and goes to mathTexts instead.
			texts.add(parser);
			elementHandler = parser;
		} else if ("delText".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			TextHandler parser = new TextHandler();
			// delText reuses TextHandler and is kept apart from live text only by this list.
			deletedTexts.add(parser);
			elementHandler = parser;
		} else if ("instrText".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			TextHandler parser = new TextHandler();
			instrTexts.add(parser);
			elementHandler = parser;
		} else if ("delInstrText".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			TextHandler parser = new TextHandler();
			deletedInstrTexts.add(parser);
			elementHandler = parser;
		} else if ("noBreakHyphen".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			EmptyElement3 parser = new EmptyElement3();
			// Each marker branch from here follows one pattern: a new EmptyElement3 is appended to
			// its list and returned. Adding a marker means adding a list field and a branch like
			// this one.
			noBreakHyphens.add(parser);
			elementHandler = parser;
		} else if ("softHyphen".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			EmptyElement3 parser = new EmptyElement3();
			softHyphens.add(parser);
			elementHandler = parser;
		} else if ("dayShort".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			EmptyElement3 parser = new EmptyElement3();
			dayShorts.add(parser);
			elementHandler = parser;
		} else if ("monthShort".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			EmptyElement3 parser = new EmptyElement3();
			monthShorts.add(parser);
			elementHandler = parser;
		} else if ("yearShort".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			EmptyElement3 parser = new EmptyElement3();
			yearShorts.add(parser);
			elementHandler = parser;
		} else if ("dayLong".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			EmptyElement3 parser = new EmptyElement3();
			dayLongs.add(parser);
			elementHandler = parser;
		} else if ("monthLong".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			EmptyElement3 parser = new EmptyElement3();
			monthLongs.add(parser);
			elementHandler = parser;
		} else if ("yearLong".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			EmptyElement3 parser = new EmptyElement3();
			yearLongs.add(parser);
			elementHandler = parser;
		} else if ("annotationRef".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			EmptyElement3 parser = new EmptyElement3();
			annotationRefs.add(parser);
			elementHandler = parser;
		} else if ("footnoteRef".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			EmptyElement3 parser = new EmptyElement3();
			footnoteRefs.add(parser);
			elementHandler = parser;
		} else if ("endnoteRef".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			EmptyElement3 parser = new EmptyElement3();
			endnoteRefs.add(parser);
			elementHandler = parser;
		} else if ("separator".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			EmptyElement3 parser = new EmptyElement3();
			separators.add(parser);
			elementHandler = parser;
		} else if ("continuationSeparator".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			EmptyElement3 parser = new EmptyElement3();
			continuationSeparators.add(parser);
			elementHandler = parser;
		} else if ("sym".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			SymbolElement parser = new SymbolElement();
			symbols.add(parser);
			elementHandler = parser;
		} else if ("pgNum".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			EmptyElement3 parser = new EmptyElement3();
			pageNumbers.add(parser);
			elementHandler = parser;
		} else if ("cr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			EmptyElement3 parser = new EmptyElement3();
			carriageReturns.add(parser);
			elementHandler = parser;
		} else if ("tab".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			EmptyElement3 parser = new EmptyElement3();
			tabs.add(parser);
			elementHandler = parser;
		} else if ("object".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			ObjectElement parser = new ObjectElement();
			objects.add(parser);
			elementHandler = parser;
		} else if ("pict".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			// zero or *
			PictureElement2 parser = new PictureElement2();
			pictures.add(parser);
			elementHandler = parser;
		} else if("fldChar".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)){
			// The fldChar, ruby, reference, drawing and ptab branches follow the same
			// append-and-return pattern, each with its own handler type.
			FieldCharHandler parser = new FieldCharHandler();
			fieldChars.add(parser);
			elementHandler = parser;
		} else if("ruby".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)){
			RubyElement ruby = new RubyElement();
			rubies.add(ruby);
			elementHandler = ruby;
		} else if("footnoteReference".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)){
			FootnoteRef reference = new FootnoteRef();
			footnoteReferences.add(reference);
			elementHandler = reference;
		} else if("endnoteReference".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)){
			FootnoteRef reference = new FootnoteRef();
			endnoteReferences.add(reference);
			elementHandler = reference;
		} else if("commentReference".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)){
			MarkupReference reference = new MarkupReference();
			commentReferences.add(reference);
			elementHandler = reference;
		} else if("drawing".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)){
			DrawingElement ele = new DrawingElement();
			drawings.add(ele);
			elementHandler = ele;
		} else if("ptab".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)){
			PositionalTab ele = new PositionalTab();
			positionalTabs.add(ele);
			elementHandler = ele;
		} else if("lastRenderedPageBreak".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)){
			EmptyElement3 ele = new EmptyElement3();
			lastRenderedPageBreaks.add(ele);
			elementHandler = ele;
		} else if("t".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)){
			// zero or *
			TextHandler parser = new TextHandler();
			// This branch is checked after every wordprocessing branch. Since t in the two
			// namespaces differs only by namespace URI, the namespace test is what routes a math t
			// here rather than to texts.
			mathTexts.add(parser);
			elementHandler = parser;
		} else {
			// Any child not matched above, including a known name in an unlisted namespace, ends
			// the parse with this exception.
			throw new RuntimeException("Element " + "'CT_R'" + " sholdn't have child element " + "'" + localName + "'!");
		}
		return elementHandler;
	}

	@Override
	public ElementHandler getChildHandler(String localName) {
		// Passes null as the namespace, so which branch matches, if any, rests on how isNamespace
		// handles null.
		return createChild(null, localName);
	}

}
