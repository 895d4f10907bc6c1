/*
 * Maps the val attribute of a jc element to an alignment code and passes it as an IntProperty to a
 * weakly held listener.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class JcHandler extends ElementHandler {
	
	public interface JcListener {
		void setAlignment(IntProperty alignValue);
	}
	protected WeakReference<JcListener> owner;

	public JcHandler(JcListener owner) {
		super("jc");
		// The reference is made even for a null owner, so startElement can rely on get() and test
		// its result.
		this.owner = new WeakReference<>(owner);
	}

	@Override
	public void startElement(String tagName, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(tagName, attributes, reader);
		JcListener src = owner.get();
		// If the listener has been collected, the element is ignored.
		if (src != null) {
			String alignment = getAttribute(attributes, "val", reader);
			// The codes are left 0, center 1, right 2, both 3 and distribute 4. At most one branch
			// matches, and any other value sets nothing.
			if (alignment.compareTo("left") == 0) {
				src.setAlignment(IntProperty.of(0));
			}
			if (alignment.compareTo("center") == 0) {
				src.setAlignment(IntProperty.of(1));
			}
			if (alignment.compareTo("right") == 0) {
				src.setAlignment(IntProperty.of(2));
			}
			if (alignment.compareTo("both") == 0) {
				src.setAlignment(IntProperty.of(3));
			}
			if (alignment.compareTo("distribute") == 0) {
				src.setAlignment(IntProperty.of(4));
			}
		}
	}

}
