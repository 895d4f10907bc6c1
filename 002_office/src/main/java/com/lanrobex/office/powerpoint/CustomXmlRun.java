/*
 * Models a custom XML element at run level, holding its namespace, its element name and every
 * allowed child. readAttributes fills uri and element. createChild is then called once per child
 * start tag with the child's local name; it builds the matching handler, files it in the list for
 * that name and returns it for the parser to fill. Each kind of child has its own list, so order
 * is kept within a kind but not across kinds, and a nested customXml recurses into another
 * CustomXmlRun.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class CustomXmlRun extends ElementHandler {
	/**
	 * Namespace.
	 */
	public String uri;
	/**
	 * Element name.
	 */
	public String element;
	/**
	 * Custom XML Data Properties.
	 */
	public CustomXmlProperties customXmlPr;
	/**
	 * Custom XML Element.
	 */
	public List customXmls;
	/**
	 * Inline-Level Smart Tag.
	 */
	public List smartTags;
	/**
	 * Run-Level Structured Document.
	 */
	public List sdts;
	/**
	 * Text Range.
	 */
	public List runs;
	/**
	 * Proofing Error Anchor.
	 */
	public List proofErrors;
	/**
	 * Range Permission Start.
	 */
	public List permStarts;
	/**
	 * Range Permission End.
	 */
	public List permEnds;
	/**
	 * Bookmark Start.
	 */
	public List bookmarkStarts;
	/**
	 * Bookmark End.
	 */
	public List bookmarkEnds;
	/**
	 * Moved From Content Range Start .
	 */
	public List moveFromRangeStarts;
	/**
	 * Moved From Content Range End .
	 */
	public List moveFromRangeEnds;
	/**
	 * Moved To Content Range Start .
	 */
	public List moveToRangeStarts;
	/**
	 * Moved To Content Range End .
	 */
	public List moveToRangeEnds;
	/**
	 * Comment Anchor Range Start.
	 */
	public List commentRangeStarts;
	/**
	 * Comment Anchor Range End.
	 */
	public List commentRangeEnds;
	/**
	 * Inserted Custom XML Run Content Range Start .
	 */
	public List customXmlInsRangeStarts;
	/**
	 * Inserted Custom XML Run Content Range End .
	 */
	public List customXmlInsRangeEnds;
	/**
	 * Deleted Custom XML Run Content Range Start.
	 */
	public List customXmlDelRangeStarts;
	/**
	 * Deleted Custom XML Run Content Range End.
	 */
	public List customXmlDelRangeEnds;
	/**
	 * Moved From Custom XML Run Content Range Start .
	 */
	public List customXmlMoveFromRangeStarts;
	/**
	 * Moved From Custom XML Run Content Range End .
	 */
	public List customXmlMoveFromRangeEnds;
	/**
	 * Moved To Custom XML Run Content Range Start.
	 */
	public List customXmlMoveToRangeStarts;
	/**
	 * Moved To Custom XML Run Content Range End.
	 */
	public List customXmlMoveToRangeEnds;
	/**
	 * Inserted Run Content.
	 */
	public List insertions;
	/**
	 * Deleted Run Content.
	 */
	public List deletions;
	/**
	 * Moved From Run Content.
	 */
	public List moveFroms;
	/**
	 * Moved To Run Content.
	 */
	public List moveTos;
	/**
	 * Office Open XML Math Paragraph.
	 */
	public List oMathParas;
	/**
	 * Office Open XML Math Run.
	 */
	public List oMaths;
	/**
	 * Field.
	 */
	public List fldSimples;
	/**
	 * Hyperlink .
	 */
	public List hyperlinks;
	/**
	 * Reference to External Subdocument.
	 */
	public List subDocs;

	/**
	 * Every list is created here, so callers can iterate any of them without a null check; only
	 * customXmlPr stays null until a customXmlPr child arrives.
	 */
	public CustomXmlRun() {
		this.customXmls = new ArrayList();
		this.smartTags = new ArrayList();
		this.sdts = new ArrayList();
		this.runs = new ArrayList();
		this.proofErrors = new ArrayList();
		this.permStarts = new ArrayList();
		this.permEnds = new ArrayList();
		this.bookmarkStarts = new ArrayList();
		this.bookmarkEnds = new ArrayList();
		this.moveFromRangeStarts = new ArrayList();
		this.moveFromRangeEnds = new ArrayList();
		this.moveToRangeStarts = new ArrayList();
		this.moveToRangeEnds = new ArrayList();
		this.commentRangeStarts = new ArrayList();
		this.commentRangeEnds = new ArrayList();
		this.customXmlInsRangeStarts = new ArrayList();
		this.customXmlInsRangeEnds = new ArrayList();
		this.customXmlDelRangeStarts = new ArrayList();
		this.customXmlDelRangeEnds = new ArrayList();
		this.customXmlMoveFromRangeStarts = new ArrayList();
		this.customXmlMoveFromRangeEnds = new ArrayList();
		this.customXmlMoveToRangeStarts = new ArrayList();
		this.customXmlMoveToRangeEnds = new ArrayList();
		this.insertions = new ArrayList();
		this.deletions = new ArrayList();
		this.moveFroms = new ArrayList();
		this.moveTos = new ArrayList();
		this.oMathParas = new ArrayList();
		this.oMaths = new ArrayList();
		this.fldSimples = new ArrayList();
		this.hyperlinks = new ArrayList();
		this.subDocs = new ArrayList();
	}

	@Override
	public void readAttributes(Attributes attrs) {
		// uri is optional and stays null when absent.
		String uri_value = attrs
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"uri");
		if (uri_value != null) {
			this.uri = new String(uri_value);
		}
		String element_value = attrs
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"element");
		// element is read without a null check, so it is required: if it is missing, the String
		// constructor throws a NullPointerException.
		this.element = new String(element_value);
	}

	@Override
	public ElementHandler createChild(String uri) {
		// The argument holds the child's local name, such as "r" or "bookmarkStart", not a
		// namespace. The names are distinct, so at most one branch matches and the order of the
		// branches does not matter.
		ElementHandler child = null;
		// There is a single properties slot, so a second customXmlPr replaces the first instead of
		// being kept.
		if ("customXmlPr".equals(uri)) {
			this.customXmlPr = new CustomXmlProperties();
			child = this.customXmlPr;
		} else if ("customXml".equals(uri)) {
			// Nested custom XML reuses this class, so custom XML can nest to any depth, with each
			// level keeping its own lists.
			child = new CustomXmlRun();
			// Each child is added to its list before it is returned, so the list already holds the
			// object the parser goes on to fill.
			this.customXmls.add(child);
		} else if ("smartTag".equals(uri)) {
			child = new SmartTag();
			this.smartTags.add(child);
		} else if ("sdt".equals(uri)) {
			child = new SdtRun();
			this.sdts.add(child);
		} else if ("r".equals(uri)) {
			child = new RunElement();
			this.runs.add(child);
		} else if ("proofErr".equals(uri)) {
			child = new ProofingError();
			this.proofErrors.add(child);
		} else if ("permStart".equals(uri)) {
			child = new PermissionRangeStart();
			this.permStarts.add(child);
		} else if ("permEnd".equals(uri)) {
			child = new PermEnd();
			this.permEnds.add(child);
		} else if ("bookmarkStart".equals(uri)) {
			child = new BookmarkStart();
			this.bookmarkStarts.add(child);
		} else if ("bookmarkEnd".equals(uri)) {
			// bookmarkEnd, moveFromRangeEnd, moveToRangeEnd and both comment range markers all
			// build a MarkupRange, so only the list an object sits in tells which element it came
			// from.
			child = new MarkupRange();
			this.bookmarkEnds.add(child);
		} else if ("moveFromRangeStart".equals(uri)) {
			// Both move range starts share RangeStart, while bookmarkStart has its own
			// BookmarkStart type.
			child = new RangeStart();
			this.moveFromRangeStarts.add(child);
		} else if ("moveFromRangeEnd".equals(uri)) {
			child = new MarkupRange();
			this.moveFromRangeEnds.add(child);
		} else if ("moveToRangeStart".equals(uri)) {
			child = new RangeStart();
			this.moveToRangeStarts.add(child);
		} else if ("moveToRangeEnd".equals(uri)) {
			child = new MarkupRange();
			this.moveToRangeEnds.add(child);
		} else if ("commentRangeStart".equals(uri)) {
			child = new MarkupRange();
			this.commentRangeStarts.add(child);
		} else if ("commentRangeEnd".equals(uri)) {
			child = new MarkupRange();
			this.commentRangeEnds.add(child);
		} else if ("customXmlInsRangeStart".equals(uri)) {
			// The four custom XML range starts share TrackChangeElement and their ends share
			// MarkupReference, so inserted, deleted and moved ranges are told apart only by list.
			child = new TrackChangeElement();
			this.customXmlInsRangeStarts.add(child);
		} else if ("customXmlInsRangeEnd".equals(uri)) {
			child = new MarkupReference();
			this.customXmlInsRangeEnds.add(child);
		} else if ("customXmlDelRangeStart".equals(uri)) {
			child = new TrackChangeElement();
			this.customXmlDelRangeStarts.add(child);
		} else if ("customXmlDelRangeEnd".equals(uri)) {
			child = new MarkupReference();
			this.customXmlDelRangeEnds.add(child);
		} else if ("customXmlMoveFromRangeStart".equals(uri)) {
			child = new TrackChangeElement();
			this.customXmlMoveFromRangeStarts.add(child);
		} else if ("customXmlMoveFromRangeEnd".equals(uri)) {
			child = new MarkupReference();
			this.customXmlMoveFromRangeEnds.add(child);
		} else if ("customXmlMoveToRangeStart".equals(uri)) {
			child = new TrackChangeElement();
			this.customXmlMoveToRangeStarts.add(child);
		} else if ("customXmlMoveToRangeEnd".equals(uri)) {
			child = new MarkupReference();
			this.customXmlMoveToRangeEnds.add(child);
		} else if ("ins".equals(uri)) {
			// ins, del, moveFrom and moveTo all build a RunTrackChange; the list chosen is what
			// records whether the content was inserted, deleted or moved.
			child = new RunTrackChange();
			this.insertions.add(child);
		} else if ("del".equals(uri)) {
			child = new RunTrackChange();
			this.deletions.add(child);
		} else if ("moveFrom".equals(uri)) {
			child = new RunTrackChange();
			this.moveFroms.add(child);
		} else if ("moveTo".equals(uri)) {
			child = new RunTrackChange();
			this.moveTos.add(child);
		} else if ("oMathPara".equals(uri)) {
			// oMathPara and oMath get different handlers, MathParaHandler and MathRun, and
			// separate lists.
			child = new MathParaHandler();
			this.oMathParas.add(child);
		} else if ("oMath".equals(uri)) {
			child = new MathRun();
			this.oMaths.add(child);
		} else if ("fldSimple".equals(uri)) {
			child = new FldSimpleElement();
			this.fldSimples.add(child);
		} else if ("hyperlink".equals(uri)) {
			child = new HyperlinkElement2();
			this.hyperlinks.add(child);
		} else if ("subDoc".equals(uri)) {
			child = new RelationshipRef();
			this.subDocs.add(child);
		} else {
			// Any name not listed throws a RuntimeException naming the child, and no list is
			// changed for it.
			throw new RuntimeException(
					"Element 'CT_CustomXmlRun' sholdn't have child element '" + uri
							+ "'!");
		}
		return child;
	}
}
