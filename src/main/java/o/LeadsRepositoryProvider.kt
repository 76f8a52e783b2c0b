/*
 * Supplies a new LeadsRepositoryImpl on each invocation, so callers share no instance through it.
 */
package o

import com.prirero.android.leads.LeadsRepositoryImpl

object LeadsRepositoryProvider : () -> LeadsRepositoryImpl {
   override operator fun invoke(): LeadsRepositoryImpl = leadsRepository()

   fun leadsRepository(): LeadsRepositoryImpl = LeadsRepositoryImpl()
}
