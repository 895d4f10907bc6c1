/*
 * Lets copy and clone share one copy path: both return copyExpression, which each subclass
 * implements; its AbstractExpression return type is what a Formula stores.
 */
package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

public abstract class AbstractExpression implements Expression {

    @Override
    public Expression copy() throws CloneNotSupportedException {
        return copyExpression();
    }

    @Override
    public abstract double evaluate(Map<String, Double> valueMap);

    public abstract AbstractExpression copyExpression() throws CloneNotSupportedException;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyExpression();
    }
}
