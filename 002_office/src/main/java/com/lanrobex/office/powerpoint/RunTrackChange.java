/*
 * Holds one tracked change around run content. readAttributes takes its id, author and optional
 * date from attributes in the WordprocessingML main namespace. startChild builds a handler for
 * each child by name, appends it to the list for that kind and returns it. Nested ins, del,
 * moveFrom and moveTo children become further RunTrackChange objects, so changes can nest to any
 * depth, each level reading its own attributes and children. Besides the run-level kinds that ruby
 * content also accepts, it accepts custom XML, smart tags, structured document tags and math
 * structures such as fractions, radicals and scripts.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Tracked Run Content  Container
 *
 */
public class RunTrackChange extends ElementHandler {
	/**
	 * The ID number for this annotation.
	 */
	public BigInteger id;
	/**
	 * The name of the author of the this annotation.
	 */
	public String author;
	/**
	 * The date and time that this edit was made.
	 */
	public Date date;
	
	// Contents
	
	public List customXmlElements = new ArrayList<CustomXmlRun>(); 
	/**
	 * Each list gains one entry per matching child, in arrival order, and stays empty when no such
	 * child appears.
	 */
	public List smartTags = new ArrayList<SmartTag>(); 
	public List sdts = new ArrayList<SdtRun>(); 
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
	public List commentRangeStarts = new ArrayList<MarkupRange>(); 
	public List commentRangeEnds = new ArrayList<MarkupRange>();
	public List customXmlInsRangeStarts = new ArrayList<TrackChangeElement>(); 
	public List customXmlInsRangeEnds = new ArrayList<MarkupReference>(); 
	public List customXmlDelRangeStarts = new ArrayList<TrackChangeElement>(); 
	public List customXmlDelRangeEnds = new ArrayList<MarkupReference>(); 
	public List customXmlMoveFromRangeStarts = new ArrayList<TrackChangeElement>(); 
	public List customXmlMoveFromRangeEnds = new ArrayList<MarkupReference>();
	public List customXmlMoveToRangeStarts = new ArrayList<TrackChangeElement>(); 
	public List customXmlMoveToRangeEnds = new ArrayList<MarkupReference>(); 
	/**
	 * Changes nested inside this one, each a RunTrackChange that fills its own lists the same way.
	 */
	public List insertions = new ArrayList<RunTrackChange>(); 
	public List deletions = new ArrayList<RunTrackChange>(); 
	public List moveFroms = new ArrayList<RunTrackChange>();
	public List moveTos = new ArrayList<RunTrackChange>();
	public List oMathParas = new ArrayList<MathParaHandler>();
	public List oMaths = new ArrayList<MathRun>();
	/**
	 * The math lists from here on are filled from short element names, for example acc, d, f and
	 * m; the mapping from name to list is kept only in startChild.
	 */
	public List accents = new ArrayList<AccentHandler>();
	public List bars = new ArrayList<BarHandler>();
	public List boxes = new ArrayList<MathBox>();
	public List borderBoxes = new ArrayList<MathBorderBoxHandler>();
	public List delimiters = new ArrayList<MathDelimiterHandler>();
	public List eqArrays = new ArrayList<MathEqArrHandler>();
	public List fractions = new ArrayList<MathFractionHandler>();
	public List mathFunctions = new ArrayList<MathFunctionHandler>();
	public List groupChars = new ArrayList<MathGroupChrHandler>();
	public List limLowers = new ArrayList<MathLimLowHandler>();
	public List limUppers = new ArrayList<LimUpper>();
	public List matrices = new ArrayList<Matrix2>();
	public List naries = new ArrayList<Nary>();
	public List phantoms = new ArrayList<PhantomHandler>();
	public List radicals = new ArrayList<Radical>();
	public List preScripts = new ArrayList<PreScript>();
	public List subScripts = new ArrayList<SubScript>();
	public List subSupScripts = new ArrayList<SubSupScript>();
	public List superScripts = new ArrayList<SuperscriptElement>();
	public List extraRuns = new ArrayList<RunElement>();

