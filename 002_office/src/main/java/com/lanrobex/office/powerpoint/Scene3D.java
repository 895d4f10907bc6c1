/*
 * Gathers the camera, light rig, backdrop and extension list of a 3D scene from child elements and
 * reads no attributes. Each recognized name creates a fresh handler, stores it in its field and
 * returns it.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Scene3D extends ElementHandler {
	public Camera camera;
	public LightRigElement lightRig;
	public Backdrop backdrop;
	public ExtensionList extensionList;
	@Override
	public void readAttributes(Attributes attributes) {
	}
	/**
	 * An unknown name throws. A repeated name replaces the field, so only the last camera,
	 * lightRig, backdrop or extLst is kept.
	 */
	@Override
	public ElementHandler createChild(String child) {
		ElementHandler handler;
		if ("camera".equals(child)) {
			camera = new Camera();
			handler = camera;
		}
		else
		if ("lightRig".equals(child)) {
			lightRig = new LightRigElement();
			handler = lightRig;
		}
		else
		if ("backdrop".equals(child)) {
			backdrop = new Backdrop();
			handler = backdrop;
		}
		else
		if ("extLst".equals(child)) {
			extensionList = new ExtensionList();
			handler = extensionList;
		}
		else {
			throw new RuntimeException("Element 'CT_Scene3D' sholdn't have child element '" + child + "'!");
		}
		return handler;
	}
}
