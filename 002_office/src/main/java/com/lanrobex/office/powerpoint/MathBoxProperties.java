/*
 * Collects the options of a math box: four on/off flags, a manual break and control properties,
 * all as children in the math namespace. Each recognised child creates a handler that is stored in
 * its field and returned for the parser to fill; an unknown child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathBoxProperties extends ElementHandler {

	public MathOnOffHandler opEmu;
	public MathOnOffHandler noBreak;
	public MathOnOffHandler diff;
	public ManualBreakHandler brk;
		public MathOnOffHandler aln;
		public CtrlProperties ctrlPr;
		@Override
		public void readAttributes(Attributes attrs) {
			// no attributes
		}

		@Override
		public ElementHandler startChildNs(String namespaceURI,	String localName) {
			ElementHandler result = null;
			// If a child repeats, the later handler replaces the earlier one in the field, so only
			// the last occurrence is kept.
			if("opEmu".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
				result = opEmu = new MathOnOffHandler();
			} else if("noBreak".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
				result = noBreak =  new MathOnOffHandler();
			} else if("diff".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
				result = diff = new MathOnOffHandler();
			} else if("brk".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
				result = brk = new ManualBreakHandler();
			} else if("aln".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
				result = aln = new MathOnOffHandler();
			} else if("ctrlPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
				// Control properties reuse CtrlProperties, which in turn accepts run properties
				// and change records.
				result = ctrlPr = new CtrlProperties();
			} else {
				throw new RuntimeException("Element 'CT_BoxPr' sholdn't have child element '"+localName+"'!");
			}
			return result;
		}
		@Override
		public ElementHandler startChild(String qName) {
			return startChildNs(null, qName);
		}
	
}
