/*
 * Models a pivot cache definition: 19 attributes kept in public fields, plus child elements such
 * as the cache source, cache fields and hierarchies. serialize writes the start tag, then the
 * attributes in a fixed order with the relationships-namespace id first, then each member through
 * its own serialize, then the end tag. Errors are printed and not rethrown, so a caller sees the
 * same normal return whether the write finished or failed partway.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PivotCacheDefinition
    extends OfficeElement
{

    public Iterator < OfficeElement > getMembers ()
    {
        return members.iterator ();
    }


    /**
     * Appends with no type check against acceptsChild. Duplicates and null are kept, and a null
     * member makes serialize fail when it is reached.
     */
    public void addMember (OfficeElement elem)
    {
        members.add (elem);
    }


    /**
     * Accepts any of eleven child types, subclasses included. Null fails every test and is
     * rejected. The list imposes no order: members are written in the order addMember received
     * them.
     */
    public boolean acceptsChild (OfficeElement child)
    {
        return (CT_CacheSource.class.isInstance (child))
            || (CT_CacheFields.class.isInstance (child))
            || (CT_CacheHierarchies.class.isInstance (child))
            || (CT_PCDKPIs.class.isInstance (child))
            || (CT_TupleCache.class.isInstance (child))
            || (CT_CalculatedItems.class.isInstance (child))
            || (CT_CalculatedMembers.class.isInstance (child))
            || (CT_Dimensions.class.isInstance (child))
            || (CT_MeasureGroups.class.isInstance (child))
            || (CT_MeasureDimensionMaps.class.isInstance (child))
            || (CT_ExtensionList.class.isInstance (child))
            ;
    }


    @Override
    public void serialize (OfficeElement ele, XmlSerializer serializer,
        String elementName)
    {
        try
        {
            // An argument of another type throws ClassCastException, which is caught below before
            // anything is written.
            CT_PivotCacheDefinition item = (CT_PivotCacheDefinition) ele;
            serializer
                .startTag (
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                    elementName);

            // Every attribute below that has an initial value is written unconditionally, including
            // those still equal to their initial value, so these must be non-null at this point.
            if (item.id != null)
                serializer
                    .attribute (
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                        "id", item.id.toString ());
            // If any of these unguarded fields is set to null, toString throws
            // NullPointerException. The catch then prints it and returns, leaving the start tag
            // and earlier attributes in the output with no end tag.
            serializer.attribute ("", "invalid", item.invalid.toString ());
            serializer.attribute ("", "saveData", item.saveData.toString ());
            serializer
                .attribute ("", "refreshOnLoad",
                    item.refreshOnLoad.toString ());
            serializer
                .attribute ("", "optimizeMemory",
                    item.optimizeMemory.toString ());
            serializer
                .attribute ("", "enableRefresh",
                    item.enableRefresh.toString ());
            // refreshedBy, refreshedDate, refreshedDateIso, missingItemsLimit, recordCount and id
            // start out null. Each is written only when it has been assigned.
            if (item.refreshedBy != null)
                serializer
                    .attribute ("", "refreshedBy", item.refreshedBy.toString ());
            // refreshedDate is a Double written through Double.toString, so 45000.5 is written as
            // 45000.5, but 12345678.0 is written as 1.2345678E7.
            if (item.refreshedDate != null)
                serializer.attribute ("", "refreshedDate",
                    item.refreshedDate.toString ());
            // refreshedDateIso goes through formatDateTime rather than Date.toString, so the two
            // date attributes use different text forms.
            if (item.refreshedDateIso != null)
                serializer.attribute ("", "refreshedDateIso",
                    formatDateTime (item.refreshedDateIso));
            serializer
                .attribute ("", "backgroundQuery",
                    item.backgroundQuery.toString ());
            if (item.missingItemsLimit != null)
                serializer
                    .attribute ("", "missingItemsLimit",
                        item.missingItemsLimit.toString ());
            // The three version numbers are Shorts, so 3 is written as 3, with no padding or
            // decimal point.
            serializer.attribute ("", "createdVersion",
                item.createdVersion.toString ());
            serializer.attribute ("", "refreshedVersion",
                item.refreshedVersion.toString ());
            serializer.attribute ("", "minRefreshableVersion",
                item.minRefreshableVersion.toString ());
            if (item.recordCount != null)
                serializer.attribute ("", "recordCount",
                    item.recordCount.toString ());
            serializer.attribute ("", "upgradeOnRefresh",
                item.upgradeOnRefresh.toString ());
            serializer
                .attribute ("", "tupleCache", item.tupleCache.toString ());
            serializer.attribute ("", "supportSubquery",
                item.supportSubquery.toString ());
            serializer.attribute ("", "supportAdvancedDrill",
                item.supportAdvancedDrill.toString ());
            // Children come after every attribute, because XmlSerializer accepts attributes only
            // before a tag's content. Members are written in insertion order, with no sorting by
            // type.
            Iterator < OfficeElement > iterator = item.getMembers ();
            while (iterator.hasNext ())
            {
                OfficeElement subItem = iterator
                    .next ();
                subItem.serialize (subItem, serializer, subItem.getTagName ());
            }
            serializer
                .endTag (
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                    elementName);

        }
        catch (Exception e)
        {
            // Printed to standard error and not rethrown, so the caller returns normally.
            System.err.println ("CT_PivotCacheDefinition");
            System.err.println (e);
        }
    }

    @Nullable
    public Boolean invalid = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean saveData = ITypeFormatter.BOOLEAN.parse ("true");
    @Nullable
    public Boolean refreshOnLoad = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean optimizeMemory = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean enableRefresh = ITypeFormatter.BOOLEAN.parse ("true");
    @Nullable
    public String refreshedBy;
    @Nullable
    public Double refreshedDate;
    @Nullable
    public Date refreshedDateIso;
    @Nullable
    public Boolean backgroundQuery = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Long missingItemsLimit;
    /**
     * createdVersion, refreshedVersion and minRefreshableVersion are Shorts, so each can hold only
     * -32768 to 32767.
     */
    @Nullable
    public Short createdVersion = ITypeFormatter.SHORT.parse ("0");
    @Nullable
    public Short refreshedVersion = ITypeFormatter.SHORT.parse ("0");
    @Nullable
    public Short minRefreshableVersion = ITypeFormatter.SHORT.parse ("0");
    @Nullable
    public Long recordCount;
    @Nullable
    public Boolean upgradeOnRefresh = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean tupleCache = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean supportSubquery = ITypeFormatter.BOOLEAN.parse ("false");
    @Nullable
    public Boolean supportAdvancedDrill = ITypeFormatter.BOOLEAN
        .parse ("false");
    /**
     * Declared last but written first among the attributes. XML attribute order carries no
     * meaning, so this affects only the text layout.
     */
    @Nullable
    public String id;
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List < OfficeElement > members =
        new LinkedList < OfficeElement > ();
}
