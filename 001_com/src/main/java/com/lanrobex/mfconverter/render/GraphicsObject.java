package com.lanrobex.mfconverter.render;

/**
 * Abstract superclass for a graphics-related object like a shape / font etc.
 * that stores a handle.
 */
public abstract class GraphicsObject implements RenderObject {
    /**
     * handle
     */
    private int handle;

    /**
     * Constructor.
     *
     * @param h
     *            - the graphics handle number.
     */
    protected GraphicsObject(int h) {
        this.handle = h;
    }

    /**
     * Applies this object to the given context; does nothing by default.
     *
     * @param context
     *            the context.
     */
    @Override
    public void apply(RenderContext context) {

    }

    /**
     * Return the type of the object (class name).
     *
     * @return the type name of the object.
     */
    public String getTypeName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Returns handle.
     *
     * @return handle.
     */
    public int getHandle() {
        return handle;
    }

}
