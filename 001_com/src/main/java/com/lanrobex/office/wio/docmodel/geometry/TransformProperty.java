/*
 * Stores a shape's rotation, flips, offset and size, a second set of child offset and size values,
 * and an optional around type. Instances come from create, which applies defaults, or from the
 * nested builder, which keeps its own identical defaults and overwrites every field on build.
 * matches compares all twelve fields; copy goes through the builder with deep copies of the
 * non-null fields, and clone delegates to copy.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

public class TransformProperty extends Property {

    private static final long serialVersionUID = -7408531327430995439L;

    /**
     * Every field except aroundType starts non-null from initDefaults; only the setters or builder
     * can make one null.
     */
    private DegreeProperty rotation;
    private BooleanProperty horizontalFlip;
    private BooleanProperty verticalFlip;
    private WidthProperty offsetX;
    private WidthProperty offsetY;
    private WidthProperty width;
    private WidthProperty height;
    private WidthProperty childOffsetX;
    private WidthProperty childOffsetY;
    private WidthProperty childWidth;
    private WidthProperty childHeight;
    /**
     * The only field with no default, so it stays null unless set through the builder.
     */
    private EnumProperty<ShapeAroundType> aroundType;

    public static TransformProperty create() {
        return new TransformProperty();
    }

    /**
     * Protected, so outside code in other packages uses create or the builder; the nested builder
     * also relies on it through newInstance.
     */
    protected TransformProperty() {
        initDefaults();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * Rotation gets a new DegreeProperty per instance, while both flips share the
     * BooleanProperty.FALSE constant and all eight width fields share the EMUS_ZERO constant.
     */
    private void initDefaults() {
        rotation = new DegreeProperty(0);
        horizontalFlip = BooleanProperty.FALSE;
        verticalFlip = BooleanProperty.FALSE;

        offsetX = WidthProperty.EMUS_ZERO;
        offsetY = WidthProperty.EMUS_ZERO;
        width = WidthProperty.EMUS_ZERO;
        height = WidthProperty.EMUS_ZERO;
        childOffsetX = WidthProperty.EMUS_ZERO;
        childOffsetY = WidthProperty.EMUS_ZERO;
        childWidth = WidthProperty.EMUS_ZERO;
        childHeight = WidthProperty.EMUS_ZERO;
    }

    /**
     * These five setters replace references only; the offsets, child values and aroundType can be
     * changed only through the builder. A null passed here makes matches on this object throw
     * NullPointerException.
     */
    public void setWidth(WidthProperty width) {
        this.width = width;
    }

    public void setHeight(WidthProperty height) {
        this.height = height;
    }

    public void setRotation(DegreeProperty rotation) {
        this.rotation = rotation;
    }

    public void setHorizontalFlip(BooleanProperty horizontalFlip) {
        this.horizontalFlip = horizontalFlip;
    }

    public void setVerticalFlip(BooleanProperty verticalFlip) {
        this.verticalFlip = verticalFlip;
    }

    public DegreeProperty getRotation() {
        return rotation;
    }

    public BooleanProperty getHorizontalFlip() {
        return horizontalFlip;
    }

    public BooleanProperty getVerticalFlip() {
        return verticalFlip;
    }

    public WidthProperty getOffsetX() {
        return offsetX;
    }

    public WidthProperty getOffsetY() {
        return offsetY;
    }

    public WidthProperty getWidth() {
        return width;
    }

    public WidthProperty getHeight() {
        return height;
    }

    public WidthProperty getChildOffsetX() {
        return childOffsetX;
    }

    public WidthProperty getChildOffsetY() {
        return childOffsetY;
    }

    public WidthProperty getChildWidth() {
        return childWidth;
    }

    public WidthProperty getChildHeight() {
        return childHeight;
    }

    /**
     * May return null, unlike the other getters on a default instance.
     */
    public EnumProperty<ShapeAroundType> getAroundType() {
        return aroundType;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("TransformProperty: [");
        sb.append("rotation=").append(rotation).append(", ");
        sb.append("horizontalFlip=").append(horizontalFlip).append(", ");
        sb.append("verticalFlip=").append(verticalFlip).append(", ");
        sb.append("offsetX=").append(offsetX).append(", ");
        sb.append("offsetY=").append(offsetY).append(", ");
        sb.append("width=").append(width).append(", ");
        sb.append("height=").append(height).append(", ");
        sb.append("childOffsetX=").append(childOffsetX).append(", ");
        sb.append("childOffsetY=").append(childOffsetY).append(", ");
        sb.append("childWidth=").append(childWidth).append(", ");
        sb.append("childHeight=").append(childHeight).append(", ");
        sb.append("aroundType=").append(aroundType).append("]");

        return sb.toString();
    }

    @Override
    public boolean matches(Property op) {

        if (op instanceof TransformProperty) {
            // Every field except aroundType is dereferenced on this side without a null check, so
            // a field nulled by a setter or builder throws NullPointerException here.
            TransformProperty transformProperty = (TransformProperty) op;

            // aroundType has no default and may be unset
            return rotation.matches(transformProperty.rotation)
                    && horizontalFlip.matches(transformProperty.horizontalFlip)
                    && verticalFlip.matches(transformProperty.verticalFlip)
                    && offsetX.matches(transformProperty.offsetX)
                    && offsetY.matches(transformProperty.offsetY)
                    && width.matches(transformProperty.width)
                    && height.matches(transformProperty.height)
                    && childOffsetX.matches(transformProperty.childOffsetX)
                    && childOffsetY.matches(transformProperty.childOffsetY)
                    && childWidth.matches(transformProperty.childWidth)
                    && childHeight.matches(transformProperty.childHeight)
                    && (aroundType == null
                            ? transformProperty.aroundType == null
                            : aroundType.matches(transformProperty.aroundType));
        }

        // Also reached for a null argument, since instanceof is false for null.
        return false;
    }

    /**
     * The builder starts with defaults, so a null field here does not stay null in the copy: a
     * width set to null comes back as EMUS_ZERO, and a null rotation becomes a new
     * DegreeProperty(0). Only aroundType, which has no default, keeps null.
     */
    public TransformProperty copy() throws CloneNotSupportedException {
        TransformPropertyBuilder builder = new TransformPropertyBuilder();

        if (rotation != null) {
            builder.setRotation(rotation.copy());
        }
        if (horizontalFlip != null) {
            builder.setHorizontalFlip(horizontalFlip.copy());
        }
        if (verticalFlip != null) {
            builder.setVerticalFlip(verticalFlip.copy());
        }
        if (offsetX != null) {
            builder.setOffsetX(offsetX.copy());
        }
        if (offsetY != null) {
            builder.setOffsetY(offsetY.copy());
        }
        if (width != null) {
            builder.setWidth(width.copy());
        }
        if (height != null) {
            builder.setHeight(height.copy());
        }
        if (childOffsetX != null) {
            builder.setChildOffsetX(childOffsetX.copy());
        }
        if (childOffsetY != null) {
            builder.setChildOffsetY(childOffsetY.copy());
        }
        if (childWidth != null) {
            builder.setChildWidth(childWidth.copy());
        }
        if (childHeight != null) {
            builder.setChildHeight(childHeight.copy());
        }
        if (aroundType != null) {
            builder.setAroundType(aroundType.copy());
        }
        return builder.build();
    }

    /**
     * Mirrors the outer fields with the same defaults; its setters accept null and override a
     * default with it.
     */
    public static class TransformPropertyBuilder {
        private DegreeProperty rotation;

        private BooleanProperty horizontalFlip;

        private BooleanProperty verticalFlip;

        private WidthProperty offsetX;

        private WidthProperty offsetY;

        private WidthProperty width;

        private WidthProperty height;

        private WidthProperty childOffsetX;

        private WidthProperty childOffsetY;

        private WidthProperty childWidth;

        private WidthProperty childHeight;

        private EnumProperty<ShapeAroundType> aroundType;

        public TransformPropertyBuilder() {
            initDefaults();
        }

        /**
         * Duplicates the outer initDefaults; if one set of defaults changes without the other,
         * create() and a builder with nothing set produce instances that no longer match.
         */
        private void initDefaults() {
            rotation = new DegreeProperty(0);
            horizontalFlip = BooleanProperty.FALSE;
            verticalFlip = BooleanProperty.FALSE;

            offsetX = WidthProperty.EMUS_ZERO;
            offsetY = WidthProperty.EMUS_ZERO;
            width = WidthProperty.EMUS_ZERO;
            height = WidthProperty.EMUS_ZERO;
            childOffsetX = WidthProperty.EMUS_ZERO;
            childOffsetY = WidthProperty.EMUS_ZERO;
            childWidth = WidthProperty.EMUS_ZERO;
            childHeight = WidthProperty.EMUS_ZERO;
        }

        /**
         * The constructor runs the outer initDefaults, but build then overwrites all twelve
         * fields, so only this builder's values survive.
         */
        protected TransformProperty newInstance() {
            return new TransformProperty();
        }

        public TransformPropertyBuilder setRotation(
                DegreeProperty rotation) {
            this.rotation = rotation;
            return this;
        }

        public TransformPropertyBuilder setHorizontalFlip(
                BooleanProperty horizontalFlip) {
            this.horizontalFlip = horizontalFlip;
            return this;
        }

        public TransformPropertyBuilder setVerticalFlip(
                BooleanProperty verticalFlip) {
            this.verticalFlip = verticalFlip;
            return this;
        }

        public TransformPropertyBuilder setOffsetX(
                WidthProperty offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public TransformPropertyBuilder setOffsetY(
                WidthProperty offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public TransformPropertyBuilder setWidth(
                WidthProperty width) {
            this.width = width;
            return this;
        }

        public TransformPropertyBuilder setHeight(
                WidthProperty height) {
            this.height = height;
            return this;
        }

        public TransformPropertyBuilder setChildOffsetX(
                WidthProperty childOffsetX) {
            this.childOffsetX = childOffsetX;
            return this;
        }

        public TransformPropertyBuilder setChildOffsetY(
                WidthProperty childOffsetY) {
            this.childOffsetY = childOffsetY;
            return this;
        }

        public TransformPropertyBuilder setChildWidth(
                WidthProperty childWidth) {
            this.childWidth = childWidth;
            return this;
        }

        public TransformPropertyBuilder setChildHeight(
                WidthProperty childHeight) {
            this.childHeight = childHeight;
            return this;
        }

        /**
         * Without this call, the built transform's aroundType is null.
         */
        public TransformPropertyBuilder setAroundType(
                EnumProperty<ShapeAroundType> aroundType) {
            this.aroundType = aroundType;
            return this;
        }

        /**
         * Assigns the builder's references without copying, so building twice from one builder
         * gives transforms that share the same component objects.
         */
        public TransformProperty build() {
            TransformProperty transformProperty = newInstance();

            transformProperty.rotation = rotation;
            transformProperty.horizontalFlip = horizontalFlip;
            transformProperty.verticalFlip = verticalFlip;
            transformProperty.offsetX = offsetX;
            transformProperty.offsetY = offsetY;
            transformProperty.width = width;
            transformProperty.height = height;
            transformProperty.childOffsetX = childOffsetX;
            transformProperty.childOffsetY = childOffsetY;
            transformProperty.childWidth = childWidth;
            transformProperty.childHeight = childHeight;
            transformProperty.aroundType = aroundType;

            return transformProperty;
        }
    }

}
