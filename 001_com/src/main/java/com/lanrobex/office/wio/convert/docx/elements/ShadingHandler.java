/*
 * Reads a shd element's attributes and reports the fill color, the foreground color and a pattern
 * code to a listener. Colors are resolved against a theme held by weak reference. Pattern names
 * are translated through a static name-to-code table that is filled at class initialization.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class ShadingHandler extends ElementHandler {
	protected WeakReference<Theme2> colorRef;
	protected WeakReference<ShadingListener> listener;
	/**
	 * The codes are not contiguous; for example, pct12 is 37 and pct15 is 38, so each name carries
	 * its own explicit code.
	 */
	final static HashMap<String, Integer> patterns = new HashMap<String, Integer>();

	static {
		patterns.put("clear", 0);
		patterns.put("solid", 1);
		patterns.put("pct5", 2);
		patterns.put("pct10", 3);
		patterns.put("pct20", 4);
		patterns.put("pct25", 5);
		patterns.put("pct30", 6);
		patterns.put("pct40", 7);
		patterns.put("pct50", 8);
		patterns.put("pct60", 9);
		patterns.put("pct70", 10);
		patterns.put("pct75", 11);
		patterns.put("pct80", 12);
		patterns.put("pct90", 13);
		patterns.put("horzStripe", 14);
		patterns.put("vertStripe", 15);
		patterns.put("reverseDiagStripe", 16);
		patterns.put("diagStripe", 17);
		patterns.put("horzCross", 18);
		patterns.put("diagCross", 19);
		patterns.put("thinHorzStripe", 20);
		patterns.put("thinVertStripe", 21);
		patterns.put("thinReverseDiagStripe", 22);
		patterns.put("thinDiagStripe", 23);
		patterns.put("thinHorzCross", 24);
		patterns.put("thinDiagCross", 25);
		patterns.put("pct12", 37);
		patterns.put("pct15", 38);
		patterns.put("pct35", 43);
		patterns.put("pct37", 44);
		patterns.put("pct45", 46);
		patterns.put("pct55", 49);
		patterns.put("pct62", 51);
		patterns.put("pct65", 52);
		patterns.put("pct85", 57);
		patterns.put("pct87", 58);
		patterns.put("pct95", 60);

		patterns.put("nil", 0xffff);
	}

	public interface ShadingListener {
		void setColor(ColorProperty color);

		void setThemeColor(ColorProperty fillColor);

		void setPattern(IntProperty integer);
	}

	public ShadingHandler(ShadingListener listener, Theme2 colorRef) {
		super("shd");
		this.colorRef = new WeakReference<Theme2>(colorRef);
		this.listener = new WeakReference<ShadingListener>(listener);
	}

	@Override
	public void startElement(final String name, Attributes ats, OOXMLSaxReader in) throws OOXMLException {
		super.startElement(name, ats, in);

		// When the listener has been collected, no attribute is read and no callback fires.
		if (listener.get() != null) {
			// Lookups use qualified names built from the prefix of the namespace with id -1, so
			// they match only when the document uses that same prefix.
			String prefix = in.findNamespaceById(-1).getPrefix();
            String themeFillRef = ats.getValue(prefix + "themeFill");
            String colorRef = ats.getValue(prefix + "fill");
            String tintRef = ats.getValue(prefix + "themeFillTint");
            String shadeRef = ats.getValue(prefix + "themeFillShade");
            // A fill is reported when either a theme fill or a plain fill is present; the tint and
            // shade passed to resolveColor may be null.
            if (themeFillRef != null || colorRef != null) {
				ColorProperty fillColor = ColorHandler.resolveColor(themeFillRef, tintRef, shadeRef, colorRef, this.colorRef.get());
				listener.get().setThemeColor(fillColor);
            }

            ColorProperty color = ColorHandler.readColor(ats, in, "color", this.colorRef.get());
			if (color != null) {
				this.listener.get().setColor(color);
			}

            // A pattern name that is missing from the table produces no setPattern call.
            String patternName = ats.getValue(prefix + "val");
            if (patternName != null) {
                Integer pattern = patterns.get(patternName);
				if (pattern != null) {
					listener.get().setPattern(IntProperty.of(pattern));
                }
			}
        }
    }

	/**
	 * Calling this static method initializes the class if it has not been initialized yet, which
	 * runs the static block that fills patterns.
	 */
	public static void ensureLoaded() {
	}
}
