/*
 * An empty type that PresentationReader stores as the document's blob store.
 */
package com.lanrobex.office.powerpoint;

public interface TextSource2 {

}
