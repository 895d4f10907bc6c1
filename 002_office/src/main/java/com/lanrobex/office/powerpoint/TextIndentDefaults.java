package com.lanrobex.office.powerpoint;

import android.opengl.GLSurfaceView;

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
            indentLevel = props.getIntOrDefault(3401, 15);
            spaceBefore = props.getIntOrDefault(3403, 20);
            bulletIndent = props.getIntOrDefault(3406, 30);
            spaceScale = props.getIntOrDefault(3404, 100) / 100f;
        }
        bulletIndent /= 2.0f;
    }
}
