/*
 * Stores one parameter's settings in public fields and writes them as an element in the
 * spreadsheetml namespace, followed by any children added through addMember. Four fields start
 * from defaults that ITypeFormatter parses when an instance is built; the rest start null. Unlike
 * the containers beside it, this class does not swallow failures. An exception inside serialize is
 * printed and then rethrown wrapped in a RuntimeException, so the caller sees it.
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

/**
 * Parameter element. The attributes without a default
 * (name, prompt, boolean2, double2, integer, string2, cell) are written only when set.
 */
@NotThreadSafe
public class CT_Parameter extends OfficeElement {

      private static final long serialVersionUID = -1L;

      @Nullable
      public String name;

      /**
       * The default is 0. serialize writes this attribute on every call without a null check.
       */
      @Nullable
      public Integer sqlType = ITypeFormatter.INTEGER.parse("0");

      @Nullable
      public String parameterType = ITypeFormatter.STRING.parse("prompt");

      /**
       * This is written with Boolean.toString, which gives "true" or "false", not "1" or "0".
       */
      @Nullable
      public Boolean refreshOnChange = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public String prompt;

      /**
       * Like double2, integer and string2, this has no default and appears in the output only once
       * a caller sets it.
       */
      @Nullable
      public Boolean boolean2;

      @Nullable
      public Double double2;

      @Nullable
      public Integer integer;

      @Nullable
      public String string2;

      @Nullable
      public String cell;

      /**
       * Children are kept in insertion order and written after every attribute.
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
                  // Attributes without a default are skipped when null. A null defaulted field makes
                  // toString throw; the catch prints the class name and the exception and rethrows.
                  CT_Parameter typedElement = (CT_Parameter) element;
                  serializer
                              .startTag(
"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                                          nodeName);
                  // Values are read from typedElement, the argument, so passing another instance
                  // writes that instance's values.
                  if (typedElement.name != null)
                      serializer
                                  .attribute(
"", "name", typedElement.name.toString());
                  // sqlType, parameterType and refreshOnChange carry defaults and are written
                  // unconditionally, between name and prompt.
                  serializer
                              .attribute(
"", "sqlType", typedElement.sqlType
                                          .toString());
                  serializer.attribute(
"", "parameterType",
                              typedElement.parameterType.toString());
                  serializer.attribute(
"", "refreshOnChange",
                              typedElement.refreshOnChange.toString());
                  if (typedElement.prompt != null)
                      serializer
                                  .attribute(
"", "prompt", typedElement.prompt
                                              .toString());
                  if (typedElement.boolean2 != null)
                      serializer.attribute(
"", "boolean2",
                                  typedElement.boolean2.toString());
                  if (typedElement.double2 != null)
                      serializer
                                  .attribute(
"", "double2", typedElement.double2
                                              .toString());
                  if (typedElement.integer != null)
                      serializer
                                  .attribute(
"", "integer", typedElement.integer.toString());
                  if (typedElement.string2 != null)
                      serializer.attribute(
"", "string2",
                                  typedElement.string2.toString());
                  if (typedElement.cell != null)
                      serializer
                                  .attribute(
"", "cell", typedElement.cell.toString());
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
"CT_Parameter");
                  System.err.println(e);
                  // Wrapping in an unchecked exception passes on the IOException that
                  // XmlSerializer methods declare, without changing this method's signature, and
                  // it stops the caller's work.
                  throw new RuntimeException(e);
            }
      }
}
