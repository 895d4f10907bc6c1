/*
 * Lists the tab stop alignments Left, Center, Right and Deceimal.
 */
package com.lanrobex.office.powerpoint;

public enum TabAlignment {
    Left,
    Center,
    Right,
    Deceimal
}
