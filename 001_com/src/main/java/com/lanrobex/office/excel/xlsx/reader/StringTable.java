/*
 * Open-addressing hash table with linear probing that interns ElementNode entries by name.
 * initialize must run before put or intern, because both take the hash modulo capacity and index
 * into table. When size exceeds half the capacity, the table doubles and every entry is reinserted
 * through put.
 */
package com.lanrobex.office.excel.xlsx.reader;

public class StringTable{

	protected ElementNode[] table = null;
	protected int capacity = 0;
	protected int size = 0;

	protected void clear(){
		
		for(int i = 0; i < capacity; i++){
			table[i] = null;
		}
		size = 0;	
	}
	
	// empty keys are mixed; otherwise the packed first four characters are the hash
	public long hash(String key) {
		long a, b, c;
		long len;

		len = key.length();
		a = b = 0;
		c = 0;
		
		{
			if (0 >= len)
				return (mix(a ^ (len), b, c));

			{
				long k1;

				k1 = 0;
				for (int n = 0, j = 0; n < 4 && j < len; n++, j++) {

					a += key.charAt(j);
					k1 |= key.charAt(j);
					k1 <<= 8;
				}
				return (k1);
			}
		}

	}

	protected long mix(long a, long b, long c) {
		a -= b;
		a -= c;
		a ^= (c >> 13);
		c -= a;
		c -= b;
		c ^= (b >> 13);
		b -= c;
		b -= a;
		b ^= (a << 16);
		a -= b;
		a -= c;
		a ^= (c >> 3);
		c -= a;
		c -= b;
		c ^= (b >> 15);
		if (c < 0) {
			c = -c;
		}
		return (c);
	}


	public void initialize() {
		capacity = 200;
		table = new ElementNode[capacity];
		clear();
	}
	
	protected void resize(int newSize) {

		// size is reset and then rebuilt by put while the old entries are reinserted, so their
		// slots change under the new capacity.
		ElementNode[] old = table;
		table = new ElementNode[newSize];
		int oSize = capacity;
		capacity = newSize;
		for (int i = 0; i < capacity; i++) {
			table[i] = null;
		}
		size = 0;

		for (int i = 0; i < oSize; i++) {
			if (old[i] != null)
				put(old[i]);
		}

	}
	
	public ElementNode put(ElementNode node){
		// With capacity 200 the 101st entry still fits, and the next call grows the table to 400
		// before probing.
		if (size > capacity / 2) {
			resize(2 * capacity);
		}

		long hash = hash(node.name);
		long i = hash % capacity;

		while (table[(int) i] != null) {

			// A node whose name matches a stored entry is not inserted; the stored entry is
			// returned instead.
			if (node.matches(table[(int) i].name)) {
				return table[(int) i];
			}
			i++;
			if (i >= capacity)
				i = 0;
			
		}
		table[(int) i] = node;
		size++;
		return table[(int) i];	
	}
	
	public ElementNode intern(String str){
		
		if (size > capacity / 2) {
			resize(2 * capacity);
		}

		long hash = hash(str);
		long i = hash % capacity;

		while (table[(int) i] != null) {

			if (table[(int) i].matches(str)) {
				return table[(int) i];
			}
			i++;
			if (i >= capacity)
				i = 0;
		}
		table[(int) i] = new ElementNode(str);
		size++;
		return table[(int) i];	
	}
}
