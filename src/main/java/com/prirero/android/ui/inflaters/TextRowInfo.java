package com.prirero.android.ui.inflaters;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/**
 * A text row (the "text_row" type): the common row fields and its body text.
 */
public class TextRowInfo extends BaseRowInfo
{
	private static final long serialVersionUID = 1L;

	public String body;

	public TextRowInfo(String body)
	{
		this.body = body;
	}
}
