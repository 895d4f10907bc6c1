/*
 * Hands out one shared BitField per mask, building it on first request and keeping it in a static
 * map for later calls.
 */
package com.lanrobex.office.powerpoint;

import java.util.HashMap;
import java.util.Map;

public class BitFieldCache
{
    private static Map cache = new HashMap();

    public static BitField getInstance(int mask)
    {
        BitField bf = (BitField) cache.get(mask);
        if(bf == null)
        {
            bf = new BitField(mask);
            cache.put(mask, bf);
        }
        return bf;
    }
}
