/*
 * Holds two required Long attributes, sb and eb, plus a list of children that acceptsChild limits
 * to ST_XstringType. serialize writes the start tag in the spreadsheetml namespace, then sb and
 * eb, then each child under its own tag name, then the end tag. addMember does not consult
 * acceptsChild. Exceptions are printed to standard error with the class name and not rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PhoneticRun extends OfficeElement {

      private static final long serialVersionUID = -1L;

      /**
       * sb has no initializer, so it is null until set. serialize writes it without a check, so it
       * must be assigned first; the same holds for eb.
       */
      @Nonnull
      public Long sb;

      @Nonnull
      public Long eb;
      /*
       * Children member.
       */

      @Nonnull
      private List<OfficeElement> members = new LinkedList<OfficeElement>();

      public Iterator<OfficeElement> memberIterator() {
            return members.iterator();
      }

      public void addMember(OfficeElement ele) {
            members.add(ele);
      }

      public boolean acceptsChild(OfficeElement obj) {
            // True only for ST_XstringType instances, subclasses included; false for null.
            boolean flag = ST_XstringType.class.isInstance(obj);
            return flag;
      }

      @Override
      public void serialize(OfficeElement element, XmlSerializer serializer,
                  String nodeName) {
            try {
                  CT_PhoneticRun typedElement = (CT_PhoneticRun) element;
                  serializer
                              .startTag(
"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                                          nodeName);
                  // sb is written before eb, and both come before any child content.
                  serializer
                              .attribute(
"", "sb", typedElement.sb.toString());
                  serializer
                              .attribute(
"", "eb", typedElement.eb.toString());
                  // Children follow the attributes in insertion order, each written under the name
                  // from its getTagName.
                  Iterator<OfficeElement> ite = typedElement.memberIterator();
                  while (ite.hasNext()) {
                        OfficeElement obj = ite.next();
                        obj.serialize(obj, serializer, obj.getTagName());
                  }
                  serializer
                              .endTag(
"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                                          nodeName);
            } catch (Exception e) {
                  System.err.println(
"CT_PhoneticRun");
                  System.err.println(e);
            }
      }
}
