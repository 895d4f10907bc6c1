/*
 * Holds a 4096-char cache array, window position -1 and size 0.
 */
package com.lanrobex.office.wio.docmodel.tree;

import java.io.Serializable;

class CacheBuffer implements Serializable{
	char[] _cacheBuffer = new char[4096];
	int _cacheWindowPos = -1;	
	int _cacheBufferSize = 0;    
}
