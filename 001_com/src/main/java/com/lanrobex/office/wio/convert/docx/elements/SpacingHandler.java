/*
 * Reads the before, after, line and lineRule attributes of a spacing element and passes each one
 * that is present to a listener as an IntProperty. An absent attribute produces no call. The
 * listener is held by weak reference and is read once per element.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.values.IntegerAttribute;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class SpacingHandler extends ElementHandler {
	public interface SpacingListener {
		void setAfter(IntProperty integer);

		void setBefore(IntProperty integer);

		void setLineRule(IntProperty integer);

		void setLine(IntProperty integer);
	}

	protected WeakReference<SpacingListener> listener;

	public SpacingHandler(SpacingListener listener) {
		super("spacing");
		this.listener = new WeakReference<SpacingListener>(listener);
	}

	@Override
	public void startElement(String name, Attributes ats, OOXMLSaxReader in) throws OOXMLException {
		super.startElement(name, ats, in);
		// If the listener has been collected, the element is still consumed but nothing is
		// reported.
		SpacingListener listener = this.listener.get();
		if (listener != null) {
            String nsPrefix = in.findNamespaceById(-1).getPrefix();
            // One IntegerAttribute serves both before and after; each setFromText overwrites it
            // before its value is read, so no value carries over between them.
            IntegerAttribute val = new IntegerAttribute();

            String beforeRef = ats.getValue(nsPrefix + "before");
            if (beforeRef != null) {
                val.setFromText(beforeRef);
                listener.setBefore(IntProperty.of(val.getValue()));
            }

            String afterRef = ats.getValue(nsPrefix + "after");
            if (afterRef != null) {
                val.setFromText(afterRef);
                listener.setAfter(IntProperty.of(val.getValue()));
            }

            IntegerAttribute val2 = new IntegerAttribute();

            String lineRef = ats.getValue(nsPrefix + "line");
            if (lineRef != null) {
                val2.setFromText(lineRef);
				listener.setLine(IntProperty.of(val2.getValue()));
            }

            String lineRuleRef = ats.getValue(nsPrefix + "lineRule");
            if (lineRuleRef != null) {
				// Unknown rule text keeps 0, the same code as "auto"; for example, "exact" gives 2
				// and "atLeast" gives 1.
				int lineRule = 0;
				if (lineRuleRef.compareTo("auto") == 0) {
					lineRule = 0;
                }
				if (lineRuleRef.compareTo("exact") == 0) {
					lineRule = 2;
				}
				if (lineRuleRef.compareTo("atLeast") == 0) {
					lineRule = 1;
                }

				listener.setLineRule(IntProperty.of(lineRule));
            }

        }
    }
}
