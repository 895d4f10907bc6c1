/*
 * Pairs an int key with a long timestamp, both set in the constructor and read through getters.
 */
package com.lanrobex.office.powerpoint;

public class IntLongPair
{
    int key;
    long timestamp;
    
    public IntLongPair(final int key, final long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }
    
    public long getTimestamp() {
        return this.timestamp;
    }
    
    public int getKey() {
        return this.key;
    }
}
