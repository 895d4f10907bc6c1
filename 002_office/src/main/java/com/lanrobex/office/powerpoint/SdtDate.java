/*
 * Parse handler for a date element. It takes an optional fullDate attribute from the
 * WordprocessingML main namespace and accepts four kinds of child element, each stored in its own
 * field.
 */
package com.lanrobex.office.powerpoint;

import java.util.Date;

import org.xml.sax.Attributes;

public class SdtDate extends ElementHandler {

    // Children elements
    public DocPart dateFormat;
    public Language lid;
    public SdtDateMapping storeMappedDataAs;
    public CalendarElement calendar;

    // Attributes
    public Date fullDate;

    public SdtDate() {
    }

    @Override
    public void readAttributes(Attributes attrs) {
        // The lookup uses the namespace URI plus the local name, so a fullDate attribute in
        // another namespace, or with none, is not seen.
        String s_fullDate = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fullDate");
        // fullDate stays null when the attribute is missing. Otherwise it is whatever
        // DateTimeTypeElement.parseDate returns.
        if (s_fullDate != null) {
            fullDate = DateTimeTypeElement.parseDate(s_fullDate);
        }
    }

    @Override
    public com.lanrobex.office.powerpoint.ElementHandler createChild(String localName) {
        com.lanrobex.office.powerpoint.ElementHandler handler;
        // A repeated child replaces its field with a new handler, so only the last occurrence of
        // each name is kept; unknown names throw.
        if ("dateFormat".equals(localName)) {
            dateFormat = new DocPart();
            handler = dateFormat;
        } else if ("lid".equals(localName)) {
            lid = new Language();
            handler = lid;
        } else if ("storeMappedDataAs".equals(localName)) {
            storeMappedDataAs = new SdtDateMapping();
            handler = storeMappedDataAs;
        } else if ("calendar".equals(localName)) {
            calendar = new CalendarElement();
            handler = calendar;
        } else {
            throw new RuntimeException("Element 'CT_SdtDate' sholdn't have child element '" + localName + "'!");
        }
        return handler;
    }
}
