package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.a.c;
import javax.annotation.g;
import javax.annotation.h;

import org.xmlpull.v1.XmlSerializer;

/**
 * Pane element. Every attribute is written unconditionally, so each field must be non-null before
 * serialize.
 */
@c
public class CT_Pane extends OfficeElement {

      private static final long serialVersionUID = -1L;

      /**
       * If the parse of "0" yields zero, serialize writes it as "0.0" rather than "0", because of
       * Double.toString.
       */
      @h
      public Double xSplit = ITypeFormatter.DOUBLE.parse("0");

      @h
      public Double ySplit = ITypeFormatter.DOUBLE.parse("0");

      /**
       * topLeftCell has no default, so it must be set or serialize throws at that attribute,
       * leaving the start tag open.
       */
      @h
      public String topLeftCell;

      @h
      public String activePane = ITypeFormatter.STRING.parse("topLeft");

      @h
      public String state = ITypeFormatter.STRING.parse("split");

      @g
      private List<OfficeElement> members = new LinkedList<OfficeElement>();

      public Iterator<OfficeElement> memberIterator() {
            return members.iterator();
      }

      public void addMember(OfficeElement ele) {
            members.add(ele);
      }

      /**
       * Returns false for every child.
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
                  // Members follow the attributes, as XmlSerializer allows no attribute after
                  // content, and are written in insertion order.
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
