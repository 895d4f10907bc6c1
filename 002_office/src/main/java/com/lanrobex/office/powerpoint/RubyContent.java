/*
 * Collects the children of a ruby content element as they are read. startChild matches a child's
 * name, creates a handler of the matching class, appends it to the list for that kind and returns
 * it. Attributes are ignored, since readAttributes does nothing. Each list keeps its children in
 * arrival order. Order across different lists is not kept, so the sequence of, say, a run followed
 * by a bookmark start cannot be rebuilt from these fields. Any name outside the recognized set
 * stops reading with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Ruby Content Container
 *
 */
public class RubyContent extends ElementHandler {

	public RubyContent() {
	}
	
	/**
	 * The lists are raw and public, and startChild is the only code shown that fills them, one
	 * entry per matching child. A kind that never appears leaves its list empty rather than null.
	 */
	public List runs = new ArrayList<RunElement>();
	public List proofErrs = new ArrayList<ProofingError>();
	public List permStarts = new ArrayList<PermissionRangeStart>();
	public List permEnds = new ArrayList<PermEnd>();
	public List bookmarkStarts = new ArrayList<BookmarkStart>();
	public List bookmarkEnds = new ArrayList<MarkupRange>();
	public List moveFromRangeStarts = new ArrayList<RangeStart>();
	public List moveFromRangeEnds = new ArrayList<MarkupRange>();
	public List moveToRangeStarts = new ArrayList<RangeStart>();
	public List moveToRangeEnds = new ArrayList<MarkupRange>();
	/**
	 * Comment range starts and ends reuse MarkupRange, the same class as bookmark and move range
	 * ends, so only the list an object sits in records which kind it is.
	 */
	public List commentRangeStarts = new ArrayList<MarkupRange>();
	public List commentRangeEnds = new ArrayList<MarkupRange>();
	/**
	 * Custom XML range starts are TrackChangeElement objects and their ends are MarkupReference
	 * objects, for all four change kinds below.
	 */
	public List customXmlInsRangeStarts = new ArrayList<TrackChangeElement>();
	public List customXmlInsRangeEnds = new ArrayList<MarkupReference>();
	public List customXmlDelRangeStarts = new ArrayList<TrackChangeElement>();
	public List customXmlDelRangeEnds = new ArrayList<MarkupReference>();
	public List customXmlMoveFromRangeStarts = new ArrayList<TrackChangeElement>();
	public List customXmlMoveFromRangeEnds = new ArrayList<MarkupReference>();
	public List customXmlMoveToRangeStarts = new ArrayList<TrackChangeElement>();
	public List customXmlMoveToRangeEnds = new ArrayList<MarkupReference>();
	/**
	 * ins, del, moveFrom and moveTo children all become RunTrackChange objects, and each of them
	 * parses its own nested content in turn.
	 */
	public List insertions = new ArrayList<RunTrackChange>();
	public List deletions = new ArrayList<RunTrackChange>();
	public List moveFroms = new ArrayList<RunTrackChange>();
	public List moveTos = new ArrayList<RunTrackChange>();
	public List oMathParas = new ArrayList<MathParaHandler>();
	public List oMaths = new ArrayList<MathRun>();

	@Override
	public void readAttributes(Attributes attr) {
	}

	@Override
	public ElementHandler startChild(String name) {
		// Every matching branch assigns e, and the final else throws instead, so no path reaches
		// the return with e unset.
		ElementHandler e;
		// Each test calls equals on the literal, so a null name matches nothing and ends in the
		// exception rather than a NullPointerException. Matching is case-sensitive, so "R" is
		// rejected.
		if ("r".equals(name)) {
			e = new RunElement();
			runs.add(e);
		} else if ("proofErr".equals(name)) {
			e = new ProofingError();
			proofErrs.add(e);
		} else if ("permStart".equals(name)) {
			e = new PermissionRangeStart();
			permStarts.add(e);
		} else if ("permEnd".equals(name)) {
			e = new PermEnd();
			permEnds.add(e);
		} else if ("bookmarkStart".equals(name)) {
			e = new BookmarkStart();
			bookmarkStarts.add(e);
		} else if ("bookmarkEnd".equals(name)) {
			e = new MarkupRange();
			bookmarkEnds.add(e);
		} else if ("moveFromRangeStart".equals(name)) {
			e = new RangeStart();
			moveFromRangeStarts.add(e);
		} else if ("moveFromRangeEnd".equals(name)) {
			e = new MarkupRange();
			moveFromRangeEnds.add(e);
		} else if ("moveToRangeStart".equals(name)) {
			e = new RangeStart();
			moveToRangeStarts.add(e);
		} else if ("moveToRangeEnd".equals(name)) {
			e = new MarkupRange();
			moveToRangeEnds.add(e);
		} else if ("commentRangeStart".equals(name)) {
			e = new MarkupRange();
			commentRangeStarts.add(e);
		} else if ("commentRangeEnd".equals(name)) {
			e = new MarkupRange();
			commentRangeEnds.add(e);
		} else if ("customXmlInsRangeStart".equals(name)) {
			e = new TrackChangeElement();
			customXmlInsRangeStarts.add(e);
		} else if ("customXmlInsRangeEnd".equals(name)) {
			e = new MarkupReference();
			customXmlInsRangeEnds.add(e);
		} else if ("customXmlDelRangeStart".equals(name)) {
			e = new TrackChangeElement();
			customXmlDelRangeStarts.add(e);
		} else if ("customXmlDelRangeEnd".equals(name)) {
			e = new MarkupReference();
			customXmlDelRangeEnds.add(e);
		} else if ("customXmlMoveFromRangeStart".equals(name)) {
			e = new TrackChangeElement();
			customXmlMoveFromRangeStarts.add(e);
		} else if ("customXmlMoveFromRangeEnd".equals(name)) {
			e = new MarkupReference();
			customXmlMoveFromRangeEnds.add(e);
		} else if ("customXmlMoveToRangeStart".equals(name)) {
			e = new TrackChangeElement();
			customXmlMoveToRangeStarts.add(e);
		} else if ("customXmlMoveToRangeEnd".equals(name)) {
			e = new MarkupReference();
			customXmlMoveToRangeEnds.add(e);
		} else if ("ins".equals(name)) {
			e = new RunTrackChange();
			insertions.add(e);
		} else if ("del".equals(name)) {
			e = new RunTrackChange();
			deletions.add(e);
		} else if ("moveFrom".equals(name)) {
			e = new RunTrackChange();
			moveFroms.add(e);
		} else if ("moveTo".equals(name)) {
			e = new RunTrackChange();
			moveTos.add(e);
		} else if ("oMathPara".equals(name)) {
			e = new MathParaHandler();
			oMathParas.add(e);
		} else if ("oMath".equals(name)) {
			e = new MathRun();
			oMaths.add(e);
		} else
			throw new RuntimeException(
					"Element 'CT_RubyContent' sholdn't have child element '"
							+ name + "'!");
		// The returned handler is the same object just added to a list, so anything it reads later
		// shows up through that list.
		return e;
	}
}