	@Override
	public void readAttributes(Attributes attr) {
		// getValue with a namespace URI and a local name returns null when the attribute is
		// absent, and the three reads here treat that case differently.
		String id2 = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// id is required. A missing id makes Long.parseLong throw NumberFormatException, and so
		// does text that is not a whole number or does not fit in a long. For example, "12" gives
		// 12 but "1.5" fails. The value is widened to BigInteger only after it fits in a long.
		this.id = BigInteger.valueOf(Long.parseLong(id2));
		String author2 = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		// author is required as well: new String(null) throws NullPointerException, so an element
		// without an author stops reading here.
		this.author = new String(author2);
		String date2 = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		// date is optional. When it is absent the field stays null; otherwise DateParser turns the
		// text into a Date.
		if (date2 != null)
			this.date = DateParser.parseDate(date2);
	}

	@Override
	public ElementHandler startChild(String name) {
		// Every accepted branch assigns e before the return, and an unknown name throws, so e is
		// never read unset.
		ElementHandler e;
		// Names are compared by calling equals on the literal, so a null name falls through every
		// test to the exception. Comparison is case-sensitive.
		if ("customXml".equals(name)) { 
			e = new CustomXmlRun();
			customXmlElements.add(e);
		} else if ("smartTag".equals(name)) {
			e = new SmartTag();
			smartTags.add(e);
		} else if ("sdt".equals(name)) {
			e = new SdtRun();
			sdts.add(e);
		} else if ("r".equals(name)) {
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
		} else if ("acc".equals(name)) {
			e = new AccentHandler();
			accents.add(e);
		} else if ("bar".equals(name)) {
			e = new BarHandler();
			bars.add(e);
		} else if ("box".equals(name)) {
			e = new MathBox();
			boxes.add(e);
		} else if ("borderBox".equals(name)) {
			e = new MathBorderBoxHandler();
			borderBoxes.add(e);
		} else if ("d".equals(name)) {
			e = new MathDelimiterHandler();
			delimiters.add(e);
		} else if ("eqArr".equals(name)) {
			e = new MathEqArrHandler();
			eqArrays.add(e);
		} else if ("f".equals(name)) {
			e = new MathFractionHandler();
			fractions.add(e);
		} else if ("func".equals(name)) {
			e = new MathFunctionHandler();
			mathFunctions.add(e);
		} else if ("groupChr".equals(name)) {
			e = new MathGroupChrHandler();
			groupChars.add(e);
		} else if ("limLow".equals(name)) {
			e = new MathLimLowHandler();
			limLowers.add(e);
		} else if ("limUpp".equals(name)) {
			e = new LimUpper();
			limUppers.add(e);
		} else if ("m".equals(name)) {
			e = new Matrix2();
			matrices.add(e);
		} else if ("nary".equals(name)) {
			e = new Nary();
			naries.add(e);
		} else if ("phant".equals(name)) {
			e = new PhantomHandler();
			phantoms.add(e);
		} else if ("rad".equals(name)) {
			e = new Radical();
			radicals.add(e);
		} else if ("sPre".equals(name)) {
			e = new PreScript();
			preScripts.add(e);
		} else if ("sSub".equals(name)) {
			e = new SubScript();
			subScripts.add(e);
		} else if ("sSubSup".equals(name)) {
			e = new SubSupScript();
			subSupScripts.add(e);
		} else if ("sSup".equals(name)) {
			e = new SuperscriptElement();
			superScripts.add(e);
		} else if ("r".equals(name)) {
			e = new RunElement();
			extraRuns.add(e);
		} else
			throw new RuntimeException(
					"Element 'CT_RunTrackChange' sholdn't have child element '"
							+ name + "'!");
		// The handler returned is the one just appended, so whatever it reads later is reachable
		// through this object's lists.
		return e;
	}

}
