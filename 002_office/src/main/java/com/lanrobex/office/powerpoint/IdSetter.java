/*
 * Lets a record receive an integer key from outside.
 */
package com.lanrobex.office.powerpoint;

public abstract interface IdSetter
{
  public abstract void setKey(int key);
}
