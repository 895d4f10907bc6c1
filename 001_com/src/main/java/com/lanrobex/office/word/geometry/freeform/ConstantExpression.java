/*
 * Wraps one fixed double that evaluate returns whatever map it is given, even null. copy,
 * copyExpression and the inherited clone all reach copyConstant, which builds a new instance with
 * the same value, and toString prints the value as String.valueOf does, such as 0.0 for zero.
 */
package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

public class ConstantExpression extends AbstractExpression {

    private double value;

    @Override
    public Expression copy() throws CloneNotSupportedException {
        return copyConstant();
    }

    @Override
    public AbstractExpression copyExpression() throws CloneNotSupportedException {
        return copyConstant();
    }

    public ConstantExpression(double value) {
        super();
        this.value = value;
    }

    @Override
    public double evaluate(Map<String, Double> valueMap) {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public ConstantExpression copyConstant() throws CloneNotSupportedException {
        return new ConstantExpression(value);
    }
}
