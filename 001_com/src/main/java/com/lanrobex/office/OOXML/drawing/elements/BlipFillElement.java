/*
 * Sets the expected children of blipFill, in order: a blip whose image goes to the given source, a
 * srcRect with no handler, and a choice between tile and stretch, neither of which has a handler.
 */
package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.ChoiceTagDescriptor;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.drawing.ImageSource;

import java.util.HashMap;

public class BlipFillElement extends TagSequenceHandler {
	public BlipFillElement(ImageSource source) {
		super (-1002, "blipFill");
		HashMap<String, ElementHandler> choiceTags = new HashMap<String, ElementHandler>();
		choiceTags.put("tile", null);
		choiceTags.put("stretch", null);
		ChoiceTagDescriptor choice = new ChoiceTagDescriptor(-1000, choiceTags );
		tags = new TagDescriptor[] 
				{ new StyleRef("blip", new BlipElement(source))
				, new StyleRef("srcRect", null)
				, choice
		};
	}
}
