/*
 * Pairs a ViewModel class with a function building that model from CreationExtras.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
class ClassInitializer<T: ViewModel>(
    @JvmField
    internal val modelClass: Class<T>,
    @JvmField
    internal val initializer: Function1<CreationExtras, T>
)
