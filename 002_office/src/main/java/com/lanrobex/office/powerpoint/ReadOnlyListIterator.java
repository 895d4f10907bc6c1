/*
 * A list iterator base that rejects add and set with UnsupportedOperationException; both methods
 * are final, so no subclass can enable them.
 */
package com.lanrobex.office.powerpoint;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator
{
  protected ReadOnlyListIterator() {}

  @Override
  @Deprecated
  public final void add(Object element) { throw new UnsupportedOperationException(); }

  @Override
  @Deprecated
  public final void set(Object element) { throw new UnsupportedOperationException(); }
}
