/*
 * Holds mutable session settings with no behaviour of its own; callers read and overwrite the
 * public var fields directly.
 */
package o

internal class SessionConfig2(
    @JvmField var createdAt: Long = ColorValue.Companion.defaultValue(),
    @JvmField var updatedAt: Long = LayoutUtils.Companion.defaultValue(),
    @JvmField var config: Config? = null,
    @JvmField var fontWeight: FontWeightSettings? = null,
    @JvmField var fontStyle: FontStyleSettings? = null,
    @JvmField var mapping: DataSourceMapping? = null,
    @JvmField var label: String? = null,
    @JvmField var expiresAt: Long = LayoutUtils.Companion.defaultValue(),
    @JvmField var record: RecordHolder? = null,
    @JvmField var token: Token? = null,
    @JvmField var session: Session2? = null,
    @JvmField var flags: Long = ColorValue.Companion.defaultValue(),
    @JvmField var updater: Updater? = null,
    @JvmField var scheduler: Scheduler? = null
)
