/*
 * Holds split and pane settings as five attribute fields, four of them given defaults at
 * construction by parsing text through ITypeFormatter. serialize writes them as one element in the
 * spreadsheetml namespace. Every attribute is written with no null check and in a fixed order,
 * then the children from members follow, then the end tag. Exceptions are printed to standard
 * error with the class name and are not passed on.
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
public class CT_Pane extends OfficeElement {

      private static final long serialVersionUID = -1L;

      /**
       * The default is parsed from "0"; Double.toString then writes the value as "0.0" in the
       * output.
       */
      @Nullable
      public Double xSplit = ITypeFormatter.DOUBLE.parse("0");

      @Nullable
      public Double ySplit = ITypeFormatter.DOUBLE.parse("0");

      /**
       * topLeftCell is the only field without a default, yet serialize writes it unconditionally,
       * so it must be set first.
       */
      @Nullable
      public String topLeftCell;

      @Nullable
      public String activePane = ITypeFormatter.STRING.parse("topLeft");

      @Nullable
      public String state = ITypeFormatter.STRING.parse("split");

      @Nonnull
      private List<OfficeElement> members = new LinkedList<OfficeElement>();

      public Iterator<OfficeElement> memberIterator() {
            return members.iterator();
      }

      public void addMember(OfficeElement ele) {
            members.add(ele);
      }

      /**
       * Always returns false, so no child type is reported as accepted.
       */
      public boolean acceptsChild(OfficeElement obj) {
            Class<? extends Object> clz = obj.getClass();
            boolean flag = 
false;
            return flag;
      }

      @Override
      public void serialize(OfficeElement element, XmlSerializer serializer,
                  String nodeName) {
            try {
                  CT_Pane typedElement = (CT_Pane) element;
                  serializer
                              .startTag(
"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                                          nodeName);
                  // The attribute order is fixed: xSplit, ySplit, topLeftCell, activePane, state.
                  serializer
                              .attribute(
"", "xSplit", typedElement.xSplit.toString());
                  serializer
                              .attribute(
"", "ySplit", typedElement.ySplit.toString());
                  serializer.attribute(
"", "topLeftCell",
                              typedElement.topLeftCell.toString());
                  serializer.attribute(
"", "activePane",
                              typedElement.activePane.toString());
                  serializer
                              .attribute(
"", "state", typedElement.state.toString());
                  // Children are written only after all five attributes, because XmlSerializer
                  // takes no attributes once content has begun.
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
"CT_Pane");
                  System.err.println(e);
            }
      }
}
