package com.prirero.android.universalcapture

/** Where captured metadata came from: the capture form submits OCR'd lines. */
enum class MetadataParamField {
    OCR,
}
