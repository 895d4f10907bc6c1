/*
 * Seventeen placeholder kinds, with None declared first so its ordinal is zero.
 */
package com.lanrobex.office.powerpoint;

public enum PlaceholderType
{
	None,

	Title,

	Body,

	CenteredTitle,

	Subtitle,

	DateTime,

	SlideNumber,

	Footer,

	Header,

	Object,

	Chart,

	Table,

	ClipArt,

	Diagram,

	Media,

	SlideImage,

	Picture;

}
