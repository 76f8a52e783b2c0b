/*
 * Abstract base notification exposing its typed NotificationContent to subclasses and Java callers
 * as a field.
 */
package o

import com.prirero.android.services.gcm.content.NotificationContent

abstract class TlsVersionCompanion<D : NotificationContent.NotificationData> protected constructor(
    @JvmField val content: NotificationContent<D>
    ) : BaseNotification()
