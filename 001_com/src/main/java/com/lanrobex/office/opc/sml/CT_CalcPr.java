/*
 * Serializes calculation settings as one element whose attributes come from public fields, many
 * pre-set to defaults parsed through ITypeFormatter. serialize walks the fields in a fixed order.
 * It writes numbers and strings through toString and Booleans as "1" or "0", and writes the flags
 * that default to false only when they are true. Members follow, then the tag is closed.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_CalcPr extends OfficeElement
{
private static final long serialVersionUID = -1L;

    private List<OfficeElement>               members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }
    
    /**
     * calcId, concurrentManualCount and forceFullCalc have no default and are written only after
     * being set.
     */
    public Long  calcId;
    public String  calcMode=ITypeFormatter.STRING.parse("auto");
    public Boolean  fullCalcOnLoad=ITypeFormatter.BOOLEAN.parse("false");
    public String  refMode=ITypeFormatter.STRING.parse("A1");
    public Boolean  iterate= ITypeFormatter.BOOLEAN.parse("false");
    /**
     * iterateCount and iterateDelta are each checked only for null, so they are written even while
     * iterate is false.
     */
    public Long  iterateCount= ITypeFormatter.LONG.parse("100");    
    public Double  iterateDelta= ITypeFormatter.DOUBLE.parse("0.001");    
    public Boolean  fullPrecision=ITypeFormatter.BOOLEAN.parse("true");
    public Boolean  calcCompleted=ITypeFormatter.BOOLEAN.parse("true");
    public Boolean  calcOnSave=ITypeFormatter.BOOLEAN.parse("true");
    public Boolean  concurrentCalc=ITypeFormatter.BOOLEAN.parse("true");
    public Long  concurrentManualCount;
    public Boolean  forceFullCalc;
    
    @Override
    public void serialize(OfficeElement self, XmlSerializer serializer,String tagName)
	{
		
		try {
			// The null checks below read this object's fields while values come from e, so callers
			// pass the object itself as self.
			CT_CalcPr e = (CT_CalcPr) self;

			serializer.startTag(null, tagName);

	        if(calcId!=null)
	        {serializer.attribute("", "calcId", e.calcId.toString());}
	        if(calcMode!=null)
	        {serializer.attribute("", "calcMode", e.calcMode.toString());}
	        // Booleans that default to false are written only when true, as "1". False or null omits
	        // the attribute, so fullCalcOnLoad and iterate are absent by default.
	        if(fullCalcOnLoad!=null&&fullCalcOnLoad.booleanValue())
	        {serializer.attribute("", "fullCalcOnLoad", "1");}
	        if(refMode!=null)
	        {serializer.attribute("", "refMode", e.refMode.toString());}
	        if(iterate!=null&&iterate.booleanValue())
	        {serializer.attribute("", "iterate", "1");}
	        if(iterateCount!=null)
	        {serializer.attribute("", "iterateCount", e.iterateCount.toString());}
	        // The Double goes through Double.toString, so the default 0.001 becomes "0.001", while
	        // a smaller value such as 0.0001 becomes "1.0E-4".
	        if(iterateDelta!=null)
	        {serializer.attribute("", "iterateDelta", e.iterateDelta.toString());}
	        // Flags that default to true are written whenever they are non-null, true as "1" and
	        // false as "0", so their defaults appear in the output unless the field is set to
	        // null.
	        if(fullPrecision!=null)
	        {serializer.attribute("", "fullPrecision", fullPrecision.booleanValue()?"1":"0");}
	        if(calcCompleted!=null)
	        {serializer.attribute("", "calcCompleted", calcCompleted.booleanValue()?"1":"0");}
	        if(calcOnSave!=null)
	        {serializer.attribute("", "calcOnSave", calcOnSave.booleanValue()?"1":"0");}
	        if(concurrentCalc!=null)
	        {serializer.attribute("", "concurrentCalc", concurrentCalc.booleanValue()?"1":"0");}
	        if(concurrentManualCount!=null)
	        {serializer.attribute("", "concurrentManualCount", e.concurrentManualCount.toString());}
	        // forceFullCalc has no default but follows the false-default rule: only true writes
	        // "1".
	        if(forceFullCalc!=null&&forceFullCalc.booleanValue())
	        {serializer.attribute("", "forceFullCalc", "1");}

			Iterator<OfficeElement> memIt1 = e.memberIterator();
			while(memIt1.hasNext())
			{
				OfficeElement mem = memIt1.next();
				mem.serialize(mem, serializer, mem.getTagName());
			}
			serializer.endTag(null, tagName);

		} catch (Exception ex) {
			// Errors are printed to standard error and not rethrown.
			System.err.println("CT_CalcPr");
			System.err.println(ex);
		}

	}

}
