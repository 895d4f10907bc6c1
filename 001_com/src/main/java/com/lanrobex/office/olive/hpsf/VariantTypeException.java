package com.lanrobex.office.olive.hpsf;

/**
 * <p>Thrown to signal that the exception is related to a variant type.</p>
 * 
 */
abstract public class VariantTypeException extends HPSFException
{

    private long variantType;
    private Object value;

    /**
     * Keeps the offending type and value alongside the message, so a caller can inspect both after
     * catching.
     */
    public VariantTypeException(final long variantType, final Object value, String msg) {
        super(msg);
        this.variantType = variantType;
        this.value = value;
    }

    public long getVariantType()
    {
        return variantType;
    }

    public Object getValue()
    {
        return value;
    }

}
