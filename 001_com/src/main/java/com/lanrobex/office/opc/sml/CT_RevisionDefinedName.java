/*
 * Holds a defined-name revision element: a required rId and name, current and old values for the
 * name's properties, and child elements, and writes them as XML. Boolean flags start from "false"
 * parsed by ITypeFormatter and are always written. The Short and String properties and
 * localSheetId start null and are written only when assigned. Attributes are written in a fixed
 * order after the start tag, children follow in insertion order, and any failure is printed and
 * rethrown unchecked.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RevisionDefinedName extends OfficeElement {
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List<OfficeElement> members;
    /**
     * rId and name have no default and are written without a null check, so both must be set
     * before serialize.
     */
    @Nonnull
    public Long rId;
    @Nullable
    public Boolean ua = ITypeFormatter.BOOLEAN.parse("false");
    @Nullable
    public Boolean ra = ITypeFormatter.BOOLEAN.parse("false");
    @Nullable
    public Long localSheetId;
    @Nullable
    public Boolean customView = ITypeFormatter.BOOLEAN.parse("false");
    @Nonnull
    public String name;
    @Nullable
    public Boolean function = ITypeFormatter.BOOLEAN.parse("false");
    @Nullable
    public Boolean oldFunction = ITypeFormatter.BOOLEAN.parse("false");
    /**
     * These Short fields start null, and each is written only when assigned. For example, a
     * functionGroupId of 3 yields functionGroupId="3".
     */
    @Nullable
    public Short functionGroupId;
    @Nullable
    public Short oldFunctionGroupId;
    @Nullable
    public Short shortcutKey;
    @Nullable
    public Short oldShortcutKey;
    /**
     * hidden and oldHidden follow the same pattern as the other flags: a parsed default that is
     * always written.
     */
    @Nullable
    public Boolean hidden = ITypeFormatter.BOOLEAN.parse("false");
    @Nullable
    public Boolean oldHidden = ITypeFormatter.BOOLEAN.parse("false");
    /**
     * None of these string fields has an initial value. serialize writes each one only when it is
     * assigned.
     */
    @Nullable
    public String customMenu;
    @Nullable
    public String oldCustomMenu;
    @Nullable
    public String description;
    @Nullable
    public String oldDescription;
    @Nullable
    public String help;
    @Nullable
    public String oldHelp;
    @Nullable
    public String statusBar;
    @Nullable
    public String oldStatusBar;
    @Nullable
    public String comment;
    @Nullable
    public String oldComment;

    public CT_RevisionDefinedName() {
        members = new LinkedList<OfficeElement>();
    }

    /**
     * Iterates the members in insertion order. The list must not be changed during iteration.
     */
    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement obj) {
        members.add(obj);
    }

    public boolean isAcceptedChild(OfficeElement obj) {
        // Accepts ST_FormulaType and CT_ExtensionList instances. Null and any other type yield
        // false.
        return (ST_FormulaType.class.isInstance(obj) || ST_FormulaType.class.isInstance(obj) || CT_ExtensionList.class.isInstance(obj));
    }

    @Override
    public void serialize(OfficeElement self, XmlSerializer s, String qName) {
        try {
            CT_RevisionDefinedName obj = (CT_RevisionDefinedName) self;
            s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
            // attributes
            s.attribute("", "rId", obj.rId.toString());
            s.attribute("", "ua", obj.ua.toString());
            s.attribute("", "ra", obj.ra.toString());
            // localSheetId is optional. Null omits the attribute, whereas 0 is written as
            // localSheetId="0".
            if (obj.localSheetId != null) s.attribute("", "localSheetId", obj.localSheetId.toString());
            s.attribute("", "customView", obj.customView.toString());
            s.attribute("", "name", obj.name.toString());
            // function and oldFunction are both written every time, so an unchanged pair appears
            // as two equal values.
            s.attribute("", "function", obj.function.toString());
            s.attribute("", "oldFunction", obj.oldFunction.toString());
            if (obj.functionGroupId != null) s.attribute("", "functionGroupId", obj.functionGroupId.toString());
            if (obj.oldFunctionGroupId != null) s.attribute("", "oldFunctionGroupId", obj.oldFunctionGroupId.toString());
            if (obj.shortcutKey != null) s.attribute("", "shortcutKey", obj.shortcutKey.toString());
            if (obj.oldShortcutKey != null) s.attribute("", "oldShortcutKey", obj.oldShortcutKey.toString());
            s.attribute("", "hidden", obj.hidden.toString());
            s.attribute("", "oldHidden", obj.oldHidden.toString());
            // Each current and old string pair is written current first, then old. An empty string
            // is still written, because only null is skipped.
            if (obj.customMenu != null) s.attribute("", "customMenu", obj.customMenu.toString());
            if (obj.oldCustomMenu != null) s.attribute("", "oldCustomMenu", obj.oldCustomMenu.toString());
            if (obj.description != null) s.attribute("", "description", obj.description.toString());
            if (obj.oldDescription != null) s.attribute("", "oldDescription", obj.oldDescription.toString());
            if (obj.help != null) s.attribute("", "help", obj.help.toString());
            if (obj.oldHelp != null) s.attribute("", "oldHelp", obj.oldHelp.toString());
            if (obj.statusBar != null) s.attribute("", "statusBar", obj.statusBar.toString());
            if (obj.oldStatusBar != null) s.attribute("", "oldStatusBar", obj.oldStatusBar.toString());
            if (obj.comment != null) s.attribute("", "comment", obj.comment.toString());
            if (obj.oldComment != null) s.attribute("", "oldComment", obj.oldComment.toString());
            // children
            Iterator<OfficeElement> it = obj.iterateMembers();
            while (it.hasNext()) {
                OfficeElement o = it.next();
                // Children are serialized after all attributes, each under its own tag name.
                o.serialize(o, s, o.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
        } catch (Exception e) {
            // Any exception, including a failed cast of self, is printed and rethrown unchecked.
            System.err.println("CT_RevisionDefinedName");
            System.err.println(e);
            throw new RuntimeException(e);
        }
    }
}
