package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The bundled licenses.json asset: the app's components with their licences, and the licence,
 * copyright and notice texts that name them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BlackDuckLicenses(
    val componentLicenses: MutableList<ComponentLicense> = mutableListOf(),
    val licenseTexts: List<LicenseText> = emptyList(),
    val componentCopyrightTexts: List<ComponentCopyrightText> = emptyList(),
    val componentNoticeTexts: List<ComponentNoticeText> = emptyList()
)

/**
 * Identifies a component; the rows show its projectName followed by its version.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Component(
    val projectName: String = "",
    val version: String = ""
)

/**
 * Pairs a component with the name of its licence; the list rows read only the component.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ComponentLicense(
    val component: Component = Component(),
    val licenseName: String = ""
)

/**
 * One licence text, shared by every component listed with it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LicenseText(
    val text: String = "",
    val components: List<Component> = emptyList()
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class ComponentCopyrightText(
    val componentProjectName: String = "",
    val copyrightTexts: List<String> = emptyList()
)

/**
 * One notice text per project name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ComponentNoticeText(
    val componentProjectName: String = "",
    val noticeText: String = ""
)
