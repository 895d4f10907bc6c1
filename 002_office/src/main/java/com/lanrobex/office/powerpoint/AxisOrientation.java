/*
 * Direction of an axis scale: values rising from minimum to maximum, or reversed.
 */
package com.lanrobex.office.powerpoint;

public enum AxisOrientation
{
    MinMax,
    MaxMin
}
