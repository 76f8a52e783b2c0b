package com.prirero.android.leads

/** How many leads the user scanned ("mine") and how many colleagues scanned ("others"). */
data class LeadsCount(val mine: Int = 0, val others: Int = 0)
