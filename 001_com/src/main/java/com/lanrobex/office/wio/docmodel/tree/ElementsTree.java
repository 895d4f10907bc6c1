/*
 * Stores elements under integer keys in two levels: a Root vector of Nodes, each Node a sorted
 * vector of elements. Keys in node i are relative to root key i-1. Each root key is its node's
 * last absolute key, so shifting all later positions only means changing root keys from one node
 * on. Lookups pick a node with root.searchIndex, convert the position with toRelative, and then
 * search inside that node. Structural edits bump changeCount, which ElementsIterator checks before
 * reading.
 */
package com.lanrobex.office.wio.docmodel.tree;

import com.google.common.base.Preconditions;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

import junit.framework.Assert;

public class ElementsTree<T extends Serializable> implements IElementsTree<T>, Externalizable
{
	/**
	 * Starts with one empty node from the no-argument Root constructor. readExternal replaces it.
	 */
	private Root<T> root = new Root<T>();
	/**
	 * Raised by insert (except when appending), removeRange and incrementKeys. Iterators compare
	 * it with the value they captured.
	 */
	private int changeCount = 0;
	
	
	
	@Override
	public T getValue(int index) {
		return elementAt(index);
	}
	
	@Override
	public boolean isEmpty() {
		// Looks only at the first node's size.
		return root.getValue(0).size() == 0;
	}
	
	
	public ElementsTree()
	{
		
	}
	
	public void insert(T element, int index)
	{
		Preconditions.checkNotNull(element);
		Preconditions.checkArgument(index >= 0, "position");
		
		// An insert below the current last key moves existing entries, so open iterators are
		// invalidated. An insert at or past that key leaves them usable.
		if (index < root.lastKey())
		{
			changeCount++; // invalidate existing iterators
		}
		
		root.insert(element, index);
	}
	
	public T elementAt(int index)
	{
		Preconditions.checkArgument(index >= 0, "position");
		T result = null;
		
		// A nodeIndex equal to root.size() means the position lies past the last node's key, so
		// the result stays null.
		int nodeIndex = root.searchIndex(index);
		if (nodeIndex < root.size())
		{
			Node<T> node = root.getValue(nodeIndex);
			result = node.getByKey(root.toRelative(nodeIndex, index));
		}
		return result;
	}
	
	/**
	 * Returns the absolute key of the element the node search selects for position, or -1 past the
	 * last node. checkElementIndex throws if the in-node search runs off the end.
	 */
	@Override
	public int getKey(int position)
	{
		Preconditions.checkArgument(position >= 0, "position");
		int result = -1;
		
		int nodeIndex = root.searchIndex(position);
		if (nodeIndex < root.size())
		{
			Node<T> node = root.getValue(nodeIndex);
			
			int elementIndex = node.searchIndex(root.toRelative(nodeIndex, position));
			Preconditions.checkElementIndex(elementIndex, node.size());
			result = root.toAbsolute(nodeIndex, node.getKey(elementIndex));
		}
		
		return result;
	}
	
	/**
	 * Returns the absolute key of the element just before the one the node search selects. If that
	 * element is first in its node, the result comes from the previous node's root key, which is
	 * that node's last key. The result is -1 when no earlier node holds elements.
	 */
	@Override
	public int findIndex(int position)
	{
		Preconditions.checkArgument(position >= 0, "position");
		int result = -1;
		
		int nodeIndex = root.searchIndex(position);
		if (nodeIndex < root.size())
		{
			Node<T> node = root.getValue(nodeIndex);
			
			int elementIndex = node.searchIndex(root.toRelative(nodeIndex, position));
			Preconditions.checkElementIndex(elementIndex, node.size());
			if (elementIndex > 0)
			{
				return root.toAbsolute(nodeIndex, node.getKey(elementIndex - 1));
			}
		}
		
		// Also reached when nodeIndex equals root.size(), which yields the tree's last key.
		if (nodeIndex > 0 && root.getValue(nodeIndex - 1).size() > 0)
		{
			result = root.getKey(nodeIndex - 1);	
		}
		
		return result;
	}
	
	@Override
	public IndexedListIterator<T> getPreparator(int position)
	{
		Preconditions.checkArgument(position >= 0);
		return new ElementsIterator(position);
	}
	
