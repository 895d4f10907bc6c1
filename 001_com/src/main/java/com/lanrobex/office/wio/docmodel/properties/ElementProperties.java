/*
 * Base class for element property sets. It registers names for keys 0, 1 and 2 and routes clone
 * through copy, so a subclass's copy decides what clone returns.
 */
package com.lanrobex.office.wio.docmodel.properties;

import java.io.Serializable;

/**
 * 元素属性的公共父类,保存各自属性
 */
public abstract class ElementProperties extends PropertyLookup implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    static {
        PropertyNameRegistry.register(0, "StyleId");
        PropertyNameRegistry.register(1, "SimpleUnknownData");
        PropertyNameRegistry.register(2, "UnknownDataProperties");
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public ElementProperties copy() {
        try {
            // Clones through the parent class. Any exception is printed and null is returned, so
            // callers must handle null.
            return (ElementProperties) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public abstract void copyTo(HashMapElementProperties target);

    public abstract HashMapElementProperties difference(HashMapElementProperties source);

    public abstract boolean isEmpty();
}
