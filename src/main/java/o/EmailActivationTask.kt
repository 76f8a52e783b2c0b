package o

import com.prirero.android.tasks.BackEndTask
import common.DsEmailActivationTask

/** The email activation request (a PIN mailed to the address) with a typed answer. */
abstract class EmailActivationTask<T> : BackEndTask<Any?, Void, T>() {

    @Suppress("UNCHECKED_CAST")
    override fun doInBackground(vararg params: Any?): T = DsEmailActivationTask().doInBackground(params) as T
}
