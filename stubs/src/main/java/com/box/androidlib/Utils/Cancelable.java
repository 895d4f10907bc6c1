/*
 * Stand-in for the Box Android library (com.box.androidlib.Utils.Cancelable): stops a running
 * transfer.
 */
package com.box.androidlib.Utils;

public interface Cancelable {
	boolean cancel();
}
