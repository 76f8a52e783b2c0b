package com.prirero.android.universalcapture

/** Where captured metadata came from (written from its calls: the capture form submits OCR'd lines). */
enum class MetadataParamField {
    OCR,
}
