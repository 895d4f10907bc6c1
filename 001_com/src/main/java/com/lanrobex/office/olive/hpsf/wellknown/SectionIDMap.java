/*
 * Singleton map from section format ID byte arrays to PropertyIDMap tables, used to turn a section
 * ID and a property ID into a property name. Byte-array keys become Strings on both put and get,
 * so lookups match by array contents rather than by array identity. getInstance fills the table on
 * first use with two entries, keyed by formatIdBytes and by the first of formatIdVariants.
 */
package com.lanrobex.office.olive.hpsf.wellknown;

import java.util.HashMap;

public class SectionIDMap extends HashMap {

    public final static String UNDEFINED_NAME = "[undefined]";

    private static SectionIDMap _instance;
    // Section format IDs
    public static final byte[] formatIdBytes = {-14, -97, -123, -32, 79, -7, 16, 104, -85, -111, 8, 0, 43, 39, -77, -39};
    public static final byte[][] formatIdVariants = {
        { -43, -51, -43, 2, 46, -100, 16, 27, -109, -105, 8, 0, 43, 44, -7, -82 },
        { -43, -51, -43, 5, 46, -100, 16, 27, -109, -105, 8, 0, 43, 44, -7, -82 }
    };

    public static SectionIDMap getInstance() {

        // The map is built once, on the first call; later calls return the same instance.
        if (_instance == null) {

            SectionIDMap sectionIDMap = new SectionIDMap();

            sectionIDMap.putPropertyIDMap(formatIdBytes, PropertyIDMap.getSummaryInformationProperties());
            sectionIDMap.putPropertyIDMap(formatIdVariants[0], PropertyIDMap.getDocumentSummaryInformationProperties());

            _instance = sectionIDMap;
        }

        return _instance;

    }
    
    public static String getPropertyName(byte[] sectionIdBytes, long propertyIdentifier) {

        PropertyIDMap pidMap = getInstance().getPropertyIDMap(sectionIdBytes);

        String result;

        // An unknown section and an unknown property ID both yield UNDEFINED_NAME, so the result
        // is never null.
        if (pidMap == null) {
            result = UNDEFINED_NAME;
        } else {
            result = pidMap.getName(propertyIdentifier);
            if (result == null) {
                result = UNDEFINED_NAME;
            }
        }

        return result;

    }


    public PropertyIDMap getPropertyIDMap(byte[] sectionIdBytes) {
        return (PropertyIDMap)super.get(new String(sectionIdBytes));
    }

    // Keys are format ID byte arrays, stored internally as strings.
    @Override
    public Object get(Object key) {
        // Any key that is not a byte[] throws ClassCastException here, and likewise in put.
        return getPropertyIDMap((byte[]) key);
    }

    public Object putPropertyIDMap(byte[] sectionIdBytes, PropertyIDMap propertyIDMap) {
        return super.put(new String(sectionIdBytes), propertyIDMap);
    }

    @Override
    public Object put(Object key, Object value) {
        return putPropertyIDMap((byte[]) key, (PropertyIDMap) value);
    }

}
