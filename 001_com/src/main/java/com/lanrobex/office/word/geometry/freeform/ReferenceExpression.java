/*
 * Evaluates to the number stored under its name in the given map, so one expression yields new
 * values after each map rebuild. A missing name or null value makes Guava's checkNotNull throw
 * NullPointerException with the message "No such value : " followed by the name; copies get a new
 * name string.
 */
package com.lanrobex.office.word.geometry.freeform;

import com.google.common.base.Preconditions;

import java.util.Map;

public class ReferenceExpression extends AbstractExpression {

    private String name;

    @Override
    public Expression copy() throws CloneNotSupportedException {
        return copyReference();
    }

    @Override
    public AbstractExpression copyExpression() throws CloneNotSupportedException {
        return copyReference();
    }

    public ReferenceExpression(String name) {
        super();
        this.name = name;
    }

    @Override
    public double evaluate(Map<String, Double> valueMap) {
        return Preconditions.checkNotNull(valueMap.get(name), "No such value : %s", name).doubleValue();
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }

    public ReferenceExpression copyReference() throws CloneNotSupportedException {
        return new ReferenceExpression(new String(name));
    }
}
