/*
 * Reads one VML h element into a CT_H and reports it to its listener as soon as the start tag's
 * attributes are copied, not at the end tag.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_H;

import org.xml.sax.Attributes;

public class HandleParser extends ElementHandler {

    /**
     * Receiver of each parsed handle; HandlesParser implements it.
     */
    public interface HandleListener {
        void accept(CT_H data);
    }

    protected HandleListener parent;
    public CT_H data;

    public HandleParser(HandleListener parent) {
        super(-5, "h");
        if (null != parent) {
            this.parent = parent;
        }
        // data is created once per parser, so each h element needs its own HandleParser instance.
        this.data = new CT_H();
        this.data.setTagName("h");
    }

    @Override
    public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
            throws OOXMLException {
        super.startElement(name, attributes, reader);
        String value;
        if (null != (value = attributes.getValue("invx")))
            data.invx = value;
        if (null != (value = attributes.getValue("invy")))
            data.invy = value;
        if (null != (value = attributes.getValue("map")))
            data.map = value;
        if (null != (value = attributes.getValue("polar")))
            data.polar = value;
        if (null != (value = attributes.getValue("position")))
            data.position = value;
        if (null != (value = attributes.getValue("radiusrange")))
            data.radiusrange = value;
        // switch is a Java keyword, hence the switch2 field.
        if (null != (value = attributes.getValue("switch")))
            data.switch2 = value;
        if (null != (value = attributes.getValue("xrange")))
            data.xrange = value;
        if (null != (value = attributes.getValue("yrange")))
            data.yrange = value;
        // Reported from startElement, so the listener has the handle before the element's end
        // event arrives.
        parent.accept(data);
    }

}
