/*
 * Models a pivot-table field with 48 attributes in public fields: 41 are written whatever their
 * value, and 7 only when assigned. serialize emits the start tag, the attributes in the fixed
 * order of its calls, each member through its own serialize, and the end tag. Any failure is
 * rethrown wrapped in RuntimeException.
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

/**
 * One field of a pivot table. Every non-null attribute is written on every call, initial values
 * included. Children are items, an auto-sort scope and extensions, written in insertion order.
 */
@NotThreadSafe
public class CT_PivotField
    extends OfficeElement
{

    /**
     * Returns an iterator over the live list, so removing through it changes what serialize
     * writes.
     */
    public Iterator < OfficeElement > getMembers ()
    {
        return members.iterator ();
    }


    /**
     * Appends without consulting acceptsChild. Null and duplicates are kept, and a null member
     * makes serialize throw when it is reached.
     */
    public void addMember (OfficeElement elem)
    {
        members.add (elem);
    }


    /**
     * True for CT_Items, CT_AutoSortScope and CT_ExtensionList instances or their subclasses.
     * False for null.
     */
    public boolean acceptsChild (OfficeElement child)
    {
        return (CT_Items.class.isInstance (child))
            || (CT_AutoSortScope.class.isInstance (child))
            || (CT_ExtensionList.class.isInstance (child))
            ;
    }


    @Override
    public void serialize (OfficeElement ele, XmlSerializer serializer,
        String elementName)
    {
        try
        {
            // The element written comes from ele, not from this. An argument of a different type
            // throws ClassCastException, which the catch wraps and rethrows.
            CT_PivotField item = (CT_PivotField) ele;
            // The start tag opens in the SpreadsheetML main namespace. Every attribute uses the
            // empty namespace and so carries no prefix.
            serializer
                .startTag (
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                    elementName);

            // name, axis, subtotalCaption, uniqueMemberProperty, numFmtId, dataSourceSort and
            // rankBy have no initializer and are written only when set.
            if (item.name != null)
                serializer.attribute ("", "name", item.name.toString ());
            // axis is a plain String written verbatim. Nothing here checks it against a set of
            // allowed values.
            if (item.axis != null)
                serializer.attribute ("", "axis", item.axis.toString ());
            // The unguarded attributes begin here. If any of them is set to null, toString throws
            // partway through; by then the start tag and earlier attributes are already in the
            // serializer, and the rethrown RuntimeException reaches the caller.
            serializer
                .attribute ("", "dataField", item.dataField.toString ());
            if (item.subtotalCaption != null)
                serializer
                    .attribute ("", "subtotalCaption",
                        item.subtotalCaption.toString ());
            serializer
                .attribute ("", "showDropDowns",
                    item.showDropDowns.toString ());
            serializer
                .attribute ("", "hiddenLevel", item.hiddenLevel.toString ());
            if (item.uniqueMemberProperty != null)
                serializer.attribute ("", "uniqueMemberProperty",
                    item.uniqueMemberProperty.toString ());
            serializer.attribute ("", "compact", item.compact.toString ());
            serializer
                .attribute ("", "allDrilled", item.allDrilled.toString ());
            // numFmtId is a Long written in decimal, so 164 is written as 164.
            if (item.numFmtId != null)
                serializer.attribute ("", "numFmtId", item.numFmtId.toString ());
            serializer.attribute ("", "outline", item.outline.toString ());
            serializer
                .attribute ("", "subtotalTop", item.subtotalTop.toString ());
            serializer
                .attribute ("", "dragToRow", item.dragToRow.toString ());
            serializer
                .attribute ("", "dragToCol", item.dragToCol.toString ());
            // The string literal, not the field name, decides the XML attribute name, so renaming
            // a field changes nothing in the output unless the literal is changed with it.
            serializer.attribute ("", "multipleItemSelectionAllowed",
                item.multipleItemSelectionAllowed.toString ());
            serializer
                .attribute ("", "dragToPage", item.dragToPage.toString ());
            serializer
                .attribute ("", "dragToData", item.dragToData.toString ());
            serializer.attribute ("", "dragOff", item.dragOff.toString ());
            serializer.attribute ("", "showAll", item.showAll.toString ());
            serializer
                .attribute ("", "insertBlankRow",
                    item.insertBlankRow.toString ());
            serializer
                .attribute ("", "serverField", item.serverField.toString ());
            serializer.attribute ("", "insertPageBreak",
                item.insertPageBreak.toString ());
            serializer.attribute ("", "autoShow", item.autoShow.toString ());
            serializer
                .attribute ("", "topAutoShow", item.topAutoShow.toString ());
            serializer.attribute ("", "hideNewItems",
                item.hideNewItems.toString ());
            serializer.attribute ("", "measureFilter",
                item.measureFilter.toString ());
            serializer.attribute ("", "includeNewItemsInFilter",
                item.includeNewItemsInFilter.toString ());
            // itemPageCount is a Long. Long.toString writes 10 as 10 and writes a negative value
            // with a leading minus sign; no range check is made here.
            serializer.attribute ("", "itemPageCount",
                item.itemPageCount.toString ());
            // sortType is a free String, written exactly as it is held.
            serializer.attribute ("", "sortType", item.sortType.toString ());
            if (item.dataSourceSort != null)
                serializer.attribute ("", "dataSourceSort",
                    item.dataSourceSort.toString ());
            serializer.attribute ("", "nonAutoSortDefault",
                item.nonAutoSortDefault.toString ());
            if (item.rankBy != null)
                serializer.attribute ("", "rankBy", item.rankBy.toString ());
            // defaultSubtotal and the eleven function flags that follow are written independently.
            // Setting sumSubtotal, for example, does not change defaultSubtotal or any other flag.
            serializer.attribute ("", "defaultSubtotal",
                item.defaultSubtotal.toString ());
            serializer
                .attribute ("", "sumSubtotal", item.sumSubtotal.toString ());
            serializer.attribute ("", "countASubtotal",
                item.countASubtotal.toString ());
            serializer
                .attribute ("", "avgSubtotal", item.avgSubtotal.toString ());
            serializer
                .attribute ("", "maxSubtotal", item.maxSubtotal.toString ());
            serializer
                .attribute ("", "minSubtotal", item.minSubtotal.toString ());
            serializer.attribute ("", "productSubtotal",
                item.productSubtotal.toString ());
            serializer.attribute ("", "countSubtotal",
                item.countSubtotal.toString ());
            serializer.attribute ("", "stdDevSubtotal",
                item.stdDevSubtotal.toString ());
            serializer.attribute ("", "stdDevPSubtotal",
                item.stdDevPSubtotal.toString ());
            serializer
                .attribute ("", "varSubtotal", item.varSubtotal.toString ());
            serializer
                .attribute ("", "varPSubtotal", item.varPSubtotal.toString ());
            serializer.attribute ("", "showPropCell",
                item.showPropCell.toString ());
            serializer
                .attribute ("", "showPropTip", item.showPropTip.toString ());
            serializer.attribute ("", "showPropAsCaption",
                item.showPropAsCaption.toString ());
            serializer.attribute ("", "defaultAttributeDrillState",
                item.defaultAttributeDrillState.toString ());
            // Members are written only after every attribute, because XmlSerializer accepts
            // attributes only before a tag's content. Insertion order is kept, with no sorting by
            // child type.
            Iterator < OfficeElement > iterator = item.getMembers ();
            while (iterator.hasNext ())
            {
                OfficeElement subItem = iterator
                    .next ();
                // Each child picks its own element name through getTagName, and the same
                // serializer nests its output inside this element.
                subItem.serialize (subItem, serializer, subItem.getTagName ());
            }
            serializer
                .endTag (
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                    elementName);

        }
        catch (Exception e)
        {
            // The class name and the exception are printed, then the failure goes on to the caller.
            System.err.println ("CT_PivotField");
            System.err.println (e);
            throw new RuntimeException (e);
        }
    }

    @Nullable
    public String name;
    @Nullable
    public String axis;
    @Nullable
    public Boolean dataField = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public String subtotalCaption;
    /**
     * Fields given the text true start out set. Turning one off needs an explicit false, because
     * null would make serialize throw.
     */
    @Nullable
    public Boolean showDropDowns = ITypeFormatter.BOOLEAN.parse ("true");
    @Nullable
    public Boolean hiddenLevel = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public String uniqueMemberProperty;
    @Nullable
    public Boolean compact = ITypeFormatter.BOOLEAN.parse ("true");
    @Nullable
    public Boolean allDrilled = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Long numFmtId;
    @Nullable
    public Boolean outline = ITypeFormatter.BOOLEAN.parse ("true");
    @Nullable
    public Boolean subtotalTop = ITypeFormatter.BOOLEAN.parse ("true");
    @Nullable
    public Boolean dragToRow = ITypeFormatter.BOOLEAN.parse ("true");
    @Nullable
    public Boolean dragToCol = ITypeFormatter.BOOLEAN.parse ("true");
    @Nullable
    public Boolean multipleItemSelectionAllowed = ITypeFormatter.BOOLEAN
        .parse ("false");
    @Nullable
    public Boolean dragToPage = ITypeFormatter.BOOLEAN.parse ("true");
    @Nullable
    public Boolean dragToData = ITypeFormatter.BOOLEAN.parse ("true");
    @Nullable
    public Boolean dragOff = ITypeFormatter.BOOLEAN.parse ("true");
    @Nullable
    public Boolean showAll = ITypeFormatter.BOOLEAN.parse ("true");
    @Nullable
    public Boolean insertBlankRow = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean serverField = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean insertPageBreak = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean autoShow = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean topAutoShow = ITypeFormatter.BOOLEAN.parse ("true");
    @Nullable
    public Boolean hideNewItems = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean measureFilter = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean includeNewItemsInFilter = ITypeFormatter.BOOLEAN
        .parse ("false");
    /**
     * Initialized from the text 10 through ITypeFormatter.LONG. No bound is applied, either on
     * assignment or when the value is written.
     */
    @Nullable
    public Long itemPageCount = ITypeFormatter.LONG.parse ("10");
    /**
     * Initialized from the text manual through ITypeFormatter.STRING rather than from a literal.
     * Any string can be assigned later.
     */
    @Nullable
    public String sortType = ITypeFormatter.STRING.parse ("manual");
    /**
     * dataSourceSort is a three-state Boolean: null leaves the attribute out, while true or false
     * writes it.
     */
    @Nullable
    public Boolean dataSourceSort;
    @Nullable
    public Boolean nonAutoSortDefault = ITypeFormatter.BOOLEAN.parse ("false");
    /**
     * rankBy, like numFmtId, is a Long with no initializer and is written only when assigned. 0
     * counts as a set value and is written as 0.
     */
    @Nullable
    public Long rankBy;
    /**
     * defaultSubtotal starts from the text true, and the subtotal flags after it start from false.
     */
    @Nullable
    public Boolean defaultSubtotal = ITypeFormatter.BOOLEAN.parse ("true");
    @Nullable
    public Boolean sumSubtotal = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean countASubtotal = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean avgSubtotal = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean maxSubtotal = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean minSubtotal = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean productSubtotal = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean countSubtotal = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean stdDevSubtotal = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean stdDevPSubtotal = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean varSubtotal = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean varPSubtotal = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean showPropCell = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean showPropTip = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean showPropAsCaption = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean defaultAttributeDrillState = ITypeFormatter.BOOLEAN
        .parse ("false");
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List < OfficeElement > members =
        new LinkedList < OfficeElement > ();
}
