/*
 * A callback that receives a part's name once that part is added.
 */
package com.lanrobex.office.powerpoint;

public interface PartAddedListener {

    void onPartAdded(PartName name);

}
