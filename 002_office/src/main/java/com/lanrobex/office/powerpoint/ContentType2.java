/*
 * Names the kinds of part a presentation package holds, from content types and relationships
 * through slides, notes, comments, charts and custom XML.
 */
package com.lanrobex.office.powerpoint;

/**
 * Kinds of part in a presentation package.
 */
public enum ContentType2 {
	ContentTypes,
	Relationships,
	CoreProperties,
	ApplicationProperties,
	Presentation,
	SlideMaster,
	SlideLayout,
	Theme,
	NotesMaster,
	handoutMaster,
	CommentAuthors,
	PresentationProperties,
	ViewProperties,
	TableStyles,
	Slide,
	NotesSlide,
	Comments,
	Charts,
	CustomXML;
}
