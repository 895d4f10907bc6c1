/*
 * Reports two counts to callers: the number of series and the number of categories.
 */
package com.lanrobex.office.powerpoint;

public interface BoundsProvider {
    int getSeriesCount();

    int getCategoryCount();
}