	/**
	 * With rearrange true, deleteRange drops the span and shifts every later key down by toIndex -
	 * fromIndex.
	 */
	@Override
	public void removeRange(int fromIndex, int toIndex) {
		Preconditions.checkArgument(fromIndex >= 0, "start");
		Preconditions.checkArgument(toIndex >= fromIndex, "end");
		
		changeCount++; // invalidate existing iterators
		
		root.deleteRange(fromIndex, toIndex, true);
	}
	
	/**
	 * Calls deleteRange with rearrange false: entries from from to delta are dropped and later
	 * keys are not shifted down by delta - from.
	 */
	@Override
	public void incrementKeys(int from, int delta)
	{
		Preconditions.checkArgument(from >= 0, "start");
		Preconditions.checkArgument(delta >= from, "end");
		
		changeCount++; // invalidate existing iterators
		root.deleteRange(from, delta, false);
	}
	
	/** Shifts the keys of the element at the given position and of all following elements by count. */
	@Override
	public void insertSpace(int position, int count)
	{
		Preconditions.checkArgument(position >= 0, "position");
		Preconditions.checkArgument(count >= 0, "count");
		
		// Raises keys from the selected element to the end of its node, then root keys from that
		// node on. Later nodes are relative to those root keys, so every following absolute key
		// moves by count. A position past the last node changes nothing.
		int nodeIndex = root.searchIndex(position);
		if (nodeIndex < root.size())
		{
			Node<T> node = Preconditions.checkNotNull(root.getValue(nodeIndex));
			int elementIndex = node.searchIndex(root.toRelative(nodeIndex, position));
			Preconditions.checkElementIndex(elementIndex, node.size());
			node.incrementKeys(elementIndex, count);
			root.incrementKeys(nodeIndex, count);
		}
	}
	
	/**
	 * Read-only cursor held as a (nodeIndex, elementIndex) pair. Each read first compares the
	 * change count captured at creation.
	 */
	protected class ElementsIterator implements IndexedListIterator<T>
	{
		private int expectedChangeCount = changeCount;
		private int nodeIndex;
		private int elementIndex;
		
		
		public ElementsIterator(int position)
		{
			// A position past the last node leaves nodeIndex at root.size() and elementIndex at 0,
			// so hasNext returns false.
			this.nodeIndex = root.searchIndex(position);
			if (nodeIndex < root.size())
			{
				Node<T> node = root.getValue(nodeIndex);
			    this.elementIndex = node.searchIndex(root.toRelative(nodeIndex, position));
			    Preconditions.checkElementIndex(elementIndex, node.size());
			}
		}
		
		protected final void checkForComodification()
		{
			if (expectedChangeCount != changeCount)
			{
				throw new ConcurrentModificationException();
			}
		}
		
		@Override
		public void add(T element) {
			insertElement(element);
		}
		
		public void insertElement(T element)
		{
			throw new UnsupportedOperationException();
		}
		
		@Override
		public boolean hasNext()
		{
			checkForComodification();
			return nodeIndex < root.size();
		}
		
		@Override
		public T next() {
			return nextElement();
		}
		
		public T nextElement() 
		{
			checkForComodification();
			Preconditions.checkElementIndex(nodeIndex, root.size());
			Node<T> node = root.getValue(nodeIndex);
			T value = node.getValue(elementIndex);
			elementIndex++;
			// Stepping past a node's last element moves to the next node's start, so elementIndex
			// stays below the node size.
			if (elementIndex == node.size())
			{
				nodeIndex++;
				elementIndex = 0;
			}
			return value;
		}
		
		@Override
		public boolean hasPrevious() {
			checkForComodification();
			// True when the current node has earlier elements, or when the cursor is beyond node 0
			// and node 0 is non-empty.
			return this.elementIndex > 0 || this.nodeIndex > 0 && root.getValue(0).size() > 0;
		}

		@Override
		public T previous() {
			return previousElement();
		}
		
		public T previousElement()
		{
			checkForComodification();
			
			T result;
			
			// Steps back within the node or into the previous node's last element. An empty
			// previous node throws IllegalStateException, and the tree's start throws
			// NoSuchElementException.
			if (this.elementIndex > 0)
			{
				elementIndex--;
			    result = root.getValue(nodeIndex).getValue(elementIndex);
			}
			else if (nodeIndex > 0)
			{
				nodeIndex--;
			    Node<T> node = root.getValue(nodeIndex);
			    if (node.size() > 0)
			    {
				    elementIndex = node.size() - 1;
				    result = node.getValue(elementIndex);
			    }
			    else
			    {
			    	throw new IllegalStateException("Empty node found!");
			    }
			}
			else
			{
				throw new NoSuchElementException();
			}
			
			return result;
		}
		
