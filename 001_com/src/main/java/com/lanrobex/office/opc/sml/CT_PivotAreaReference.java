/*
 * Holds one pivot-area reference: a field index, a count, and fifteen Boolean flags that start
 * from defaults parsed at construction (selected is true, the others false). serialize writes all
 * seventeen attributes unconditionally in the spreadsheetml namespace. The children follow;
 * acceptsChild limits them to CT_Index and CT_ExtensionList, though addMember does not check.
 * Exceptions are printed to standard error with the class name and are not passed to the caller.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PivotAreaReference extends OfficeElement {

      private static final long serialVersionUID = -1L;

      /**
       * field has no default and serialize writes it without a check, so it must be set before
       * serializing; count has the same requirement.
       */
      @Nullable
      public Long field;

      /**
       * This is the only flag that defaults to true.
       */
      @Nullable
      public Boolean selected = ITypeFormatter.BOOLEAN.parse("true");

      @Nullable
      public Boolean byPosition = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean relative = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean defaultSubtotal = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean sumSubtotal = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean countASubtotal = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean avgSubtotal = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean maxSubtotal = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean minSubtotal = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean productSubtotal = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean countSubtotal = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean stdDevSubtotal = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean stdDevPSubtotal = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean varSubtotal = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean varPSubtotal = ITypeFormatter.BOOLEAN.parse("false");

      /**
       * count is declared last but written second, right after field.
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

      /**
       * True for CT_Index or CT_ExtensionList instances, subclasses included; the initial false
       * remains only for other types and null.
       */
      public boolean acceptsChild(OfficeElement obj) {
            boolean flag = false;
            flag = CT_Index.class.isInstance(obj)
                        || CT_ExtensionList.class.isInstance(obj);
            return flag;
      }

      @Override
      public void serialize(OfficeElement element, XmlSerializer serializer,
                  String nodeName) {
            try {
                  CT_PivotAreaReference typedElement = (CT_PivotAreaReference) element;
                  serializer
                              .startTag(
"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                                          nodeName);
                  // Every attribute is written even when it holds its default. With field=0 and
                  // count=1 on a new instance, the output has field="0", count="1",
                  // selected="true" and the fourteen other flags as "false".
                  serializer
                              .attribute(
"", "field", typedElement.field.toString());
                  serializer.attribute(
"", "count",
                              typedElement.count.toString());
                  serializer.attribute(
"", "selected",
                              typedElement.selected.toString());
                  serializer.attribute(
"", "byPosition",
                              typedElement.byPosition.toString());
                  serializer.attribute(
"", "relative",
                              typedElement.relative.toString());
                  serializer.attribute(
"", "defaultSubtotal",
                              typedElement.defaultSubtotal.toString());
                  serializer.attribute(
"", "sumSubtotal",
                              typedElement.sumSubtotal.toString());
                  serializer.attribute(
"", "countASubtotal",
                              typedElement.countASubtotal.toString());
                  serializer.attribute(
"", "avgSubtotal",
                              typedElement.avgSubtotal.toString());
                  serializer.attribute(
"", "maxSubtotal",
                              typedElement.maxSubtotal.toString());
                  serializer.attribute(
"", "minSubtotal",
                              typedElement.minSubtotal.toString());
                  serializer.attribute(
"", "productSubtotal",
                              typedElement.productSubtotal.toString());
                  serializer.attribute(
"", "countSubtotal",
                              typedElement.countSubtotal.toString());
                  serializer.attribute(
"", "stdDevSubtotal",
                              typedElement.stdDevSubtotal.toString());
                  serializer.attribute(
"", "stdDevPSubtotal",
                              typedElement.stdDevPSubtotal.toString());
                  serializer.attribute(
"", "varSubtotal",
                              typedElement.varSubtotal.toString());
                  serializer
                              .attribute(
"", "varPSubtotal", typedElement.varPSubtotal
                                          .toString());
                  // Children come after the seventeen attributes, in insertion order, each under
                  // its own tag name.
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
"CT_PivotAreaReference");
                  System.err.println(e);
            }
      }
}
