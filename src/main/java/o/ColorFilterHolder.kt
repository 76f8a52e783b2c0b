/*
 * Wraps one ColorFilter; both create overloads delegate to ColorFilterFactory, the one-argument
 * form passing SeedProvider.defaultSeed() as seed.
 */
package o

import android.graphics.ColorFilter

class ColorFilterHolder(
    val colorFilter: ColorFilter
) {
    companion object {
        fun create(deviceId: Long): ColorFilterHolder =
            ColorFilterFactory.create(deviceId, SeedProvider.defaultSeed())

        fun create(deviceId: Long, seed: Int): ColorFilterHolder = ColorFilterFactory.create(deviceId, seed)
    }
}
