/*
 * Sparse property store with nothing added, used as the parent type that ContainerNode accepts.
 */
package com.lanrobex.office.powerpoint;

public class RootContainer2 extends SparsePropertyStore {

}
