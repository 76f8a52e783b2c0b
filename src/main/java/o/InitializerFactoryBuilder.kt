package o

import androidx.lifecycle.ViewModel as Model
import androidx.lifecycle.ViewModelProvider as ModelProvider
import androidx.lifecycle.viewmodel.CreationExtras as CreationParams
import androidx.lifecycle.ViewModelProvider.Factory.Companion.from as InitializerFactory
import androidx.lifecycle.viewmodel.ViewModelInitializer as ClassInitializer
import kotlin.reflect.KClass

 class InitializerFactoryBuilder {

     /**
      * Entries stay in insertion order, and adding the same class twice keeps both.
      */
     private val initializers = mutableListOf<ClassInitializer<*>>()

    /**
     * Maps the given type to the given factory.
     * @param kClass KClass<T> The type to map
     * @param factory The factory to use for the type
     */
    public fun <T : Model> addInitializer(
        kClass: KClass<T>,
        factory: (l : CreationParams) -> T
    ) {
        initializers.add(ClassInitializer(kClass.java, factory))
    }

     /**
      * Copies the list into a new array, so later additions don't change a built factory.
      */
     fun build(): ModelProvider.Factory =
        InitializerFactory(*initializers.toTypedArray())
}
