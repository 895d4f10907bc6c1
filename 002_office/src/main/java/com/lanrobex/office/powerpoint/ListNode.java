/*
 * Link cell of LinkedObjectList; sentinels and removed nodes hold a null value.
 */
package com.lanrobex.office.powerpoint;

class ListNode {
	ListNode prev;
	ListNode next;

	Object value;
}
