/*
 * An abstract GLSurfaceView.Renderer whose constructor loads four float settings from the shape's
 * properties. Fixed defaults are used when the shape has no properties, and subclasses supply the
 * renderer methods.
 */
package com.lanrobex.office.powerpoint;

import android.opengl.GLSurfaceView;

/**
 * The 3-D view of a chart drawn with OpenGL: its rotations, perspective and depth, from the
 * chart's view properties.
 */
public abstract class TextIndentDefaults implements GLSurfaceView.Renderer
{
    protected float indentLevel;
    protected float bulletIndent;
    protected float spaceScale;
    protected float spaceBefore;

    public TextIndentDefaults(ShapeInfo2 info)
    {
        load(info);
    }

    private void load(ShapeInfo2 info)
    {
        PictureEffectRegistry props = info.getProperties();
        if (props == null)
        {
            indentLevel = 15.0f;
            spaceBefore = 20.0f;
            bulletIndent = 30;
            spaceScale = 1.0f;
        } else
        {
            indentLevel = props.getValue(3401, 15);
            spaceBefore = props.getValue(3403, 20);
            bulletIndent = props.getValue(3406, 30);
            // Stored as a percentage, so 100 gives 1.0 and 150 gives 1.5.
            spaceScale = props.getValue(3404, 100) / 100f;
        }
        // The halving applies after both branches, so the default 30 becomes 15.
        bulletIndent /= 2.0f;
    }
}
