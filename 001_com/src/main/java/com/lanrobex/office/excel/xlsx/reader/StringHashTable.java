/*
 * Stores ElementTag entries keyed by tag name in an open-addressing array with linear probing.
 * init must run before indexOf, put or getOrAdd, because capacity is zero until then, and again
 * after clear, so h % capacity would throw. Inserts double the array once more than half the slots
 * are used, which always leaves an empty slot for a probe to stop at.
 */
package com.lanrobex.office.excel.xlsx.reader;

public class StringHashTable
{
  protected ElementTag table[];
  protected int capacity;
  protected int size;
  
  public StringHashTable() {
    table = null;
    capacity = 0;
    size = 0;
  }
  protected void clearSlots() {
    for (int i = 0; i < capacity; i++)
      table[i] = null;
    size = 0;
  }
  
  public void clear() {
    if (table != null) {
      clearSlots();
      table = null;
      capacity = 0;
    }
  }
  public ElementTag getEntry(int idx) {
    return table[idx];
  }
  
  /**
   * Non-empty keys pack up to their first four characters, shifting left by 8 after each. For
   * example, "ab" gives ((97<<8)|98)<<8 = 6382080, which is slot 80 of 200. Keys sharing their
   * first four characters, like "sheet" and "sheetData", always collide, and probing tells them
   * apart.
   */
  public long hash(String key) {
    long length = key.length();
    long h;
    if (0 >= length) {
      h = mix(length ^ 0L, 0L, 0L);
    }
    else {
      int index = 0;
      long sum = 0;
      h = 0;
      // only the first four characters take part in the hash
      for (int i = 0; i < 4 && index < length; i++, index++) {
        sum = key.charAt(index) + sum;
        h = (h | key.charAt(index)) << 8;
      }
      long folded = 0L ^ h;
    }
    return h;
  }
  /**
   * Returns -1 when the key is absent; passing that to getEntry would throw.
   */
  public int indexOf(String key) {
    long h = hash(key);
    int offset = (int)(h % capacity);
    while (table[offset] != null && !table[offset].matches(key)) {
      offset++;
      if (offset >= capacity)
        offset = 0;
    }
    return (table[offset] != null) ? offset : -1;
  }
  protected long mix(long a, long b, long c) {
    a = (a - b - c) ^ (c >> 13);
    c = (c - a - b) ^ (b >> 13);
    b = (b - c - a) ^ (a << 16);
    a = (a - b - c) ^ (c >> 3);
    c = (c - a - b) ^ (b >> 15);
    return (c < 0) ? -c : c;
  }
  public void init() {
    capacity = 200;
    table = new ElementTag[capacity];
    clearSlots();
  }
  /**
   * Rehashes through put. size is reset first, so put's growth check cannot fire again during the
   * copy.
   */
  protected void resize(int newCapacity) {
    int i;
    ElementTag[] oldTable = table;
    table = new ElementTag[newCapacity];
    int oldCapacity = capacity;
    capacity = newCapacity;
    for (i = 0; i < capacity; i++)
      table[i] = null;
    size = 0;
    for (i = 0; i < oldCapacity; i++) {
      if (oldTable[i] != null)
        put(oldTable[i]);
    }
  }
  
  /**
   * If an entry with the same tag name exists, it is returned and val is not stored, so callers
   * should keep the returned entry.
   */
  public ElementTag put(ElementTag val) {
    if (size > (capacity / 2))
      resize(capacity * 2);
    long h = hash(val.tagName);
    int offset = (int)(h % capacity);
    while (null != table[offset] && !val.matches(table[offset].tagName)) {
      offset++;
      if (offset >= capacity)
        offset = 0;
    }
    if (null != table[offset])
      val = table[offset];
    else {
      table[offset] = val;
      size++;
    }
    return val;
  }
  
  public ElementTag getOrAdd(String key) {
    if (size > (capacity / 2))
      resize(capacity * 2);
    long h = hash(key);
    int offset = (int)(h % capacity);
    while (null != table[offset] && !table[offset].matches(key)) {
      offset++;
      if (offset >= capacity)
        offset = 0;
    }
    if (null == table[offset]) {
      table[offset] = new ElementTag(key);
      size++;
    }
    return table[offset];
  }
}
