/*
 * Routes the four allowed children of these connector properties to fresh handlers kept in
 * matching fields: cxnSpLocks, stCxn, endCxn and extLst. No attributes are read. A repeated child
 * name replaces the earlier handler in its field, so only the last one stays reachable from here.
 * Unknown names throw a RuntimeException, and fields whose child never appears stay null.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class NonVisualConnectorProperties extends ElementHandler {
	// Connector Locks
	public ConnectorLockingHandler connectorLocks;
	// Start Connection
	public Connection startConnection;
	// End Connection
	public Connection endConnection;
	// Extension List
	public ExtensionList extensionList;

	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String strURI) {
		final ElementHandler elementHandler;
		if ("cxnSpLocks".equals(strURI)) {
			connectorLocks = new ConnectorLockingHandler();
			elementHandler = connectorLocks;
		}
		else if ("stCxn".equals(strURI)) {
			startConnection = new Connection();
			elementHandler = startConnection;
		}
		else if ("endCxn".equals(strURI)) {
			endConnection = new Connection();
			elementHandler = endConnection;
		}
		else if ("extLst".equals(strURI)) {
			extensionList = new ExtensionList();
			elementHandler = extensionList;
		}
		else {
			throw new RuntimeException("Element 'CT_NonVisualConnectorProperties' sholdn't have child element '" + strURI + "'!");
		}
		return elementHandler;
	}
}
