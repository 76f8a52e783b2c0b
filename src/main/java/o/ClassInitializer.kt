package o

import androidx.lifecycle.ViewModel as Model
import androidx.lifecycle.viewmodel.CreationExtras as CreationParams

/**
 * Pairs a model class with the function that creates it from CreationParams.
 */
class ClassInitializer<T: Model>(
    @JvmField
    internal val modelClass: Class<T>,
    @JvmField
    internal val initializer: Function1<CreationParams, T>
)
