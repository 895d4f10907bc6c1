/*
 * Models a container with one count attribute whose children acceptsChild limits to CT_PCDSCPage.
 * Callers add children with addMember, which does not check acceptsChild. serialize writes the
 * start tag in the spreadsheetml namespace, then count, then each child under its own tag name,
 * then the end tag. Exceptions are printed to standard error with the class name and are not
 * rethrown.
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
public class CT_Pages extends OfficeElement {

      private static final long serialVersionUID = -1L;

      /**
       * count has no default. serialize calls toString on it without a check, so it must be set
       * before serialize is called.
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
            // Only CT_PCDSCPage instances, subclasses included, pass. isInstance returns false for
            // null.
            boolean flag = CT_PCDSCPage.class.isInstance(obj);
            return flag;
      }

      @Override
      public void serialize(OfficeElement element, XmlSerializer serializer, String nodeName) {
          try {
                  CT_Pages typedElement = (CT_Pages) element;
                  serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
                  serializer.attribute("", "count", typedElement.count.toString());
                  // Each child writes itself under its own tag name, in the order it was added.
                  Iterator<OfficeElement> ite = typedElement.memberIterator();
                  while (ite.hasNext()) {
                        OfficeElement obj = ite.next();
                        obj.serialize(obj, serializer, obj.getTagName());
                  }
                  serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
            } catch (Exception e) {
                  System.err.println("CT_Pages");
                  System.err.println(e);
            }
      }
}
