/*
 * Reads the left, right, hanging and firstLine attributes of an ind element and reports each one
 * that is present to an IndentCallback as an IntProperty. The calls come in that fixed order. All
 * values are parsed with one reused IntegerAttribute, and hanging is negated before it is
 * reported. An absent attribute causes no call.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.values.IntegerAttribute;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class IndentHandler extends ElementHandler {
	public interface IndentCallback {
		public void setFirstLine(IntProperty v);

		public void setLeft(IntProperty v);

		public void setRight(IntProperty v);

		public void setHanging(IntProperty v);

	}

	/**
	 * Weak, so the handler does not keep the callback alive; it is null if the constructor gets
	 * null.
	 */
	protected WeakReference<IndentCallback> listener;

	public IndentHandler(final IndentCallback dispatcher) {
		super("ind");

		if (dispatcher != null)
			this.listener = new WeakReference<IndentCallback>(dispatcher);
	}

	@Override
	public void startElement(final String name, final Attributes atts,
			final OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(name, atts, reader);

		// once this is gone, return
		IndentCallback dispatcher = listener.get();
		if (dispatcher == null)
			return;

		// The prefix reported for namespace id -1 is prepended to each local name, so lookups
		// match the prefixed qualified attribute names.
		final String wrel = reader.findNamespaceById(-1).getPrefix();

		// One parser serves all four attributes; each setFromText overwrites the previous value
		// before it is read.
		IntegerAttribute iv = new IntegerAttribute();
		String w = atts.getValue(new StringBuilder(String.valueOf(wrel)).append(
				"left").toString());
		if (w != null) {
			iv.setFromText(w);
			dispatcher.setLeft(IntProperty.of(iv.getValue().intValue()));
		}

		w = atts.getValue(new StringBuilder(String.valueOf(wrel)).append(
				"right").toString());
		if (w != null) {
			iv.setFromText(w);
			dispatcher.setRight(IntProperty.of(iv.getValue().intValue()));
		}

		w = atts.getValue(new StringBuilder(String.valueOf(wrel)).append(
				"hanging").toString());
		if (w != null) {
			iv.setFromText(w);
			// Hanging is reported as a negative number: hanging="360" yields setHanging(-360),
			// while firstLine keeps its sign.
			dispatcher.setHanging(IntProperty.of(-iv.getValue().intValue()));
		}

		w = atts.getValue(new StringBuilder(String.valueOf(wrel)).append(
				"firstLine").toString());
		if (w != null) {
			iv.setFromText(w);
			dispatcher.setFirstLine(IntProperty.of(iv.getValue().intValue()));
		}
	}
}
