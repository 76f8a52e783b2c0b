package app

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter

private object ColorFilterFactory {
    fun makeColorFilter(color: Long, blendMode: Int): BlendModeColorFilter {
        val srgbColor = ColorValue.convert(color, ColorSpaceProvider.targetColorSpace() as ColorSpaceModel)
        // the converted color keeps its ARGB int in the upper 32 bits
        val mode: BlendMode = BlendModeMapper.toPlatformBlendMode(blendMode)
        // Shifting right 32 then truncating to Int keeps only those upper bits as the filter
        // color.
        return BlendModeColorFilter((srgbColor shr 32).toInt(), mode)
    }
}
