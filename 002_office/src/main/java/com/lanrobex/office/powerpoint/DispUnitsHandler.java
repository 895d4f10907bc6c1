/*
 * Collects the children of a display-units element: custUnit as a double, builtInUnit, the
 * dispUnitsLbl label and extLst, each in its own field. createChild creates, stores and returns
 * the handler. A repeated tag keeps the last one, and any other tag throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class DispUnitsHandler extends ElementHandler {

    // block 'custUnit'
    public DoubleElement customUnit;
    // block 'builtInUnit'
    public BuiltInUnit builtInUnit;
    // block 'dispUnitsLbl'
    public DispUnitsLblHandler dispUnitsLabel;
    public ExtensionListElement extList;

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler createChild(String qName) {
        ElementHandler handler = null;
        if ("custUnit".equals(qName)) {
            // custUnit and builtInUnit are not checked against each other, so both fields can be
            // set.
            handler = this.customUnit = new DoubleElement();
        } else if ("builtInUnit".equals(qName)) {
            handler = this.builtInUnit = new BuiltInUnit();
        } else if ("dispUnitsLbl".equals(qName)) {
            handler = this.dispUnitsLabel = new DispUnitsLblHandler();
        } else if ("extLst".equals(qName)) {
            handler = this.extList = new ExtensionListElement();
        } else {
            throw new RuntimeException(
                    "Element 'CT_DispUnits' sholdn't have child element '"
                            + qName + "'!");
        }
        return handler;
    }
}
