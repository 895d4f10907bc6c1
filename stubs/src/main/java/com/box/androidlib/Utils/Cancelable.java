package com.box.androidlib.Utils;

/**
 * Stand-in for the Box SDK's handle of a running request (cloud service, not rebuilt).
 */
public interface Cancelable {
	boolean cancel();
}
