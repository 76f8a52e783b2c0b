package com.prirero.android.models.navdoc

import app.BaseRowInflater
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** The row inflater of the doc's row type ("render.row_type"), set up for this doc. */
@Suppress("UNCHECKED_CAST")
fun RenderableNavDoc.getInflater(): BaseRowInflater<BaseRowInflater.RowHolder, BaseRowInfo> =
    RowRenderType.fromString(renderInfo.rowNavRenderType).getInflater(this)
        as BaseRowInflater<BaseRowInflater.RowHolder, BaseRowInfo>
