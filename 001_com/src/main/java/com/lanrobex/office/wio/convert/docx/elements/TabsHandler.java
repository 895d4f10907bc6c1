/*
 * Collects the tab children of a tabs element into a list of TabElement objects and delivers them
 * as one TabsProperty when the element closes. startElement creates a fresh list. onChildElement
 * converts each tab's val, pos and leader attributes into numeric codes. endElement hands the list
 * to the listener.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.wio.docmodel.properties.TabElement;
import com.lanrobex.office.wio.docmodel.properties.TabsProperty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TabsHandler extends ElementHandler {

	public interface TabsListener {
		void setTabs(TabsProperty tabs);
	}
	
	protected ArrayList<TabElement> tabs;
	protected WeakReference<TabsListener> listenerRef;

	public TabsHandler(TabsListener listener) {
		super("tabs");
		if (listener != null) {
			listenerRef = new WeakReference<TabsListener>(listener);
		}
	}

	@Override
	protected void endElement(OOXMLSaxReader in) throws OOXMLException {
		super.endElement(in);
		// listenerRef is null when the constructor received a null listener, so a listener must be
		// supplied for any tabs element that closes.
		listenerRef.get().setTabs(new TabsProperty(tabs));
	}

	@Override
	public void startElement(String name, Attributes ats, OOXMLSaxReader in) throws OOXMLException {
		super.startElement(name, ats, in);
		this.tabs = new ArrayList<TabElement>();
	}

	@Override
	public void onChildElement(OOXMLSaxReader in, String name, Attributes ats) throws SAXException {
		String prefixedName = getLocalName(name, in);

		if (prefixedName.compareTo("tab") == 0) {
            String valueRef = getAttribute(ats, "val", in);
            String positionRef = getAttribute(ats, "pos", in);

            // A tab that lacks val or pos adds no entry.
            if (valueRef != null && positionRef != null) {
                String leaderRef = getAttribute(ats, "leader", in);
                int leaderType = 0;
                if (leaderRef != null) {
					// A later check overrides only on a match, so the result is the code of the
					// one matching name, and a leader outside the list keeps 0; for example, "dot"
					// gives 2 and "none" gives 1.
					leaderType = (leaderRef.compareTo("none") == 0) ? 1 : 0;
                    leaderType = (leaderRef.compareTo("dot") == 0) ? 2 : leaderType;
                    leaderType = (leaderRef.compareTo("hyphen") == 0) ? 3 : leaderType;
                    leaderType = (leaderRef.compareTo("underscore") == 0) ? 4 : leaderType;
                    leaderType = (leaderRef.compareTo("heavy") == 0) ? 5 : leaderType;
                    leaderType = (leaderRef.compareTo("middleDot") == 0) ? 6 : leaderType;
                }

				// Integer.decode throws NumberFormatException for text that is not an integer,
				// such as "12.5".
				int pos = Integer.decode(positionRef);
                // "clear" and unknown values stay 0
                int style = 0;
                style = (valueRef.compareTo("left") == 0) ? 1 : style;
                style = (valueRef.compareTo("center") == 0) ? 2 : style;
                style = (valueRef.compareTo("right") == 0) ? 3 : style;
                style = (valueRef.compareTo("decimal") == 0) ? 4 : style;
                style = (valueRef.compareTo("bar") == 0) ? 5 : style;
                style = (valueRef.compareTo("num") == 0) ? 6 : style;

				// Entries keep document order; for example, val="right" pos="720" leader="dot"
				// becomes TabElement(3, 720, 2).
				TabElement tabElement = new TabElement(style, pos, leaderType);
                tabs.add(tabElement);
                in.skipElement();
            }
        }
    }
}
