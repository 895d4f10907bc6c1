/*
 * Builds handlers for a core document-properties element. createChild matches the child's local
 * name, creates a new handler of the type set for that name, stores it in the matching field and
 * returns it to the caller. The element's own attributes are ignored. A field stays null until its
 * child is seen, and a repeated child replaces the earlier handler.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class CoreProperties extends ElementHandler {
	public CommentTextNode revision;
	public CommentTextNode category;
	public CommentTextNode version;
	/**
	 * Holds the handler for the child named "abstract", which is a reserved word in Java and so
	 * cannot be used as a field name.
	 */
	public SimpleLiteralElement abstractText;
	public SimpleLiteralElement creator;
	public SimpleLiteralElement language;
	public CommentTextNode lastModifiedBy;
	public SimpleLiteralElement modified;
	public SimpleLiteralElement bibliographicCitation;
	public SimpleLiteralElement alternative;
	public SimpleLiteralElement description;
	public SimpleLiteralElement title;
	public KeywordList keywords;
	/**
	 * lastPrinted is the only field using DateTimeTypeElement; created and modified use
	 * SimpleLiteralElement like the other literal fields.
	 */
	public DateTimeTypeElement lastPrinted;
	public SimpleLiteralElement created;
	public SimpleLiteralElement subject;
	public CommentTextNode contentStatus;
	public SimpleLiteralElement identifier;
	public SimpleLiteralElement tableOfContents;

	public CoreProperties() {
		super();
	}

	/**
	 * Empty: no attribute of this element is read or kept.
	 */
	@Override
	public void readAttributes(final Attributes attrs) {
	}

	/**
	 * Matching is exact and case-sensitive, so "Title" or "TITLE" does not match "title" and falls
	 * through to the throw.
	 */
	@Override
	public ElementHandler createChild(final String ln) {
		if ("category".equals(ln)) {
			return this.category = new CommentTextNode();
		} else if ("contentStatus".equals(ln)) {
			return this.contentStatus = new CommentTextNode();
		} else if ("created".equals(ln)) {
			return this.created = new SimpleLiteralElement();
		} else if ("creator".equals(ln)) {
			return this.creator = new SimpleLiteralElement();
		} else if ("description".equals(ln)) {
			return this.description = new SimpleLiteralElement();
		} else if ("abstract".equals(ln)) {
			return this.abstractText = new SimpleLiteralElement();
		} else if ("tableOfContents".equals(ln)) {
			return this.tableOfContents = new SimpleLiteralElement();
		} else if ("identifier".equals(ln)) {
			return this.identifier = new SimpleLiteralElement();
		} else if ("bibliographicCitation".equals(ln)) {
			return this.bibliographicCitation = new SimpleLiteralElement();
		} else if ("keywords".equals(ln)) {
			return this.keywords = new KeywordList();
		} else if ("language".equals(ln)) {
			return this.language = new SimpleLiteralElement();
		} else if ("lastModifiedBy".equals(ln)) {
			return this.lastModifiedBy = new CommentTextNode();
		} else if ("lastPrinted".equals(ln)) {
			return this.lastPrinted = new DateTimeTypeElement();
		} else if ("modified".equals(ln)) {
			return this.modified = new SimpleLiteralElement();
		} else if ("revision".equals(ln)) {
			return this.revision = new CommentTextNode();
		} else if ("subject".equals(ln)) {
			return this.subject = new SimpleLiteralElement();
		} else if ("title".equals(ln)) {
			return this.title = new SimpleLiteralElement();
		} else if ("alternative".equals(ln)) {
			return this.alternative = new SimpleLiteralElement();
		} else if ("version".equals(ln)) {
			return this.version = new CommentTextNode();
		} else {
			// A null ln also ends here, because every equals test above returns false for null;
			// the message then contains the text "null".
			throw new RuntimeException(
					"Element 'CT_CoreProperties' sholdn't have child element '"
							+ ln + "'!");
		}
	}

}