		@Override
		public int nextIndex() {
			throw new UnsupportedOperationException();
		}
		
		/**
		 * Returns the absolute key under the cursor, not a node position.
		 */
		@Override
		public int getNodeIndex()
		{
			checkForComodification();
			if (this.nodeIndex >= root.size())
			{
				throw new NoSuchElementException();
			}
			
			Node<T> node = root.getValue(nodeIndex);
			int key = node.getKey(elementIndex);
			return root.toAbsolute(nodeIndex, key);
		}
		
		@Override
		public int previousIndex() {
			throw new UnsupportedOperationException();
		}
		
		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
		
		@Override
		public void set(T element) {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Layout: node count, then for each node its root key, its element count and that many
	 * (relative key, element) pairs. readExternal reads the same order.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		
		int rootNodeCount = this.root.size();
		out.writeInt(rootNodeCount);
		for (int r = 0; r < rootNodeCount; r++)
		{
			out.writeInt(this.root.getKey(r));
			
			Node<T> node = this.root.getValue(r);
			int size = node.size();
			out.writeInt(size);
			for (int i = 0; i < size; i++)
			{
				out.writeInt(node.getKey(i));
				out.writeObject(node.getValue(i));
			}
		}
	}

	/**
	 * Builds the new Root in a local variable and assigns it only after every node is read, so an
	 * exception midway keeps the current tree.
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		int rootNodeCount = in.readInt();
		Root<T> root = new Root<T>(rootNodeCount);
		for (int r = 0; r < rootNodeCount; r++)
		{
			int key = in.readInt();
			int size = in.readInt();
			
			Node<T> node = new Node<T>(size);
			for (int i = 0; i < size; i++)
			{
				node.append(in.readInt(), (T)in.readObject());
			}
			root.append(key, node);
		}
		this.root = root;
	}
	
	/**
	 * Prints one line per node with its relative keys, e.g. "{[10],[20]}", and stops at the first
	 * null slot.
	 */
	@Override
	public String toString()
	{
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < root.count; i++)
		{
			Node<T> node = (Node<T>) root.values[i];
			if (node == null)
			{
				break;
			}
			b.append('{');
			for (int j = 0; j < node.count; j++)
			{
				if (j != 0)
				{
					b.append(',');
				}
				b.append('[');
				b.append(node.keys[j]);
				b.append(']');
			}
			b.append('}');
			b.append('\n');
		}
		return b.toString();
	}
	
	/**
	 * Sorted vector keyed relative to the previous node's root key. Root.insert treats 512 entries
	 * as full.
	 */
	protected static class Node<T extends Serializable> extends SortedVector<T>
	{
		private static final long serialVersionUID = 4361218462743265838L;

		public Node()
		{			
		}
		
		protected Node(int count)
		{
			super(count);
		}

		@Override
		protected int getBlockSize() {
			return 512;
		}
		
