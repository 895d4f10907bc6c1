/*
 * Wraps one set of element properties so it can be stored as a single property value and compared
 * with other such values.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * Property that holds a set of element properties.
 *
 */
public class ContainerProperty extends Property
{
    private static final long serialVersionUID = 322968024329798358L;
    
    protected ElementProperties _properties;
    
    public ContainerProperty( ElementProperties ps )
    {
        _properties = ps;
    }
        
    @Override
    public boolean matches( Property p )
    {
        // Comparison defers to the wrapped sets' equals, so a null set here would throw.
        return p instanceof ContainerProperty 
          ? _properties.equals( ((ContainerProperty)p)._properties ) 
          : false;
    }

    public ElementProperties getProperties() {
    	return _properties;
    }

    public String toString() {
        return "[" + _properties.toString() + "]";
    }
}
