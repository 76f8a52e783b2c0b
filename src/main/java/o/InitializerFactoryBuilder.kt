package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider.Factory.Companion.from
import androidx.lifecycle.viewmodel.ViewModelInitializer
import kotlin.reflect.KClass

 class InitializerFactoryBuilder {

     /**
      * Entries stay in insertion order, and adding the same class twice keeps both.
      */
     private val initializers = mutableListOf<ViewModelInitializer<*>>()

    /**
     * Maps the given type to the given factory.
     * @param kClass KClass<T> The type to map
     * @param factory The factory to use for the type
     */
    public fun <T : ViewModel> addInitializer(
        kClass: KClass<T>,
        factory: (l : CreationExtras) -> T
    ) {
        initializers.add(ViewModelInitializer(kClass.java, factory))
    }

     /**
      * Copies the list into a new array, so later additions don't change a built factory.
      */
     fun build(): ViewModelProvider.Factory =
        from(*initializers.toTypedArray())
}
