/*
 * Serializable base for row data; rawData holds the source values, so RenderValues must be
 * serializable too.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.prirero.android.utils.RenderValues;

import java.io.Serializable;

public class RowInfo implements Serializable
{
	private static final long serialVersionUID = -1903289689874966015L;
	public RenderValues rawData;

	@Override
	public String toString()
	{
		return "RowInfo{" +
				"rawData=" + rawData +
				'}';
	}
}
