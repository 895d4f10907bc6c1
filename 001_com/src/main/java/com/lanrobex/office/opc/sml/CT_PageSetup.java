/*
 * Holds page-setup settings in public fields and writes them as one XML element: the fields become
 * attributes, and any children follow. Most fields start from defaults that ITypeFormatter parses
 * from text when an instance is built. A new instance therefore already has a scale of 100, 600
 * dpi in each direction and one copy. Callers set fields and add children with addMember, then
 * call serialize. serialize opens the tag with no namespace, writes the attributes in a fixed
 * order, has each child write itself under its own tag name, and closes the tag. Exceptions thrown
 * while writing are caught and printed, not passed to the caller.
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
public class CT_PageSetup extends OfficeElement {

      private static final long serialVersionUID = -1L;

      /**
       * The default 1 is parsed from the text "1" at construction. serialize writes this attribute
       * without a null check, so it must not be set to null.
       */
      @Nullable
      public Long paperSize = ITypeFormatter.LONG.parse("1");

      /**
       * paperHeight has no default. It stays null until a caller sets it, and while it is null
       * serialize leaves it out.
       */
      @Nullable
      public String paperHeight;

      @Nullable
      public String paperWidth;

      @Nullable
      public Long scale = ITypeFormatter.LONG.parse("100");

      @Nullable
      public Long firstPageNumber = ITypeFormatter.LONG.parse("1");

      @Nullable
      public Long fitToWidth = ITypeFormatter.LONG.parse("1");

      @Nullable
      public Long fitToHeight = ITypeFormatter.LONG.parse("1");

      @Nullable
      public String pageOrder = ITypeFormatter.STRING.parse("downThenOver");

      @Nullable
      public String orientation = ITypeFormatter.STRING.parse("default");

      /**
       * Because this defaults to true, a new instance writes usePrinterDefaults="1".
       */
      @Nullable
      public Boolean usePrinterDefaults = ITypeFormatter.BOOLEAN.parse("true");

      /**
       * Because this defaults to false, a new instance writes no blackAndWhite attribute at all;
       * setting it to true adds blackAndWhite="1".
       */
      @Nullable
      public Boolean blackAndWhite = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public Boolean draft = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public String cellComments = ITypeFormatter.STRING.parse("none");

      @Nullable
      public Boolean useFirstPageNumber = ITypeFormatter.BOOLEAN.parse("false");

      @Nullable
      public String errors = ITypeFormatter.STRING.parse("displayed");

      @Nullable
      public Long horizontalDpi = ITypeFormatter.LONG.parse("600");

      @Nullable
      public Long verticalDpi = ITypeFormatter.LONG.parse("600");

      @Nullable
      public Long copies = ITypeFormatter.LONG.parse("1");

      /**
       * This is written under the literal attribute name "r:id" with an empty namespace, so the
       * prefix is part of the name string and is not resolved by the serializer.
       */
      @Nullable
      public String id;

      /**
       * Children are kept in insertion order, and serialize writes them in that order after all
       * attributes.
       */
      @Nonnull
      private List<OfficeElement> members = new LinkedList<OfficeElement>();

      /**
       * Returns an iterator over the live list, not over a copy. serialize walks it to write the
       * children.
       */
      public Iterator<OfficeElement> memberIterator() {
            return members.iterator();
      }

      /**
       * Appends the element without consulting acceptsChild, so the caller decides what belongs
       * here.
       */
      public void addMember(OfficeElement ele) {
            members.add(ele);
      }

      /**
       * Always returns false: no child type is reported as accepted, though addMember still stores
       * whatever it is given.
       */
      public boolean acceptsChild(OfficeElement obj) {
            Class<? extends Object> clz = obj.getClass();
            boolean flag = 
false;
            return flag;
      }

      /**
       * The values written come from the element argument, cast to CT_PageSetup, not from this.
       */
      @Override
      public void serialize(OfficeElement element, XmlSerializer serializer,
                  String nodeName) {
            try {
                  CT_PageSetup typedElement = (CT_PageSetup) element;
                  serializer
                              .startTag(
null, nodeName);
                  serializer.attribute(
"", "paperSize",
                              typedElement.paperSize.toString());
                  if (paperHeight != null)
                        serializer.attribute(
"", "paperHeight",
                                    typedElement.paperHeight.toString());
                  if (paperWidth != null)
                        serializer.attribute(
"", "paperWidth", typedElement.paperWidth
                                    .toString());
                  if (scale != null)
                        serializer.attribute(
"", "scale", typedElement.scale.toString());
                  if (firstPageNumber != null)
                        serializer.attribute(
"", "firstPageNumber",
                                    typedElement.firstPageNumber.toString());
                  if (fitToWidth != null)
                        serializer.attribute(
"", "fitToWidth", typedElement.fitToWidth
                                    .toString());
                  if (fitToHeight != null)
                        serializer.attribute(
"", "fitToHeight", typedElement.fitToHeight
                                    .toString());
                  if (pageOrder != null)
                        serializer.attribute(
"", "pageOrder", typedElement.pageOrder
                                    .toString());
                  if (orientation != null)
                        serializer.attribute(
"", "orientation",
                                    typedElement.orientation.toString());
                  // usePrinterDefaults is written as "1" or "0" whenever this object's field is not
                  // null. Each other flag is written as "1" only when this object's field is true;
                  // false or null leaves the attribute out rather than writing "0".
                  if (usePrinterDefaults != null)
                        serializer.attribute(
"", "usePrinterDefaults",
                                    usePrinterDefaults ? "1" : "0");
                  if (blackAndWhite != null && blackAndWhite == 
true)
                        serializer.attribute(
"", "blackAndWhite",
                                    "1");
                  if (draft != null && draft == 
true)
                        serializer.attribute(
"", "draft", "1");
                  if (cellComments != null)
                        serializer.attribute(
"", "cellComments", typedElement.cellComments
                                    .toString());
                  if (useFirstPageNumber != null
                              && useFirstPageNumber == 
true)
                        serializer.attribute(
"", "useFirstPageNumber",
                                    "1");
                  if (errors != null)
                        serializer.attribute(
"", "errors", typedElement.errors
                                    .toString());
                  if (horizontalDpi != null)
                        serializer.attribute(
"", "horizontalDpi", typedElement.horizontalDpi
                                    .toString());
                  if (verticalDpi != null)
                        serializer.attribute(
"", "verticalDpi", typedElement.verticalDpi
                                    .toString());
                  if (copies != null)
                        serializer.attribute(
"", "copies", typedElement.copies.toString());
                  if (id != null)
                        serializer.attribute(
"", "r:id", typedElement.id.toString());
                  // Children come after every attribute because XmlSerializer accepts attributes
                  // only right after startTag, before any content.
                  Iterator<OfficeElement> ite = typedElement.memberIterator();
                  while (ite.hasNext()) {
                        OfficeElement obj = ite.next();
                        obj.serialize(obj, serializer, obj.getTagName());
                  }
                  serializer
                              .endTag(
null, nodeName);
            } catch (Exception e) {
                  // The exception is printed and swallowed, so the caller is not told that writing
                  // stopped part-way.
                  e.printStackTrace();
            }
      }
}
