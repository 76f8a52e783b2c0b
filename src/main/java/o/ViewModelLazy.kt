/*
 * Defers the ViewModel lookup until value is first read, then keeps the result in cached so later
 * reads skip the provider. The store, factory and extras producers run only on that first read,
 * and extras default to CreationExtras.Empty.
 */
package o

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import kotlin.reflect.KClass

/**
 * A [Lazy] that creates the [ViewModel] through a [ViewModelProvider] on first access
 * and returns the same instance afterwards.
 */
class ViewModelLazy<VM : ViewModel> @JvmOverloads constructor(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory,
    private val extrasProducer: () -> CreationExtras = { CreationExtras.Empty }
) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM
        get() {
            val viewModel = cached
            // A null cache means no instance yet. If the provider's get throws, cached stays null
            // and the next read runs the producers again.
            return if (viewModel == null) {
                val factory = factoryProducer()
                val store = storeProducer()
                // The store hands back its existing instance for this class before falling back to
                // the factory.
                ViewModelProvider(
                    store,
                    factory,
                    extrasProducer()
                ).get(viewModelClass.java).also {
                    cached = it
                }
            } else {
                viewModel
            }
        }

    // True only after a read has filled cached.
    override fun isInitialized(): Boolean = cached != null
}
