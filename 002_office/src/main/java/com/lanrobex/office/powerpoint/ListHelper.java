/*
 * Static helpers that implement the List contracts for hashCode, equals, indexOf and lastIndexOf
 * by walking a list's iterators.
 */
package com.lanrobex.office.powerpoint;

import java.util.List;
import java.util.ListIterator;
import com.google.common.base.Preconditions;

public final class ListHelper {

  static int hashCodeOf(final List list){
    int hashcode = 1;
    for (Object obj : list) {
      // This is the List.hashCode formula, so equal lists hash alike; for example [1, 2] gives
      // 31*(31*1+1)+2 = 994.
      hashcode = 31*hashcode + (obj == null ? 0 : obj.hashCode());
    }
    return hashcode;
  }

  static <T extends List> boolean equalsList(final T list, final Object o) {
    // checkNotNull throws NullPointerException for a null list before anything is compared.
    if (o == Preconditions.<T>checkNotNull(list)) {
      return true;
    }

    if (!(o instanceof List)) {
      return false;
    }

    List other = (List) o;
    // Lists of different sizes are rejected without walking them; otherwise elements are compared
    // pairwise, in order.
    if (list.size() != other.size()) {
      return false;
    }
    return com.google.common.collect.Iterators.elementsEqual(list.iterator(), other.iterator());
  }

  static <T> int indexOfElement(final List list, final Object elem) {
    final ListIterator<T> iter = list.listIterator();
    while (iter.hasNext()) {
      if (ObjectUtils.equal(elem, iter.next())) {
        return iter.previousIndex();
      }
    }
    return -1;
  }

  static <T> int lastIndexOfElement(final List list, final Object elem) {
    final ListIterator<T> iter = list.listIterator(list.size());
    while (iter.hasPrevious()) {
      if (ObjectUtils.equal(elem, iter.previous())) {
        // After previous(), nextIndex() is the index of the element just returned. Scanning from
        // the end therefore yields the last match.
        return iter.nextIndex();
      }
    }
    return -1;
  }
}
