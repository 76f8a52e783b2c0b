package o

import android.content.res.Configuration

/**
 * Holds a flag and, optionally, a device [Configuration].
 */
class ConfigurationState {
    /**
     * Flag given on construction
     */
    private val enabled: Boolean

    /**
     * Configuration given on construction, if any
     */
    private var configuration: Configuration? = null

    constructor(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Runs the flag constructor first. With the one-argument form, configuration stays null.
     */
    constructor(enabled: Boolean, configuration: Configuration) : this(enabled) {
        this.configuration = configuration
    }
}
