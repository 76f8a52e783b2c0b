/*
 * Extends BaseViewModel, keeping the supplied Application in a private property.
 */
package o

import android.app.Application

open class ApplicationHolder(
    private val application: Application,
) : BaseViewModel()