		/**
		 * Splits this node in half and inserts the element into the matching half.
		 * splitToTree receives the upper half and should be empty.
		 * 
		 * @param key the relative key of the inserted element
		 * @param value the inserted element
		 * @param splitToTree the node that receives the upper half
		 */
		public void splitInto(int key, T value, Node<T> splitToTree)
		{
			// With one element, splitPos would be 0 and keys[splitPos - 1] would read index -1.
			Preconditions.checkArgument(count > 1, "At least two element.");
			int insertPos = searchIndex(key);
			// The lower half keeps count >> 1 elements, and lastValue, its last key, becomes the
			// upper half's base. Keys 10,20,30,40 give splitPos 2, lastValue 20 and upper keys
			// 10,20.
			int splitPos = count >> 1;
			int afterCnt = count - splitPos;
			int lastValue = this.keys[splitPos - 1];

			// start to split
			if (insertPos < splitPos)
			{
				// The new element belongs in the lower half: move the upper half out, then open a
				// slot at insertPos.
				splitToTree.resizeRange(0, afterCnt);
				for (int i = 0; i < afterCnt; i++)
				{
					splitToTree.keys[i] = this.keys[splitPos + i] - lastValue;
				}
				
				System.arraycopy(this.values, splitPos, splitToTree.values, 0, afterCnt);
				
				this.removeRange(splitPos, count);
				this.resizeRange(insertPos, 1);
				this.keys[insertPos] = key;
				this.values[insertPos] = value;
			}
			else  
			{
				// The upper half gets one extra slot: first the elements before the insert point,
				// then the new key minus lastValue, then the rest. Keys 10,20,30,40 with key 35
				// give insertPos 3, beforeCnt 1 and upper keys 10,15,20.
				int beforeCnt = insertPos - splitPos;
				splitToTree.resizeRange(0, afterCnt + 1);
				
				for (int i = 0; i < beforeCnt; i++)
				{
					splitToTree.keys[i] = this.keys[splitPos + i] - lastValue;
				}
				
				System.arraycopy(this.values, splitPos, splitToTree.values, 0, beforeCnt);
				
				splitToTree.keys[beforeCnt] = key - lastValue;
				splitToTree.values[beforeCnt] = value;
				
				for (int i = beforeCnt; i < afterCnt; i++)
				{
					splitToTree.keys[i + 1] = this.keys[splitPos + i] - lastValue;
				}
				System.arraycopy(this.values, insertPos, splitToTree.values, beforeCnt + 1, count - insertPos); 
				this.removeRange(splitPos, count); // this tree
			}
		}
	};
	/**
	 * Key i is the absolute last key of node i. toRelative and toAbsolute translate between tree
	 * positions and node-relative keys.
	 */
	protected static class Root<T extends Serializable> extends SortedVector<Node<T>>
	{
		private static final long serialVersionUID = 8219296788957755681L;

		/**
		 * Seeds one empty node keyed Integer.MIN_VALUE so insert has a node to pick. Root(int)
		 * starts without nodes and is filled by append.
		 */
		public Root()
		{
			Node<T> initialNode = new Node<T>();
	        this.keys[0] = Integer.MIN_VALUE;
	        this.values[0] = initialNode;
	        this.count = 1;
		}
		
		protected Root(int count)
		{
			super(count);
		}


		@Override
		protected int getBlockSize() {
			return 64;
		}
		
		public void insert(T value, int key)
		{
			Assert.assertTrue(count > 0);
			int index = searchIndex(key);
			// Keys past the last root key go to the last node.
			if (index == count)
			{
				index--;
			}
			Node<T> node = getValue(index);
			int relativeKey = toRelative(index, key);
			// A full node is split only when the relative key is new to it.
			if (node.size() < 512 || node.containsKey(relativeKey))
			{
				node.put(relativeKey, value);
				// Only the last node can receive a key above its root key, as the assertion
				// checks, so that root key is raised to match.
				if (key > this.keys[index])
				{
					Assert.assertEquals(this.count - 1, index);
					this.keys[index] = key;
				}
			}
			else
			{
				int insertPosLastKey = lastKey();
				int lastNodeIndex = index + 1;
				
				Node<T> lastNode = new Node<T>();
				// Full node and key inside the tree: reserve a root slot after the node and split
				// into it. On any Error or RuntimeException the reserved slot is removed before
				// rethrowing.
				if (key <= insertPosLastKey)
				{
				    this.resizeRange(lastNodeIndex, 1);
				    try
				    {
				    	node.splitInto(relativeKey, value, lastNode);
				    }
				    catch(Error e)
				    {
				    	resizeRange(lastNodeIndex + 1, -1);
				    	throw e;
				    }
				    catch(RuntimeException e)
				    {
				    	resizeRange(lastNodeIndex + 1, -1);
				    	throw e;
				    }
				    // The lower node's root key must be set first, because the new node's absolute
				    // key below is computed from it.
				    this.keys[index] = this.toAbsolute(index, node.lastKey());
				    this.values[lastNodeIndex] = lastNode;
				    this.keys[lastNodeIndex] = this.toAbsolute(lastNodeIndex, lastNode.lastKey());
				}
				else
				{
					// The key lies beyond every existing key, so the full node must be last. A new
					// node holding only this element is appended after it.
					if (lastNodeIndex != count)
					{
						throw new IllegalStateException();
					}
					int newCount = shiftElements(lastNodeIndex, 1);
					lastNode.append(toRelative(lastNodeIndex, key), value);
					this.values[lastNodeIndex] = lastNode;
				    this.keys[lastNodeIndex] = this.toAbsolute(lastNodeIndex, lastNode.lastKey());
				    count = newCount;
				}
			}			
		}
		
