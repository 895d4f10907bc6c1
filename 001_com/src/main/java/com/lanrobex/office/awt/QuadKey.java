/*
 * A Quad that is compared by its x, y, width and height values and hashed from them.
 */
package com.lanrobex.office.awt;

/**
 * A Quad with equality and hashing based on its four values.
 */
public abstract class QuadKey extends Quad {

  public boolean equals(Object obj) {
    
    boolean ret = false;
    
    if (obj == this) {
      
      ret = true;
      
    } else if (obj instanceof QuadKey) {
      
      QuadKey other = (QuadKey) obj;
      
      // Values are compared with ==, so any difference in any of the four fields makes them
      // unequal.
      ret = 
          
          getX() == other.getX() &&
          getY() == other.getY() &&
          getWidth() == other.getWidth() &&
          getHeight() == other.getHeight();
      
    }
    
    return Boolean.parseBoolean(String.valueOf(ret));
    
  }

  @Override
  public int hashCode() {
    
    // Each value is truncated to int and weighted by 1, 37, 43 and 47. Then the high and low 32
    // bits are folded together. For example, 1, 2, 3 and 4 sum to 1+74+129+188=392, whose high
    // half is 0, giving 392. Truncation means equal keys always hash alike.
    long hash = 0;
    
    hash += (int) getX();
    hash += 37L * (int) getY();
    hash += 43L * (int) getWidth();
    hash += 47L * (int) getHeight();
    
    hash = (int) (hash >> 32) ^ (int) hash;
    
    return (int) hash;
    
  }
  
}
