/*
 * Mutable description of one path: optional width and height, a fill mode, stroke and extrusion
 * flags, and an ordered list of PathCommand steps appended through addCommand.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class PathData {
    /**
     * Width and height are boxed so that null means unset; both stay null until their setters run.
     */
    private Double width;
    private Double height;
    private FillMode fill = FillMode.Norm;
    private boolean stroke = true;
    private boolean extrusionOk = false;
    /**
     * Raw list kept in insertion order; getCommands returns this same list, so edits made through
     * it change the path.
     */
    private List commands = new ArrayList();

    public void addCommand(PathCommand command) {
        commands.add(command);
    }

    public List getCommands() {
        return this.commands;
    }

    public Double getWidth() {
        return width;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public FillMode getFill() {
        return fill;
    }

    public void setFill(FillMode fill) {
        this.fill = fill;
    }

    public boolean isStroke() {
        return stroke;
    }

    public void setStroke(boolean stroke) {
        this.stroke = stroke;
    }

    /**
     * extrusionOk has no getter; only toString reads it.
     */
    public void setExtrusionOk(boolean extrusionOk) {
        this.extrusionOk = extrusionOk;
    }

    @Override
    public String toString() {
        return "Path [width=" + width + ", height=" + height + ", fill=" + fill + ", stroke="
                + stroke + ", extrusionOk=" + extrusionOk + ", cmds=" + commands + "]";
    }
}
