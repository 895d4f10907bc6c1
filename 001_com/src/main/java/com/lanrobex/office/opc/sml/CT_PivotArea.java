/*
 * Holds pivot-area settings as twelve attribute fields and writes them as one element in the
 * spreadsheetml namespace. acceptsChild limits children to CT_PivotAreaReferences and
 * CT_ExtensionList. Eight fields start from defaults that ITypeFormatter parses at construction;
 * field, offset, axis and fieldPosition start null. serialize writes every attribute
 * unconditionally, then the children, then the end tag, so those four must be set before it is
 * called. Exceptions are printed to standard error with the class name and not rethrown.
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
public class CT_PivotArea extends OfficeElement {

      private static final long serialVersionUID = -1L;

      /**
       * field has no default. Like offset, axis and fieldPosition, it is written without a null
       * check.
       */
      @Nullable
      public Integer field;

      @Nullable
      public String type = ITypeFormatter.STRING.parse("normal");

      /**
       * This defaults to true. Booleans here are written through toString, so a new instance
       * writes dataOnly="true" and labelOnly="false".
       */
      @Nullable
      public Boolean dataOnly = ITypeFormatter.BOOLEAN.parse("true");

      @Nullable
      public Boolean labelOnly = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean grandRow = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean grandCol = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean cacheIndex = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean outline = ITypeFormatter.BOOLEAN.parse("true");

      @Nullable
      public String offset;

      @Nullable
      public Boolean collapsedLevelsAreSubtotals = ITypeFormatter.BOOLEAN
                  .parse("false");

      @Nullable
      public String axis;

      @Nullable
      public Long fieldPosition;

      @Nonnull
      private List<OfficeElement> members = new LinkedList<OfficeElement>();

      public Iterator<OfficeElement> memberIterator() {
            return members.iterator();
      }

      public void addMember(OfficeElement ele) {
            members.add(ele);
      }

      /**
       * True for CT_PivotAreaReferences or CT_ExtensionList instances, subclasses included. The
       * initial false is replaced at once and is what null gets.
       */
      public boolean acceptsChild(OfficeElement obj) {
            boolean flag = false;
            flag = CT_PivotAreaReferences.class.isInstance(obj)
                        || CT_ExtensionList.class.isInstance(obj);
            return flag;
      }

      @Override
      public void serialize(OfficeElement element, XmlSerializer serializer,
                  String nodeName) {
            try {
                  CT_PivotArea typedElement = (CT_PivotArea) element;
                  serializer
                              .startTag(
"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                                          nodeName);
                  // Attributes are written in declaration order, whether or not they still hold
                  // their defaults.
                  serializer
                              .attribute(
"", "field", typedElement.field.toString());
                  serializer.attribute(
"", "type",
                              typedElement.type.toString());
                  serializer.attribute(
"", "dataOnly",
                              typedElement.dataOnly.toString());
                  serializer.attribute(
"", "labelOnly",
                              typedElement.labelOnly.toString());
                  serializer.attribute(
"", "grandRow",
                              typedElement.grandRow.toString());
                  serializer.attribute(
"", "grandCol",
                              typedElement.grandCol.toString());
                  serializer.attribute(
"", "cacheIndex",
                              typedElement.cacheIndex.toString());
                  serializer.attribute(
"", "outline",
                              typedElement.outline.toString());
                  serializer
                              .attribute(
"", "offset", typedElement.offset
                                          .toString());
                  serializer.attribute(
"",
                              "collapsedLevelsAreSubtotals",
                              typedElement.collapsedLevelsAreSubtotals
                                          .toString());
                  serializer
                              .attribute(
"", "axis", typedElement.axis
                                          .toString());
                  serializer.attribute(
"", "fieldPosition",
                              typedElement.fieldPosition.toString());
                  // Children are written after every attribute, in insertion order, each under its
                  // own tag name.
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
"CT_PivotArea");
                  System.err.println(e);
            }
      }
}
