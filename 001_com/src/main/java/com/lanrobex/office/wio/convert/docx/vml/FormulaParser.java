/*
 * Reads one VML f element into a CT_F, taking its eqn attribute, and reports it to a
 * FormulaCallback.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_F;

import org.xml.sax.Attributes;

public class FormulaParser extends ElementHandler
{
	protected FormulaCallback callback;
	public CT_F formula;
	
	public FormulaParser(FormulaCallback c)
	{
        super(-5, "f");
        if (c != null)
        {
	        this.callback = c;
        }
		formula = new CT_F();
		formula.setTagName("f");
	}
    
	@Override
	public void startElement(String uri, Attributes attrs, OOXMLSaxReader reader) throws OOXMLException
	{
		super.startElement(uri, attrs, reader);
		String attrValue;
		attrValue = attrs.getValue("eqn");
		if(attrValue != null)
		{
			formula.eqn = attrValue;
		}
		// The formula is delivered as soon as the start tag is read, not at the element's end;
		// when eqn is absent, it is delivered with eqn left as CT_F initialised it.
		callback.onFormula(formula);
	}
	public interface FormulaCallback {
		void onFormula(CT_F formula);
	}
}
