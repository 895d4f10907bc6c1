/*
 * Collects the f children of a VML formulas element into a CT_Formulas. Each f gets its own
 * FormulaParser, which hands its CT_F back through onFormula, and endElement passes the filled
 * collection to the FormulasCallback. For example, three f children give one CT_Formulas with
 * three members in document order, reported once.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_F;
import com.lanrobex.office.opc.vml.CT_Formulas;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FormulasParser extends ElementHandler implements FormulaParser.FormulaCallback
{
	protected FormulasCallback callback;
	public CT_Formulas formulas;
    public FormulasParser (FormulasCallback fcb)
    {
        super(-5, "formulas");
        if (fcb != null)
        {
            this.callback = fcb;
        }

        formulas = new CT_Formulas();
        formulas.setTagName("formulas");
    }
	
    @Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		callback.onFormulas(formulas);
	}
	@Override
	public void onChildElement(OOXMLSaxReader reader, String qname,
			Attributes attrs) throws SAXException {
		// Only f children in the namespace with id -5 are parsed; anything else is skipped and
		// never added.
		if(stripNamespace(qname, reader.findNamespaceById(-5)).compareTo("f") == 0)
			startChild(new FormulaParser(this), reader, qname, attrs);
		else
			reader.skipElement();
	}
	
	/**
	 * Appends each formula in the order the FormulaParsers deliver them.
	 */
	@Override
	public void onFormula(CT_F f) {
		formulas.addMember(f);
	}
	
    public interface FormulasCallback
    {
		void onFormulas(CT_Formulas formulas);
    }
}
