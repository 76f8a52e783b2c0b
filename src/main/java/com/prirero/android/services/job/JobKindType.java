/*
 * Maps integer codes to job kinds; findByValue scans the constants and falls back to UNKNOWN for
 * any unmatched code.
 */
package com.prirero.android.services.job;

public enum JobKindType
{
	NOTIFICATION(1),
	
	UNKNOWN(-1);
	
	public int value;
	
	private JobKindType(int value){
		this.value = value;
	}
	
	public static JobKindType findByValue(final int value)
	{
		for (final JobKindType type : JobKindType.values())
		{
			if (type.value == value)
			{
				return type;
			}
		}
		
		return UNKNOWN;
	}
}
