package com.lanrobex.office.powerpoint;

import java.util.HashMap;

/**
 * Map mode constants, each tied to an integer code. fromValue looks a code back up through a
 * static map, so fromValue(6) gives MM_TWIPS and an unlisted code such as 0 gives null.
 */
public enum MapMode
{
	MM_TEXT(1),
	MM_LOMETRIC(2),
	MM_HIMETRIC(3),
	MM_LOENGLISH(4),
	MM_HIENGLISH(5),
	MM_TWIPS(6),
	MM_ISOTROPIC(7),
	MM_ANISOTROPIC(8),
	;
	
	private static HashMap valueMap = new HashMap();
	
	private int value;
	
	public static MapMode fromValue(int val)
	{
		return (MapMode) valueMap.get(val);
	}
	
	static
	{
		int len = values().length;
		for(int i = 0; i < len; ++i)
		{
			MapMode mapMode = values()[i];
			valueMap.put(mapMode.getValue(), mapMode);
		}
	}
	
	private MapMode(int v)
	{
		this.value = v;
	}

	public int getValue()
	{
		return this.value;
	}		
}
