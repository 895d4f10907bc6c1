/*
 * Maps each TypedKey to one KeyGenerator2. It refuses a second generator for an equal key, and it
 * stamps the key into the generator as it is added.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyGeneratorRegistry {

	public synchronized KeyGenerator2 getGenerator(TypedKey key) {
		return (KeyGenerator2) generators.get(key);
	}

	public synchronized void addGenerator(TypedKey  key, KeyGenerator2 generator) {
		if (generators.containsKey(key))
			throw new IllegalStateException("Already exists generator.");
		generator.setKey(key);
		generators.put(key, generator);
	}

	private Map generators = new ConcurrentHashMap();

}
