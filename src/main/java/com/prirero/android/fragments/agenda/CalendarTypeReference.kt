package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

/** The calendar's type, kept for Jackson when the cached calendar is read back. */
class CalendarTypeReference : TypeReference<CalendarInfo>()
