package com.lanrobex.office.olive.hpsf.wellknown;

import java.util.HashMap;

/**
 * The names of the well-known property IDs of one property set section: the summary information
 * or the document summary information.
 */
public class PropertyIDMap extends HashMap<Long, String> {

    private static PropertyIDMap summaryInformationProperties;
    private static PropertyIDMap documentSummaryInformationProperties;

    private PropertyIDMap(String[] names) {
        // Property IDs 0 and 1 are the dictionary and the code page; the named ones start at 2.
        for (int i = 0; i < names.length; i++) {
            put(Long.valueOf(i + 2), names[i]);
        }
    }

    public static synchronized PropertyIDMap getSummaryInformationProperties() {
        if (summaryInformationProperties == null) {
            summaryInformationProperties = new PropertyIDMap(new String[] {
                "PID_TITLE", "PID_SUBJECT", "PID_AUTHOR", "PID_KEYWORDS", "PID_COMMENTS",
                "PID_TEMPLATE", "PID_LASTAUTHOR", "PID_REVNUMBER", "PID_EDITTIME", "PID_LASTPRINTED",
                "PID_CREATE_DTM", "PID_LASTSAVE_DTM", "PID_PAGECOUNT", "PID_WORDCOUNT", "PID_CHARCOUNT",
                "PID_THUMBNAIL", "PID_APPNAME", "PID_SECURITY" });
        }
        return summaryInformationProperties;
    }

    public static synchronized PropertyIDMap getDocumentSummaryInformationProperties() {
        if (documentSummaryInformationProperties == null) {
            documentSummaryInformationProperties = new PropertyIDMap(new String[] {
                "PID_CATEGORY", "PID_PRESFORMAT", "PID_BYTECOUNT", "PID_LINECOUNT", "PID_PARCOUNT",
                "PID_SLIDECOUNT", "PID_NOTECOUNT", "PID_HIDDENCOUNT", "PID_MMCLIPCOUNT", "PID_SCALE",
                "PID_HEADINGPAIR", "PID_DOCPARTS", "PID_MANAGER", "PID_COMPANY", "PID_LINKSDIRTY" });
        }
        return documentSummaryInformationProperties;
    }

    /** The name of the property ID, or null for an ID that is not well known. */
    public String getName(long propertyId) {
        return get(Long.valueOf(propertyId));
    }
}
