/*
 * Exposes a SourceLoader's data source as a flow that emits one CalendarInfo.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SourceLoader.loadSource(typeRef: TypeReference<CalendarInfo>): Flow<CalendarInfo> {
    return flow {
        // convertValue maps the in-memory source object, and no JSON text is read.
        emit(ObjectMapperFactory.objectMapper().convertValue(dataSource.source, typeRef))
    }
}
