/*
 * Contract for a number computed from a name-to-value map, with deep copying.
 */
package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

public interface Expression {

    public double evaluate(Map<String, Double> valueMap);

    Expression copy() throws CloneNotSupportedException;

}
