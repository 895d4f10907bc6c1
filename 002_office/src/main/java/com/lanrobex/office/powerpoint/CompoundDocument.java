/*
 * Holds a compound document's sectors in a byte store and keeps the sector chain table in sections
 * resolved through a DocumentReader. A BlockStreamView serves the mini stream from the same
 * document. The public constructor builds an empty document with one table sector and initial
 * chain markers. Lookups of next sector ids and their updates both go through lookupEntry, so
 * fatCache and sectorTables must agree before either is used.
 */
package com.lanrobex.office.powerpoint;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The data storage of compound document.
 */
public class CompoundDocument extends BlockStore implements Closeable {
	private static final ValueSink LOG = LogFactory
			.getLog(CompoundDocument.class);
	private Context3 layout;
	private BlockStreamView miniStream;
	private ByteBufferSource sectorStore;
	private DocumentReader fatCache;
	private ShapeLoader fatTable;
	private List sectorChains;
	private List sectorTables;
	private DirectoryNode readCache;

	/**
	 * Builds the layout, FAT and mini stream. Only when allocateStore is true does it allocate an
	 * in-memory store of three sectors, which is 1536 bytes with 512-byte sectors.
	 */
	private CompoundDocument(boolean allocateStore) {
		this.layout = StorageDefaults.DEFAULT;
		this.fatCache = new DocumentReader(this.layout);
		this.fatTable = new ShapeLoader(this.fatCache);
		this.miniStream = new BlockStreamView(this, this.fatTable
				.getRootEntry(), new ArrayList(), this.fatCache);
		this.sectorChains = new ArrayList();
		this.sectorTables = new ArrayList();
		this.readCache = null;

		if (allocateStore) {
			this.sectorStore = new ByteSectorStore(new byte[(3 * this.layout
					.getSectorSize())]);
		}
	}

	public CompoundDocument() {
		this(true);

		// The sector count, the sectors array and the first section must all be in place before
		// setNextSectorId, because lookupEntry resolves the index through fatCache and
		// sectorTables.
		this.fatCache.setSectorCount(1);
		this.fatCache.setSectors(new int[1]);
		this.sectorTables.add(Section.create(this.layout, false));
		setNextSectorId(0, -3);

		// fatTable is initialised only after sector 0 has its marker, and then sector 1 receives
		// its own marker.
		this.fatTable.init(1);
		setNextSectorId(1, -2);
	}

	@Override
	protected ByteBuffer getBuffer(int index) {
		// The offset is shifted by one sector, so index 0 reads from byte 512 with 512-byte
		// sectors, and the store's first sector is never returned here. The product is computed in
		// int before it is widened to long.
		long l = (index + 1) * this.layout.getSectorSize();
		return this.sectorStore.readBuffer(this.layout.getSectorSize(), l);
	}

	protected IndexedEntry lookupEntry(int index) {
		return Section.find(index, this.fatCache, this.sectorTables);
	}

	@Override
	protected int getNextIndex(int index) {
		IndexedEntry entry = lookupEntry(index);
		return entry.getSection().get(entry.getIndex());
	}

	protected void setNextSectorId(int index, int value) {
		IndexedEntry entry = lookupEntry(index);
		entry.getSection().set(entry.getIndex(), value);
	}

	@Override
	protected int getCount() {
		// Big blocks report the sector size here, while the mini stream reports 64.
		// BlockChainReader uses this value as its block count.
		return getSectorSize();
	}

	@Override
	protected BlockChain getChain() {
		return new BlockChain(this, this.sectorStore.size());
	}

	public BlockStreamView getMiniStream() {
		return miniStream;
	}

	void load(NamedRecordList nameList) {
		fatTable.load(nameList);

	}

	@Override
	public void close() {
		// The store exists only when the private constructor received true, which the public
		// constructor always passes.
		this.sectorStore.flush();
	}

	public int getSectorSize() {
		return this.layout.getSectorSize();
	}
}
