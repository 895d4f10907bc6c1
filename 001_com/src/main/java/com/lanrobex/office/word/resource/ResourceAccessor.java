/*
 * Exposes one shared accessor, created when the interface is initialized, through which the static
 * lookups reach a provider.
 */
package com.lanrobex.office.word.resource;

public interface ResourceAccessor
{

	/**
	 * Interface fields are implicitly public static final, so this single instance serves all
	 * callers.
	 */
	ResourceAccessor instance = new DefaultResourceAccessor();

	ResourceProvider getProvider();
}
