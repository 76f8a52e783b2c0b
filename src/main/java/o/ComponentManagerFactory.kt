/*
 * Zero-argument function that constructs a fresh ComponentManager each time it is called.
 */
package o

import com.prirero.android.di.ComponentManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object ComponentManagerFactory : Lambda<ComponentManager>(0), Function0<ComponentManager> {

    override fun invoke() = ComponentManager()
}
