/*
 * Forwards every call on a dynamic proxy of the SAX Attributes interface to a wrapped Attributes
 * object. The one exception is getValue with a single String argument, which is answered as
 * getValue with an empty namespace URI and that string as the local name.
 */
package com.lanrobex.office.powerpoint;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.xml.sax.Attributes;

public class AttributesProxy implements InvocationHandler {
	
	/**
	 * This is the target of all forwarded calls. setAttributes must run before the proxy is used,
	 * because Method.invoke on a null target throws NullPointerException.
	 */
	private Attributes attributes;
	
	public void setAttributes(Attributes attrs) {
		attributes = attrs;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		// getValue(String) is answered through getValue(uri, localName) with an empty namespace
		if (method.getName().equals("getValue")) {
			if (args.length == 1) {
				// getValue(int) also takes one argument, so this type check keeps index lookups on
				// the plain forwarding path.
				if (String.class.isInstance(args[0]) == true) {
					Method next = Attributes.class.getDeclaredMethod(
							"getValue", String.class, String.class);
					if (next != null) {
						return next.invoke(attributes, "", args[0]);
					}
				}
			}
		}
		return method.invoke(attributes, args);
	}

}
