/*
 * Wraps one ElementContainer of properties, passed to the constructor.
 */
package com.lanrobex.office.powerpoint;

public class PropsNode extends ArtContainer {
	private ElementContainer props;

	public PropsNode() {
	}

	public PropsNode(ElementContainer props) {
		this.props = props;
	}

	public ElementContainer getProps() {
		return props;
	}
}
