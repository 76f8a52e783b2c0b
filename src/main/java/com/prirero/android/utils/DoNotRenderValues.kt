package com.prirero.android.utils

/**
 * The scope that asks TemplateRenderer to hand a template back as it is, unrendered.
 */
object DoNotRenderValues
