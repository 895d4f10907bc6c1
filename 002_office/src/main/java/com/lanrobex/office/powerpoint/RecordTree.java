package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

/**
 * Keeps a flat list of DeviceContextRecord nodes addressed by index, with node 0 as the root. The
 * second constructor links that list into a tree. Starting from node 0 as a NamedRecordList, it
 * walks each list's root index, follows every node's foreground and background links, and adds
 * each reached node to the list that owns it. A single visited set spans the whole walk, so any
 * index reached twice, or out of range, stops the build with an IOException.
 */
public abstract class RecordTree {
	
	protected final List nodes;
	private final DocumentReader output;

	/**
	 * Starts a new tree whose list holds only a fresh RootEntry at index 0.
	 */
	public RecordTree(final DocumentReader output) {
		
		this.output = output;
		this.nodes = new ArrayList();
		addNode(new RootEntry());
	}

	/**
	 * The list passed in is used as given, not copied, and its element 0 must be a NamedRecordList
	 * or the cast throws ClassCastException.
	 */
	public RecordTree(final DocumentReader output, final List nodes)
			throws IOException {
		this.output = output;
		this.nodes = nodes;
		traverse((NamedRecordList) this.nodes.get(0)); // root idref is always 0
	}

	public void addNode(final DeviceContextRecord deviceContextRecord) {
		nodes.add(deviceContextRecord);
	}

	/**
	 * The cast assumes node 0 is a RootEntry; the list constructor does not check this.
	 */
	public RootEntry getRoot() {
		return (RootEntry) nodes.get(0);
	}

	// Collects every node reachable from the parent's root index, following
	// both links of each node and descending into nested record lists.
	private void traverse(final NamedRecordList parent) throws IOException {
		final Set visited = new HashSet();
		// Marking 0 as visited up front means any link back to the root is rejected as a second
		// reference.
		visited.add(Integer.valueOf(0));
		traverse(parent, visited);
	}

	/**
	 * Checks the range first and then records the index. A bad index therefore throws before it is
	 * added to visited.
	 */
	private DeviceContextRecord nodeAt(final int index, final Set visited)
			throws IOException {
		if (index < 0 || index >= nodes.size()) {
			throw new IOException("Node index " + index + " out of range");
		}
		if (!visited.add(Integer.valueOf(index))) {
			throw new IOException("Node " + index + " is referenced more than once");
		}
		return (DeviceContextRecord) nodes.get(index);
	}

	private void traverse(final NamedRecordList parent, final Set visited)
			throws IOException {

		final int rootIndex = parent.getRootIndex();

		// Nothing is added when DeviceContextRecord.isSet rejects the root index, so such a list
		// stays empty.
		if (DeviceContextRecord.isSet(rootIndex)) {

			final Stack stack = new Stack();
			stack.push(nodeAt(rootIndex, visited));

			while (!stack.empty()) {
				final DeviceContextRecord i = (DeviceContextRecord) stack.pop();
				// Nodes are added in pop order. Foreground is pushed before background, so a
				// background subtree is added before the foreground. For example, if root 1 has
				// foreground 2 and background 3, the order is 1, 3, 2.
				parent.addRecord(i);

				// A node whose isValid() is true is cast to NamedRecordList, and its own root
				// index is walked into its own list. This finishes before the outer loop goes on
				// to the node's siblings.
				if (i.isValid()) {
					traverse((NamedRecordList) i, visited);
				}

				final int ref1 = i.getForegroundRef();
				if (DeviceContextRecord.isSet(ref1)) {
					stack.push(nodeAt(ref1, visited));
				}

				final int ref2 = i.getBackgroundRef();
				if (DeviceContextRecord.isSet(ref2)) {
					stack.push(nodeAt(ref2, visited));
				}
			}

		}
	}

	/**
	 * Delegates to the DocumentReader passed at construction.
	 */
	public void writeInt(final int i) {
		output.writeInt(i);
	}

}
