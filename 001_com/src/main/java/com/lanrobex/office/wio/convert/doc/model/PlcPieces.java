/*
 * Builds a piece table in memory and writes it out; the list of character positions starts at 0
 * and gains one end position for each added piece.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.wio.compound.OleDataWriter;

import java.io.IOException;
import java.util.ArrayList;

public class PlcPieces
{
	public IntArrayList cps = new IntArrayList();
	public ArrayList pieces = new ArrayList();

	public PlcPieces()
	{
		cps.add(0);
	}

	public void addPiece(int cp, int fc)
	{
		cps.add(cp);
		Piece piece = new Piece(fc, true);
		pieces.add(piece);
	}

	public int write(OleDataWriter writer) throws IOException
	{
		// Writes one type byte 2, a 4-byte size, count+1 positions and then the pieces; the result
		// adds those five header bytes, so two pieces give 12 + 2*Piece.getSize() + 5.
		writer.writeByte((byte) 2);
		int count = pieces.size();
		int plcSize = 4 * (count + 1) + Piece.getSize() * count;
		writer.writeInt(plcSize);

		for (int i = 0; i < count + 1; i++)
		{
			writer.writeInt(cps.get(i));
		}
		for (int i = 0; i < count; i++)
		{
			Piece piece = (Piece) pieces.get(i);
			piece.write(writer);
		}
		return plcSize + 5;
	}
}
