/*
 * Turns one border element's attributes into a BorderProperty and hands it to a callback, together
 * with the element's local name. A static table maps style names to integer codes; all instances
 * share it, and a constructor fills it only when it is null. startElement looks up the val
 * attribute in that table, reads sz and the colour attributes, then builds the property. The
 * callback and theme are held weakly, so once the callback has been collected, borders are dropped
 * without error.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class BorderHandler extends ElementHandler {

	public interface BorderCallback {
		public void addBorder(String borderTag, BorderProperty border);
	}

	protected WeakReference<Theme2> builder;
	protected WeakReference<BorderCallback> listener;

	/**
	 * Shared by every instance; null before the first constructor runs and again after
	 * clearStyleCache, when the next constructor refills it.
	 */
	private static HashMap<String, Integer> borderStyleCodes = null;

	public BorderHandler(final BorderCallback dispatcher, final Theme2 builder) {
		super(null);

		this.builder = new WeakReference<Theme2>(builder);
		this.listener = new WeakReference<BorderCallback>(dispatcher);

		// Filled only when empty, so constructing many handlers reuses one table instead of
		// rebuilding it.
		if (borderStyleCodes == null) {
			borderStyleCodes = new HashMap<String, Integer>();
			borderStyleCodes.put("nil", 255);
			borderStyleCodes.put("none", 0);
			borderStyleCodes.put("single", 1);
			borderStyleCodes.put("thick", 2);
			borderStyleCodes.put("double", 3);
			borderStyleCodes.put("dotted", 6);
			borderStyleCodes.put("dashed", 7);
			borderStyleCodes.put("dotDash", 8);
			borderStyleCodes.put("dotDotDash", 9);
			borderStyleCodes.put("triple", 10);
			borderStyleCodes.put("thinThickSmallGap", 11);
			borderStyleCodes.put("thickThinSmallGap", 12);
			borderStyleCodes.put("thinThickThinSmallGap", 13);
			borderStyleCodes.put("thinThickMediumGap", 14);
			borderStyleCodes.put("thickThinMediumGap", 15);
			borderStyleCodes.put("thinThickThinMediumGap", 16);
			borderStyleCodes.put("thinThickLargeGap", 17);
			borderStyleCodes.put("thickThinLargeGap", 18);
			borderStyleCodes.put("thinThickThinLargeGap", 19);
			borderStyleCodes.put("wave", 20);
			borderStyleCodes.put("doubleWave", 21);
			borderStyleCodes.put("dashSmallGap", 22);
			borderStyleCodes.put("dashDotStroked", 23);
			borderStyleCodes.put("threeDEmboss", 24);
			borderStyleCodes.put("threeDEngrave", 25);
			borderStyleCodes.put("outset", 26);
			borderStyleCodes.put("inset", 27);
		}
	}

	/*
	* Releases the shared style code table.
	*/
	public static final void clearStyleCache() {
		// The next constructor call rebuilds the table from scratch; existing handlers keep no
		// copy of their own.
		borderStyleCodes = null;
	}

	@Override
	public void startElement(final String name, final Attributes atts,
			final OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(name, atts, reader);
		BorderCallback dispatcher = listener.get();
		if (dispatcher != null) {
			// The prefix reported for namespace id -1 is prepended to each local attribute name,
			// so lookups match the prefixed qualified attribute names.
			final String wrel = reader.findNamespaceById(-1).getPrefix();
			String v = atts.getValue(new StringBuilder(String.valueOf(wrel))
					.append("val").toString());
			// Without a val attribute the element yields no border and the callback is not called.
			if (v != null) {
				Integer code = borderStyleCodes.get(v);
				// A style name missing from the table falls back to code 0, the same code that
				// none maps to.
				int vi = code == null ? 0 : code
						.intValue();
				String wwi = atts.getValue(new StringBuilder(String.valueOf(wrel))
						.append("sz").toString());
				// Width defaults to 4, and sz is used only for recognised styles: val="single"
				// sz="8" gives code 1 and width 8, while val="foo" sz="8" gives code 0 and width
				// 4. A non-numeric sz makes the Integer constructor throw NumberFormatException.
				int w = 4;
				if ((wwi != null) && (code != null)) {
					w = new Integer(wwi);
				}

				// The colour comes from the color attribute or from theme attributes; once the
				// theme is no longer reachable, readColor returns null.
				ColorProperty color = ColorHandler.readColor(atts, reader,
						"color", builder.get());
				BorderProperty prop = BorderProperty.create(vi, w, color);
				// The callback receives the element's local name alongside the built property, so
				// one handler instance can serve several element names.
				String tag = getLocalName(name, reader);
				dispatcher.addBorder(tag, prop);
			}
		}
	}

}
