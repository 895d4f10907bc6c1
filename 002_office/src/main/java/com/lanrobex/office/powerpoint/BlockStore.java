package com.lanrobex.office.powerpoint;

import java.nio.ByteBuffer;

/**
 * Helper classes defining abstract definitions of block stores (e.g., big and
 * small block stores).
 *
 */
public abstract class BlockStore {

	/**
	 * 返回 chain 总共有几个 block.
	 */
	protected abstract int getCount();

	/**
	 * Identify the specified block and make sure the data is ready to be read
	 */
	protected abstract ByteBuffer getBuffer(int whichBlock);

	/**
	 * 返回下一个 block 的 index.
	 */
	protected abstract int getNextIndex(int whichBlock);

	/**
	 * The chain whose block total getCount reports and whose next indices getNextIndex returns.
	 */
	protected abstract BlockChain getChain();
}
