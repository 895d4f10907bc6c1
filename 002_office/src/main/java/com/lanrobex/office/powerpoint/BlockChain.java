/*
 * Tracks which blocks of a BlockStore have been claimed while a chain is followed, so requesting
 * the same block twice throws instead of being accepted.
 */
package com.lanrobex.office.powerpoint;

public class BlockChain {
	final BlockStore format;
	private boolean claimed[];

	protected BlockChain(final BlockStore bf, final long numBlocks) {
		format = bf;

		// The flag array holds numBlocks divided by bf.getCount(), rounded up; for example 10 and
		// 4 give 3 flags.
		final int numBlocksForClaim = (int) Math.ceil((double) numBlocks
				/ bf.getCount());
		claimed = new boolean[numBlocksForClaim];
	}

	protected void claimBlock(final int bnum) {
		// Numbers at or past the array length are ignored rather than claimed.
		if (bnum >= claimed.length) {
			return;
		}
		if (claimed[bnum]) {
			throw new IllegalStateException(
					"Potential loop detected - Block " + bnum
							+ " was already claimed but was just requested again");
		}
		claimed[bnum] = true;
	}

}
