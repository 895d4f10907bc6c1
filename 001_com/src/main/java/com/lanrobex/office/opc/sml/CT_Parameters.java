/*
 * Models a container with a count attribute whose children acceptsChild limits to CT_Parameter.
 * addMember appends without checking. serialize writes the start tag in the spreadsheetml
 * namespace, then count, then each child in insertion order, then the end tag. Exceptions from
 * writing, including one from a null count, are printed to standard error with the class name and
 * not rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Parameters extends OfficeElement {

      private static final long serialVersionUID = -1L;

      /**
       * count has no default and serialize writes it without a check, so it must be set before
       * serializing.
       */
      @Nullable
      public Long count;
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
            // True only for CT_Parameter instances, subclasses included; false for null.
            boolean flag = CT_Parameter.class.isInstance(obj);
            return flag;
      }

      @Override
      public void serialize(OfficeElement element, XmlSerializer serializer,
                  String nodeName) {
            try {
                  CT_Parameters typedElement = (CT_Parameters) element;
                  serializer
                              .startTag(
"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                                          nodeName);
                  serializer
                              .attribute(
"", "count", typedElement.count.toString());
                  // Each child is serialized under its own tag name. Because CT_Parameter rethrows
                  // its failures, a failing child's exception reaches the catch below.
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
"CT_Parameters");
                  System.err.println(e);
            }
      }
}
