/*
 * Describes a shape through nine component properties: kind, id, numeric type, name, grouping
 * kind, protection, outline, fill and transform. Concrete subclasses fill these protected fields
 * only through the nested builder, whose build writes them directly onto an instance that the
 * subclass builder creates. matches compares all nine components pairwise, and the transform
 * setters change the shared TransformProperty in place. Subclasses supply conversion to Geometry
 * and GeometryProperty and their own copy, which clone delegates to; the builder's copyFrom can
 * seed a new builder with deep copies of an existing shape's components.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.geometry.util.ShapeGroupingType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.property.GeometryProperty;

public abstract class ShapeProperty extends Property {

    private static final long serialVersionUID = 9203284291158726758L;

    protected EnumProperty<ShapePropertyType> shapePropertyType;

    protected StringProperty shapeId;

    protected IntProperty shapeType;

    protected StringProperty shapeName;

    protected EnumProperty<ShapeGroupingType> shapeGroupingType;

    protected LockProperty shapeProtection;

    protected LineProperty shapeOutline;

    protected FillProperty shapeFill;

    protected TransformProperty shapeTransform;

    public EnumProperty<ShapePropertyType> getShapePropertyType() {
        return shapePropertyType;
    }

    public StringProperty getShapeId() {
        return shapeId;
    }

    /**
     * Narrows the stored int to short by cast, so values outside the short range wrap, e.g. 70000
     * becomes 70000 - 65536 = 4464; throws NullPointerException when no type was set, because the
     * builder leaves type null unless setType was called.
     */
    public short getShapeType() {
        return (short) shapeType.getValue();
    }

    /**
     * Unwraps the StringProperty, so this throws NullPointerException when the shape was built
     * without a name.
     */
    public String getShapeName() {
        return shapeName.getValue();
    }

    public EnumProperty<ShapeGroupingType> getShapeGroupingType() {
        return shapeGroupingType;
    }

    public LockProperty getShapeProtection() {
        return shapeProtection;
    }

    public LineProperty getShapeOutline() {
        return shapeOutline;
    }

    public FillProperty getShapeFill() {
        return shapeFill;
    }

    public TransformProperty getShapeTransform() {
        return shapeTransform;
    }

    public void setShapeId(StringProperty shapeId) {
        this.shapeId = shapeId;
    }

    /**
     * This and the four setters below change the existing TransformProperty object in place
     * instead of replacing it, so every holder of that same object, including a builder that
     * produced it, sees the change; throws NullPointerException if the transform was set to null.
     */
    public void setTransformWidth(WidthProperty width) {
        shapeTransform.setWidth(width);
    }

    public void setTransformHeight(WidthProperty height) {
        shapeTransform.setHeight(height);
    }

    public void setTransformRotation(DegreeProperty rotation) {
        shapeTransform.setRotation(rotation);
    }

    public void setTransformHorizontalFlip(BooleanProperty horizontalFlip) {
        shapeTransform.setHorizontalFlip(horizontalFlip);
    }

    public void setTransformVerticalFlip(BooleanProperty verticalFlip) {
        shapeTransform.setVerticalFlip(verticalFlip);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // StringBuilder.append(Object) writes unset components as "null", so this is usable on
        // partially built shapes.
        sb.append("shapePropertyType=").append(shapePropertyType)
                .append(", shapeId= ").append(shapeId)
                .append(", shapeType=").append(shapeType)
                .append(", shapeName=").append(shapeName)
                .append(", shapeGroupingType=").append(shapeGroupingType)
                .append(", shapeProtection=").append(shapeProtection)
                .append(", shapeOutline=").append(shapeOutline)
                .append(", shapeFill=").append(shapeFill)
                .append(", shapeTransform=").append(shapeTransform);

        return sb.toString();
    }

    @Override
    public boolean matches(Property op) {
        if (op instanceof ShapeProperty) {
            // Any subclass-specific state is not compared here, so two different subclasses with
            // equal base components match.
            ShapeProperty shapeProperty = (ShapeProperty) op;

            // Each matches call is made on this object's field, so a null component on this side
            // throws NullPointerException; the && chain stops at the first component that differs.
            return shapePropertyType.matches(shapeProperty.shapePropertyType)
                    && shapeId.matches(shapeProperty.shapeId)
                    && shapeType.matches(shapeProperty.shapeType)
                    && shapeName.matches(shapeProperty.shapeName)
                    && shapeGroupingType
                            .matches(shapeProperty.shapeGroupingType)
                    && shapeProtection.matches(shapeProperty.shapeProtection)
                    && shapeOutline.matches(shapeProperty.shapeOutline)
                    && shapeFill.matches(shapeProperty.shapeFill)
                    && shapeTransform.matches(shapeProperty.shapeTransform);
        }

        // Also reached for a null argument, since instanceof is false for null.
        return false;
    }

    public abstract Geometry toGeometry();

    public abstract GeometryProperty toGeometryProperty();

    public abstract ShapeProperty copy() throws CloneNotSupportedException;

    /**
     * Holds component values until build; the concrete builder supplies newInstance. Only outline,
     * fill and transform have defaults, and the other six stay null until set or copied in.
     */
    public static abstract class ShapePropertyBuilder<T extends ShapeProperty> {

        protected EnumProperty<ShapePropertyType> propertyType;

        protected StringProperty id;

        protected IntProperty type;

        protected StringProperty name;

        protected EnumProperty<ShapeGroupingType> groupingType;

        protected LockProperty protection;

        protected LineProperty outline;

        protected FillProperty fill;

        protected TransformProperty transform;

        public ShapePropertyBuilder() {
            initDefaults();
        }

        /**
         * Outline and transform are fresh objects per builder, while fill is the NoFill instance
         * returned by getInstance, which may be shared among many builders.
         */
        private void initDefaults() {
            outline = LineProperty.create();
            fill = FillProperty.NoFill.getInstance();
            transform = TransformProperty.create();
        }

        /**
         * Each setter returns the base builder type, so in a call chain any subclass-only setter
         * must come before these or needs a cast; null is accepted and stored as given.
         */
        public ShapePropertyBuilder<T> setPropertyType(
                EnumProperty<ShapePropertyType> propertyType) {
            this.propertyType = propertyType;
            return this;
        }

        public ShapePropertyBuilder<T> setId(StringProperty id) {
            this.id = id;
            return this;
        }

        public ShapePropertyBuilder<T> setType(IntProperty type) {
            this.type = type;
            return this;
        }

        public ShapePropertyBuilder<T> setGroupingType(
                EnumProperty<ShapeGroupingType> groupingType) {
            this.groupingType = groupingType;
            return this;
        }

        public ShapePropertyBuilder<T> setName(StringProperty name) {
            this.name = name;
            return this;
        }

        public ShapePropertyBuilder<T> setProtection(LockProperty protection) {
            this.protection = protection;
            return this;
        }

        public ShapePropertyBuilder<T> setOutline(LineProperty outline) {
            this.outline = outline;
            return this;
        }

        public ShapePropertyBuilder<T> setFill(FillProperty fill) {
            this.fill = fill;
            return this;
        }

        public ShapePropertyBuilder<T> setTransform(TransformProperty transform) {
            this.transform = transform;
            return this;
        }

        /**
         * Assigns the builder's references without copying, so calling build twice yields two
         * shapes that share the same component objects, and later changes to one, such as through
         * setTransformWidth, show up in the other.
         */
        public T build() {
            T shapeProperty = newInstance();

            shapeProperty.shapePropertyType = propertyType;
            shapeProperty.shapeId = id;
            shapeProperty.shapeType = type;
            shapeProperty.shapeName = name;
            shapeProperty.shapeGroupingType = groupingType;
            shapeProperty.shapeProtection = protection;
            shapeProperty.shapeOutline = outline;
            shapeProperty.shapeFill = fill;
            shapeProperty.shapeTransform = transform;

            return shapeProperty;
        }

        /**
         * Deep-copies each non-null component of the given shape into this builder; a null
         * component leaves the builder's current value, so a source with a null fill still gets
         * the NoFill default. A null source changes nothing, and an exception from any copy call
         * propagates after earlier components were already set.
         */
        protected void copyFrom(T shapeProperty)
                throws CloneNotSupportedException {
            if (shapeProperty != null) {
                if (shapeProperty.shapePropertyType != null) {
                    setPropertyType(shapeProperty.shapePropertyType.copy());
                }
                if (shapeProperty.shapeId != null) {
                    setId(shapeProperty.shapeId.copy());
                }
                if (shapeProperty.shapeType != null) {
                    setType(shapeProperty.shapeType.copy());
                }
                if (shapeProperty.shapeName != null) {
                    setName(shapeProperty.shapeName.copy());
                }
                if (shapeProperty.shapeGroupingType != null) {
                    setGroupingType(shapeProperty.shapeGroupingType.copy());
                }
                if (shapeProperty.shapeProtection != null) {
                    setProtection(shapeProperty.shapeProtection.copy());
                }
                if (shapeProperty.shapeOutline != null) {
                    setOutline(shapeProperty.shapeOutline.copy());
                }
                if (shapeProperty.shapeFill != null) {
                    setFill(shapeProperty.shapeFill.copy());
                }
                if (shapeProperty.shapeTransform != null) {
                    setTransform(shapeProperty.shapeTransform.copy());
                }
            }
        }

        /**
         * Must return a new, unfilled instance each time, because build overwrites all nine fields
         * on it.
         */
        protected abstract T newInstance();
    }

    /**
     * Relies on the subclass copy, so cloning inherits whatever depth of copy the subclass
     * implements.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

}
