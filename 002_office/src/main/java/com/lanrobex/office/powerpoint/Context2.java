package com.lanrobex.office.powerpoint;

/**
 * For element 'ContextType' of an ink part. The strokes are drawn from their brushes alone, so the
 * context's ink source and channels are read past and not kept.
 */
public class Context2 extends UnknownElement {
}
