package com.lanrobex.office.olive.hpsf;

import org.apache.poi.hpsf.Variant;
import org.apache.poi.util.HexDump;

/**
 * <p>This exception signals that a variant type of a property set is illegal in
 * some context.</p>
 * 
 */
public class IllegalVariantTypeException extends VariantTypeException
{

    public IllegalVariantTypeException(final long variantType,
            final Object value, final String msg)
    {
        super(variantType, value, msg);
    }

    /**
     * <p>Creates an instance.</p>
     * 
     */
    public IllegalVariantTypeException(final long variantType,
            final Object value)
    {
        // The message gives the type three ways: its decimal value, its name from
        // Variant.getVariantName, and its hex form from HexDump.
        this(variantType, value, "The variant type " + variantType + " ("
                + Variant.getVariantName(variantType) + ", "
                + HexDump.toHex(variantType) + ") is illegal in this context.");
    }

}
