/*
 * Base for records that clip drawing. clipTo applies a path to the context's canvas using the
 * stored region op, and modeFromCode turns a numeric code into such an op.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.Region.Op;

public abstract class ClipRecord extends RecordAtom
{
    protected Op mode;

    protected ClipRecord(int type, Op mode)
    {
        super(type);
        this.mode = mode;        
    }

    /**
     * A null path is ignored, leaving the canvas clip unchanged.
     */
    public void clipTo(DrawingContext context, Path clip)
    {
        if (clip != null)
        {
            context.getCanvas().clipPath(clip, mode);
        }
    }

    /**
     * Codes 1 to 5 map to INTERSECT, UNION, XOR, DIFFERENCE and REPLACE; 0 and any other value
     * fall back to UNION. The result is only returned and is not stored in mode.
     */
    public Op modeFromCode(int mode)
    {
        Op result = Op.UNION;
        
        switch (mode)
        {
            case 0:
                break;
            case 1:
                result = Op.INTERSECT;
                break;
            case 2:
                result = Op.UNION;
                break;
            case 3:
                result = Op.XOR;
                break;
            case 4:
                result = Op.DIFFERENCE;
                break;
            case 5:
                result = Op.REPLACE;
                break;
        }
        
        return result;
    }
    
    public Op getMode()
    {
        return mode;
    }
    
    @Override
    public String toString()
    {
        return super.toString()
                + " mode: " + getMode().name();
    }
}
