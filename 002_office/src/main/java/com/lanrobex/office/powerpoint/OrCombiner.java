/*
 * Combines the master and layout values bitwise, so master 0x1 with layout 0x4 resolves to 0x5.
 */
package com.lanrobex.office.powerpoint;

class OrCombiner implements Resolver {

    @Override
    public int resolve(int master, int layout, int local) {
        return master | layout;
    }

}
