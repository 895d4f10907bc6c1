/*
 * Names five kinds of presentation page: slides, masters, layouts and notes pages.
 */
package com.lanrobex.office.powerpoint;

public enum PageType{
	Slide, SlideMaster, SlideLayout, Notes, NotesMaster
}
