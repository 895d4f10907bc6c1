/*
 * Lets a nested group parser pass its finished CT_Group upward and reuse the enclosing handler's
 * document sink and listener context.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_Group;
import com.lanrobex.office.wio.convert.docx.elements.DocxContentSink;

public interface GroupContainer {
    public void addGroup(CT_Group data);
    public DocxContentSink getDocument();
    public OOXMLSaxReader.ElementListener getContext();
}
