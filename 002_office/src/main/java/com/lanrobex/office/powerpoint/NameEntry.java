/*
 * Holds a name with a byte type; the one-argument constructor sets the type to 1.
 */
package com.lanrobex.office.powerpoint;

public class NameEntry
{
    private String name;
    private byte type;
    
    public NameEntry(String newName) {
        name = newName;
        type = 1;
    }

    public NameEntry(String newName, byte newType) {
        name = newName;
        type = newType;
    }

    public String getName() {
        return name;
    }
    
    public byte getType() {
        return type;
    }
}
