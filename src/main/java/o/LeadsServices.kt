package o

import com.prirero.android.leads.LeadsRepository

/** The leads repository that the leads screen and its paged lists read through. */
fun getLeadsRepository(): LeadsRepository = LeadsRepositoryProvider()
