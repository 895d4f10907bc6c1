/*
 * Overrides isDisabled to return true, so the inherited accepts rejects every value.
 */
package com.lanrobex.office.powerpoint;

class AlwaysEnabledRegistry extends Records1700Registry {

    @Override
    public boolean isDisabled() {
        return true;
    }
}
