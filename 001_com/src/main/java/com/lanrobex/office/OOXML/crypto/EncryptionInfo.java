/*
 * Parses the EncryptionInfo stream of a compound file and keeps its header and verifier for
 * Decryptor in the same package. The constructor reads the version, checks one flags word before
 * the header and again the header's own flags, and accepts only three algorithm ids, each tied to
 * one key size that the header must declare. It also requires hash id 0x8004 and then reads the
 * verifier data.
 */
package com.lanrobex.office.OOXML.crypto;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.util.LittleEndian;
import com.lanrobex.office.crypto.EncryptionHeader;
import com.lanrobex.office.crypto.VerifierData;
import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;

import java.io.IOException;
import java.io.InputStream;

public class EncryptionInfo
{
    private POIFSFileSystem compoundFile;
	private EncryptionHeader header;
    private VerifierData verifier;

    /**
     * Opens the whole input as a POIFS compound file before parsing.
     */
    public EncryptionInfo(InputStream in) throws IOException, UnsupportedCryptographyException, FileCorruptedException
	{
        this(new POIFSFileSystem(in));
	}

    public EncryptionInfo(POIFSFileSystem cFile) throws IOException, UnsupportedCryptographyException, FileCorruptedException
    {
        this.compoundFile = cFile;

        final DocumentInputStream infoStream = compoundFile.createDocumentInputStream("EncryptionInfo");

        int versionMajor = LittleEndian.readShort(infoStream);
        int versionMinor = LittleEndian.readShort(infoStream);

        // Only major version 3 or 4 with minor version 2 is accepted, e.g. 4.2 passes and 4.4 is
        // rejected.
        if (versionMajor < 3 || versionMajor > 4 || versionMinor != 2)
        {
            throw new UnsupportedCryptographyException();
        }

        checkVersion(LittleEndian.readInt(infoStream));

        header = new EncryptionHeader(infoStream);

        checkVersion(header.getFlags());

        int keySize = 0;
        // Maps the algorithm id to the key size the header must declare, e.g. 0x660F requires 192.
        // Any other id counts as corruption.
        switch (header.getAlgorithmId())
        {
        case 0x660E:
            keySize = 128;
            break;
        case 0x660F:
            keySize = 192;
            break;
        case 0x6610:
            keySize = 256;
            break;
        default:
            throw new FileCorruptedException();
        }
        if (header.getKeySize() != keySize)
        {
            throw new FileCorruptedException();
        }
        int algoIdHash = header.getAlgorithmIdHash();
        if (algoIdHash != 0x8004)
        {
            throw new FileCorruptedException();
        }
        verifier = new VerifierData(infoStream, 32);
    }

    /**
     * Checks a flags word: with bit 0 masked off it must equal 36, so 36 and 37 pass while 52
     * fails.
     */
    protected static void checkVersion(int flags) throws FileCorruptedException
	{
        // only allow these bits:
        if ((flags & ~1) != 36)
        {
            throw new FileCorruptedException();
        }
	}

    /**
     * Package-private accessors read by Decryptor.
     */
    EncryptionHeader getHeader()
	{
		return header;
    }

    POIFSFileSystem getCompoundFile()
    {
        return compoundFile;
    }

    VerifierData getVerifier()
	{
        return verifier;
	}
}