		/**
		 * Removes elements keyed from startPos to endPos. With rearrange, later keys drop by
		 * endPos - startPos. Inside one node it trims that node. Across nodes it trims the start
		 * node's tail and the end node's head and removes the whole nodes between them.
		 */
		public void deleteRange(int startPos, int endPos, boolean rearrange)
		{
			Preconditions.checkArgument(startPos <= endPos);
			int changePos = endPos - startPos;
			int startNodeIndex = searchIndex(startPos);
			int endNodeIndex = searchIndex(endPos);
			if (startNodeIndex == endNodeIndex)
			{
				if (startNodeIndex < count)
				{
				    Node<T> node = getValue(startNodeIndex);
				    int startKeyIndex = node.searchIndex(toRelative(startNodeIndex, startPos));
				    int endKeyIndex = node.searchIndex(toRelative(startNodeIndex, endPos));
				    Preconditions.checkPositionIndexes(startKeyIndex, endKeyIndex, node.size());
				    node.removeRange(startKeyIndex, endKeyIndex);
				    // Lowering root keys from this node on also shifts every later node, whose
				    // keys are relative to them.
				    if (rearrange)
				    {
				    	node.decrementKeys(startKeyIndex, changePos);
				        decrementKeys(startNodeIndex, changePos);
				    }
				}
			}
			else
			{
				if (startNodeIndex < endNodeIndex)
				{
					if (startNodeIndex >= count)
					{
						throw new RuntimeException();
					}
					Node<T> node = getValue(startNodeIndex);
					int keyIndex = node.searchIndex(toRelative(startNodeIndex, startPos));
			        if (keyIndex >= node.size())
			        {
			        	throw new RuntimeException();
			        }
			        int endNodeStartPos = this.toAbsolute(endNodeIndex, 0);
					// A range starting mid-node keeps that node's head: its root key becomes its
					// new last key and the node is excluded from removal.
					if (keyIndex > 0)
					{
						node.removeRange(keyIndex, node.size());
						keys[startNodeIndex] = toAbsolute(startNodeIndex, node.lastKey());
						startNodeIndex++;
					}
					
					// When the range runs past the last node and starts at the tree's start, the
					// first node is emptied and kept, keyed Integer.MIN_VALUE as in the
					// constructor.
					if (endNodeIndex >= count)
					{
						if (startNodeIndex == 0)
						{
						    node.removeRange(0, node.size());
						    keys[0] = Integer.MIN_VALUE;
							startNodeIndex++;
						}
					}
					else
					{
				        node = getValue(endNodeIndex);
				        keyIndex = node.searchIndex(endPos - endNodeStartPos);
				        if (keyIndex < node.size())
				        {
				        	// After the nodes in between are removed, the end node's base becomes
				        	// the start node's base. Its keys therefore move by that difference,
				        	// less the removed span when rearranging.
				        	int shiftOffset = endNodeStartPos - toAbsolute(startNodeIndex, 0);
				        	node.removeRange(0, keyIndex);
				        	if (rearrange)
				        	{
				        		node.shiftKeys(0, shiftOffset - changePos);
				        	}
				        	else
				        	{
				        		node.incrementKeys(0, shiftOffset);
				        	}
				        }
				        else
				        {
				        	throw new RuntimeException();
				        }
					}
					
					// The trimmed end node moves into startNodeIndex once the nodes before it are
					// gone.
					removeRange(startNodeIndex, endNodeIndex);
					if (rearrange)
					{
			            this.decrementKeys(startNodeIndex, changePos);
					}
				}
				else
				{
					throw new RuntimeException();
				}
			}
			
			// Consistency check: the node now at startNodeIndex must have a root key equal to its
			// last absolute key.
			if (startNodeIndex != count)
			{
				if (toAbsolute(startNodeIndex, getValue(startNodeIndex).lastKey()) 
						!= keys[startNodeIndex])
			    {
			    	throw new IllegalStateException();
			    }
			}
		}
		
		/**
		 * With keys[0] = 100, absolute 130 in node 1 becomes relative 30, and toAbsolute turns it
		 * back. Node 0 keys are already absolute.
		 */
		public int toRelative(int nodeIndex, int absoluteKey)
		{
			return nodeIndex > 0 ? absoluteKey - keys[nodeIndex - 1] : absoluteKey;
		}
		
		public int toAbsolute(int nodeIndex, int relativeKey)
		{
			return nodeIndex > 0 ? relativeKey + keys[nodeIndex - 1] : relativeKey;
		}
	};
}
