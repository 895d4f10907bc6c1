package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Top-N filter settings. top and percent have defaults, while val and filterVal start null; val
 * must be assigned before serializing, and filterVal is written only when assigned.
 */
public class CT_Top10 extends OfficeElement  {
   private static final long serialVersionUID = -1L;
   /* Attributes */
   public Boolean top = ITypeFormatter.BOOLEAN.parse("true");
   public Boolean percent = ITypeFormatter.BOOLEAN.parse("false");
   public Double val;
   public Double filterVal;

   /* Sub Elements */
   private List<OfficeElement> members = new LinkedList<OfficeElement>();

   public Iterator<OfficeElement> getMembers() {
      return members.iterator();
   }

   public void addMember(OfficeElement e) {
      members.add(e);
   }

   public boolean isValidChild(OfficeElement e) {
      // Fails on a null child; no child element is accepted here.
      e.getClass();
      return false;
   }

   /* Serialization */
   @Override
   public void serialize(final OfficeElement element, final XmlSerializer serializer, final String context) {
      try {
         final CT_Top10 me = (CT_Top10) element;
         serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", context);
         serializer.attribute("", "top", me.top.toString());
         serializer.attribute("", "percent", me.percent.toString());
         // Double.toString decides the text: 10 becomes "10.0" and 10000000 becomes "1.0E7".
         serializer.attribute("", "val", me.val.toString());
         if (me.filterVal != null) {
            serializer.attribute("", "filterVal", me.filterVal.toString());
         }
         final Iterator<OfficeElement> itMembers = me.getMembers();
         OfficeElement e;
         while (itMembers.hasNext()) {
            e = itMembers.next();
            e.serialize(e, serializer, e.getTagName());
         }
         serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", context);
      } catch (final Exception ex) {
         System.err.println("CT_Top10");
         System.err.println(ex);
         throw new RuntimeException(ex);
      }
   }

}
