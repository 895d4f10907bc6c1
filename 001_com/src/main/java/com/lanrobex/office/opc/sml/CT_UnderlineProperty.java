/*
 * Writes an underline property as XML under the tag name the caller passes as context, with no
 * namespace, a val attribute that starts as "single", then any added members in insertion order.
 * addMember stores children without checking isValidChild. Exceptions while writing are printed to
 * standard error and not rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_UnderlineProperty extends OfficeElement  {
   private static final long serialVersionUID = -1L;
   /* Attributes */
   public String val = ITypeFormatter.STRING.parse("single");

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
         final CT_UnderlineProperty me = (CT_UnderlineProperty) element;
         serializer.startTag(null, context);
         // If val is null this throws, and the catch prints it and returns without writing the end
         // tag.
         serializer.attribute("", "val", me.val.toString());
         final Iterator<OfficeElement> itMembers = me.getMembers();
         OfficeElement e;
         while (itMembers.hasNext()) {
            e = itMembers.next();
            // Each child is written under its own tag name from getTagName, not under this
            // element's context.
            e.serialize(e, serializer, e.getTagName());
         }
         serializer.endTag(null, context);
      } catch (final Exception ex) {
         System.err.println("CT_UnderlineProperty");
         System.err.println(ex);
      }
   }

}
