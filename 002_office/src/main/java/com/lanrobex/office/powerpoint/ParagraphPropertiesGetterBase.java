/*
 * Gives typed access to paragraph properties that a subclass looks up by numeric id. Each getter
 * asks findProperty first and falls back to the shared Records500Registry default when the
 * subclass has no value, then casts the result; the int getters also require type 2 and return the
 * stored value.
 */
package com.lanrobex.office.powerpoint;

import com.google.common.base.Preconditions;

public abstract class ParagraphPropertiesGetterBase {

    /**
     * A null from findProperty means the id is not set locally, so the registry default for the
     * same id is used instead.
     */
    private PropertyValue getPropertyOrDefault(int id) {
        PropertyValue tmp = findProperty(id);
        if (tmp == null) {
            tmp = Records500Registry.INSTANCE.get(id);
        }
        return tmp;
    }

    public int getLeftMargin() {
        PropertyValues tmp = (PropertyValues) getPropertyOrDefault(0x01f5);
        // Guava's checkArgument throws IllegalArgumentException when the property is not of type
        // 2; a value of another class fails earlier on the cast.
        Preconditions.checkArgument(tmp.getType() == 2);
        return tmp.getValue();
    }

    public int getBulletSize() {
        PropertyValues tmp = (PropertyValues) getPropertyOrDefault(0x01fb);
        Preconditions.checkArgument(tmp.getType() == 2);
        return tmp.getValue();
    }
    
    public int getTextAlignment() {
        PropertyValues tmp = (PropertyValues) getPropertyOrDefault(0x01fc);
        Preconditions.checkArgument(tmp.getType() == 2);
        return tmp.getValue();
    }

    public int getLineSpacing() {
        PropertyValues tmp = (PropertyValues) getPropertyOrDefault(0x01fd);
        Preconditions.checkArgument(tmp.getType() == 2);
        return tmp.getValue();
    }

    public int getDefaultTabSize() {
        PropertyValues tmp = (PropertyValues) getPropertyOrDefault(0x01fe);
        Preconditions.checkArgument(tmp.getType() == 2);
        return tmp.getValue();
    }

    public AbstractValue getBulletProperty() {
        return (AbstractValue) getPropertyOrDefault(0x01fa);
    }

    public ValueWrapper getBulletFont() {
        return (ValueWrapper) getPropertyOrDefault(0x0200);
    }

    public ValueWrapper getBulletColor() {
        return (ValueWrapper) getPropertyOrDefault(0x0202);
    }

    public ValueWrapper getBulletBlip() {
        return (ValueWrapper) getPropertyOrDefault(0x01ff);
    }

    public ValueWrapper getBulletScale() {
        return (ValueWrapper) getPropertyOrDefault(0x0201);
    }

    public ValueWrapper getTabStops() {
        return (ValueWrapper) getPropertyOrDefault(0x0203);
    }

    public ValueWrapper getBulletPicture() {
        return (ValueWrapper) getPropertyOrDefault(0x0204);
    }

    protected abstract PropertyValue findProperty(int id2);
}
