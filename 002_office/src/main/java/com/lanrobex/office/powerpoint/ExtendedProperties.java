/*
 * Builds handlers for an extended-properties element. Each recognised child name, written with a
 * leading capital, creates a new handler that is stored in its field and returned to the caller.
 * Names such as Pages and Slides use IntElement2, flags such as ScaleCrop use BooleanTypeElement,
 * and text such as Company uses CommentTextNode. HeadingPairs, TitlesOfParts and HLinks use vector
 * handlers, and DigSig nests a DigitalSignature. The element's attributes are ignored, and a
 * repeated child replaces the earlier handler in its field.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ExtendedProperties extends ElementHandler {
	public IntElement2 notes;
	public BooleanTypeElement hyperlinksChanged;
	public CommentTextNode hyperlinkBase;
	public IntElement2 mmClips;
	public DigitalSignature digSig;
	public CommentTextNode manager;
	public IntElement2 paragraphs;
	public VectorLpstr titlesOfParts;
	public IntElement2 pages;
	public IntElement2 characters;
	public CommentTextNode company;
	public BooleanTypeElement scaleCrop;
	public IntElement2 hiddenSlides;
	public IntElement2 totalTime;
	public CommentTextNode appVersion;
	public IntElement2 words;
	public CommentTextNode template;
	public CommentTextNode application;
	public IntElement2 docSecurity;
	public BooleanTypeElement linksUpToDate;
	public IntElement2 lines;
	public VectorVariant hLinks;
	public IntElement2 charactersWithSpaces;
	public IntElement2 slides;
	public CommentTextNode presentationFormat;
	public VectorVariant headingPairs;
	public BooleanTypeElement sharedDoc;

	public ExtendedProperties() {
		super();
	}

	/**
	 * Empty: this element's attributes are not read.
	 */
	@Override
	public void readAttributes(final Attributes attrs) {
	}

	/**
	 * Names are compared exactly and case-sensitively, so "Pages" is accepted but "pages" reaches
	 * the throw and aborts the parse.
	 */
	@Override
	public ElementHandler createChild(final String ln) {
		// Fields stay null when their child is absent, so a reader must treat null as "not
		// present" rather than as zero or false.
		if ("Template".equals(ln)) {
			return this.template = new CommentTextNode();
		} else if ("Manager".equals(ln)) {
			return this.manager = new CommentTextNode();
		} else if ("Company".equals(ln)) {
			return this.company = new CommentTextNode();
		} else if ("Pages".equals(ln)) {
			return this.pages = new IntElement2();
		} else if ("Words".equals(ln)) {
			return this.words = new IntElement2();
		} else if ("Characters".equals(ln)) {
			return this.characters = new IntElement2();
		} else if ("PresentationFormat".equals(ln)) {
			return this.presentationFormat = new CommentTextNode();
		} else if ("Lines".equals(ln)) {
			return this.lines = new IntElement2();
		} else if ("Paragraphs".equals(ln)) {
			return this.paragraphs = new IntElement2();
		} else if ("Slides".equals(ln)) {
			return this.slides = new IntElement2();
		} else if ("Notes".equals(ln)) {
			return this.notes = new IntElement2();
		} else if ("TotalTime".equals(ln)) {
			return this.totalTime = new IntElement2();
		} else if ("HiddenSlides".equals(ln)) {
			return this.hiddenSlides = new IntElement2();
		} else if ("MMClips".equals(ln)) {
			return this.mmClips = new IntElement2();
		} else if ("ScaleCrop".equals(ln)) {
			return this.scaleCrop = new BooleanTypeElement();
		} else if ("HeadingPairs".equals(ln)) {
			return this.headingPairs = new VectorVariant();
		} else if ("TitlesOfParts".equals(ln)) {
			return this.titlesOfParts = new VectorLpstr();
		} else if ("LinksUpToDate".equals(ln)) {
			return this.linksUpToDate = new BooleanTypeElement();
		} else if ("CharactersWithSpaces".equals(ln)) {
			return this.charactersWithSpaces = new IntElement2();
		} else if ("SharedDoc".equals(ln)) {
			return this.sharedDoc = new BooleanTypeElement();
		} else if ("HyperlinkBase".equals(ln)) {
			return this.hyperlinkBase = new CommentTextNode();
		} else if ("HLinks".equals(ln)) {
			return this.hLinks = new VectorVariant();
		} else if ("HyperlinksChanged".equals(ln)) {
			return this.hyperlinksChanged = new BooleanTypeElement();
		} else if ("DigSig".equals(ln)) {
			return this.digSig = new DigitalSignature();
		} else if ("Application".equals(ln)) {
			return this.application = new CommentTextNode();
		} else if ("AppVersion".equals(ln)) {
			return this.appVersion = new CommentTextNode();
		} else if ("DocSecurity".equals(ln)) {
			return this.docSecurity = new IntElement2();
		} else {
			// Any unlisted name, including a null ln, ends up here.
			throw new RuntimeException(
					"Element 'CT_Properties' sholdn't have child element '" + ln
							+ "'!");
		}
	}

}
