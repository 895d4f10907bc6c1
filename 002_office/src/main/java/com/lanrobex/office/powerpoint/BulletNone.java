package com.lanrobex.office.powerpoint;

/**
 * a:buNone: the paragraph has no bullet. It has neither attributes nor children.
 */
public class BulletNone extends ElementHandler {
}
