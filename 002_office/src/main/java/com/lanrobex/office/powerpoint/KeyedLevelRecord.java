/*
 * A base container that stores a level and an integer key; the key is visible to subclasses.
 */
package com.lanrobex.office.powerpoint;

public abstract class KeyedLevelRecord extends RecordContainer
  implements IdSetter
{
  private int level;
  protected int key;

  protected KeyedLevelRecord() {}

  public void setLevel(int level)
  {
    this.level = level;
  }

  @Override
  public void setKey(int key) {
    this.key = key;
  }
}
