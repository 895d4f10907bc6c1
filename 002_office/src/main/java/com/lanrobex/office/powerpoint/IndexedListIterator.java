package com.lanrobex.office.powerpoint;

import java.util.ListIterator;

public interface IndexedListIterator extends ListIterator {

}
