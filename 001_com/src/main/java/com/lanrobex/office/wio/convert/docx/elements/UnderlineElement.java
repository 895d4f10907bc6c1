/*
 * Translates a u element into an underline style id and an underline colour for a listener. Style
 * names are looked up in a static table shared by all instances, which is filled by a constructor
 * whenever it is null. The colour is read through ColorHandler using a theme.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class UnderlineElement extends ElementHandler {

	/**
	 * Maps val words to style ids. It is shared by all instances and rebuilt by the next
	 * constructor after clearUnderlineStyles sets it to null.
	 */
	static HashMap<String, Integer> underlineStyles;
	public interface UnderlineListener {
		void setUnderlineStyle(IntProperty value);
		void setUnderlineColor(ColorProperty value);
	}
	
	/**
	 * The theme passed to ColorHandler when the colour is resolved.
	 */
	protected WeakReference<Theme2> colorContextRef;
	
	protected WeakReference<UnderlineListener> listenerRef;

	public UnderlineElement(UnderlineListener listener, Theme2 colorContext) {
		super("u");
		
		colorContextRef = new WeakReference<Theme2>(colorContext);
		listenerRef = new WeakReference<UnderlineListener>(listener);
		
		// The table is built only when it is null, so constructors after the first reuse the same
		// map.
		if (UnderlineElement.underlineStyles == null) {
			UnderlineElement.underlineStyles = new HashMap<String, Integer>();
			UnderlineElement.underlineStyles.put("none", 0);
			UnderlineElement.underlineStyles.put("dash", 5);
			UnderlineElement.underlineStyles.put("dashDotDotHeavy", 12);
			UnderlineElement.underlineStyles.put("dashDotHeavy", 13);
			UnderlineElement.underlineStyles.put("dashedHeavy", 14);
			UnderlineElement.underlineStyles.put("dashLong", 8);
			UnderlineElement.underlineStyles.put("dashLongHeavy", 15);
			UnderlineElement.underlineStyles.put("dotDash", 6);
			UnderlineElement.underlineStyles.put("dotDotDash", 7);
			UnderlineElement.underlineStyles.put("dotted", 4);
			UnderlineElement.underlineStyles.put("dottedHeavy", 16);
			UnderlineElement.underlineStyles.put("double", 2);
			UnderlineElement.underlineStyles.put("single", 1);
			UnderlineElement.underlineStyles.put("thick", 3);
			UnderlineElement.underlineStyles.put("wave", 9);
			UnderlineElement.underlineStyles.put("wavyDouble", 10);
			UnderlineElement.underlineStyles.put("wavyHeavy", 11);
			UnderlineElement.underlineStyles.put("words", 17);
		}

	}
	/**
	 * Sets the shared table to null; the next constructor rebuilds it.
	 */
	public static void clearUnderlineStyles() {
		underlineStyles = null;
	}
	
	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader r) throws OOXMLException {
		super.startElement(name, attributes, r);

		// If the listener has been collected, the element is ignored entirely.
		if (listenerRef.get() != null) {
			String style = getAttribute(attributes, "val", r);
			
			if (style != null) {
				// An unknown style word is dropped silently. For example, double gives 2 and
				// dashLong gives 8.
				Integer styleId = underlineStyles.get(style);
				if (styleId != null) {
					listenerRef.get().setUnderlineStyle(IntProperty.of(styleId));
				}
			}
			
			// The colour is read whether or not val is present, and it is reported only when
			// ColorHandler returns a value.
			ColorProperty color = ColorHandler.readColor(attributes, r,"color",colorContextRef.get());
			if (color != null) {
				listenerRef.get().setUnderlineColor(color);
			}
		}
	}

}
