/*
 * Eight view types, from the slide view to the thumbnail view.
 */
package com.lanrobex.office.powerpoint;

public enum ViewType
{

	SlideView,

	SlideMasterView,

	NotesView,

	HandoutView,

	NotesMasterView,

	OutlineView,

	SlideSorterView,

	SlideThumbnailView;

}
