/*
 * Supplies the one DefaultResourceProvider that every accessor instance shares through a static
 * field.
 */
package com.lanrobex.office.word.resource;

public class DefaultResourceAccessor implements ResourceAccessor
{

	private static final ResourceProvider provider = new DefaultResourceProvider();

	DefaultResourceAccessor()
	{
	}

	@Override
	public ResourceProvider getProvider()
	{
		return provider;
	}
}
