package com.prirero.android.compose.formcomponents

/**
 * This enum is used to set the optionality of fields in components
 */
enum class RequirabilityType {
    // Field is required
    Required,
    // Field is optional
    Optional,
    // No optionality in field
    None
}
