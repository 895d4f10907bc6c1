/*
 * Finds the paragraph properties that keep the same value over a document range, so that a single
 * state can stand for every paragraph in it. create reads numbering properties paragraph by
 * paragraph through collectProperties, keeping the first paragraph's values and dropping each id
 * that a later paragraph sets to a value that does not match. When the first paragraph lies inside
 * the range and has an outline level, its list start value also sets one of two flags. The result
 * is reached through getProperties, isDefaultType and isSpecialType.
 */
package com.lanrobex.office.word.view;

import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ListElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphNumberingProperties;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Paragraph;

import java.util.Arrays;

public class ParagraphState {
	
	/**
	 * Paragraph property ids compared across the range
	 */
	public static final int[] PROPERTY_IDS = new int[] {
		208,
		200,
		201,
		202,
		203,
		204,
		205,
		206,
		207,
		209,
		210,
	};
	
	private boolean hasSpecialType;
	private boolean hasDefaultType;
	private ElementProperties properties;

	/**
	 * @param min start position
	 * @param max end position
	 * @param document document
	 * @return state from search resolution properties
	 */
	public static ParagraphState create(int min, int max, LayoutContext document) {
		PersistentUndoModel model = document.getDocument();
		TextDocument textDoc = document.getTextModel();
		
		ElementProperties props = collectProperties(min, max, model, textDoc, PROPERTY_IDS);
		
		ParagraphState ret = new ParagraphState();
		ret.setProperties(props);
		
		// The list check looks only at the paragraph containing min, and only when that paragraph
		// ends at or before max; the flags stay false in every other case, including when there
		// are no list properties.
		Paragraph paragraph = document.getParagraph(min);
		if (paragraph.getEnd() <= max && paragraph.hasOutlineLevel()) {
			ParagraphNumberingProperties numberingProps = new ParagraphNumberingProperties();
			numberingProps.update(model, textDoc, min);
			ListElementProperties listProps = numberingProps.getListProperties();
			if (listProps != null) {
				int startAt = listProps.getStartAt();
				if (startAt == 23) {
					ret.hasSpecialType = true;
				} else if (startAt == 0) {
					ret.hasDefaultType = true;
				}
			}
		}
		
		return ret;
	}
	
	public void setProperties(ElementProperties properties) {
		this.properties = properties;
	}
	
	public ElementProperties getProperties() {
		return properties;
	}
	
	public boolean isDefaultType() {
		return hasDefaultType;
	}
	
	public boolean isSpecialType() {
		return hasSpecialType;
	}
	
	private static ElementProperties collectProperties(int start, int end, PersistentUndoModel document, TextDocument textDocument, final int[] propIds) {
		// An empty range sets end to -1 so the loop condition fails at once and only the paragraph
		// at start is read.
		if (start == end) {
			end = -1;
		}
		ParagraphNumberingProperties props = new ParagraphNumberingProperties(true);
		int count = propIds.length;
		
		// Every id starts out resolved; mergeResolved clears an entry once a paragraph disagrees,
		// and a cleared entry never becomes resolved again.
		boolean [] resolved = new boolean[count];
		Arrays.fill(resolved, true);
		
		int index;
		HashMapElementProperties resolvedProperties;
		
		props.update(document, textDocument, start);
		// The first paragraph's values are what every later paragraph is compared against; later
		// values never replace them.
		resolvedProperties = props.copyProperties(propIds);

		// The next lookup is one past the current paragraph index, so each pass moves to a
		// following paragraph until end is reached or every id has been dropped.
		while ((index = props.getParagraphIndex() + 1) < end) {
			props.update(document, textDocument, index);
			if (mergeResolved(resolved, propIds, props.copyProperties(propIds), resolvedProperties)) {
				break;
			}
		}
		
		// Example: with ids A and B, a first paragraph holding A=1, B=2 and a second holding A=1,
		// B=3, B becomes unresolved and is removed, leaving only A=1.
		for (int i=0; i<count; ++i) {
			if (!resolved[i]) {
				resolvedProperties.removeProperty(propIds[i]);
				continue;
			}
		}
		
		return resolvedProperties;
	}
	
	/**
	 * Compares one paragraph (propTo) with the values collected so far (propFrom) and returns true
	 * once no id is still resolved, which lets collectProperties stop early.
	 */
	private static boolean mergeResolved(boolean [] resolved, int[] propIds, ElementProperties propTo, ElementProperties propFrom) {
		int count = propIds.length;
		boolean anyResolved = false;
		
		for (int i=0; i<count; ++i) {
			if (resolved[i]) {
				int id = propIds[i];
				Property prop = propTo.getPropertyIfSet(id);
				// An id the paragraph does not set leaves its entry as it was, so an unset value
				// never breaks agreement.
				if (prop != null) {
					resolved[i] = prop.matches(propFrom.getPropertyIfSet(id));
				}
				anyResolved |= resolved[i];
			}
		}
		
		return !anyResolved;
	}

}
