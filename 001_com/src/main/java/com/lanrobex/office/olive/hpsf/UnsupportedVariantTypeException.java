package com.lanrobex.office.olive.hpsf;

import org.apache.poi.hpsf.Variant;
import org.apache.poi.util.HexDump;

/**
 * <p>Thrown to signal that a variant type is currently unsupported by HPSF.
 * In this case the user should submit a request for enhancement.</p>
 * 
 */
public abstract class UnsupportedVariantTypeException extends VariantTypeException
{

    /**
     * Abstract, so only a subclass can be thrown. The message gives the type in decimal, by name
     * and in hex, and asks for an enhancement request.
     */
    public UnsupportedVariantTypeException(final long variantType,
            final Object value)
    {
        super(variantType, value, "HPSF does not yet support the variant type "
                + variantType + " (" + Variant.getVariantName(variantType)
                + ", " + HexDump.toHex(variantType)
                + "). If you want support for this variant type "
                + "in one of the next Olive releases please "
                + "submit a request for enhancement (RFE) to "
                + "<http://issues.apache.org/bugzilla/>! " + "Thank you!");
    }

}
