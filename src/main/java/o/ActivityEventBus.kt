package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Broadcasts [PictureInPictureActivities] values to the collectors of [events]. */
class ActivityEventBus {
    /**
     * With one extra buffer slot for each activity and no replay, tryEmit drops values nobody is
     * collecting and any value beyond a lagging collector's slots.
     */
    private val mutableEvents = MutableSharedFlow<PictureInPictureActivities>(
        extraBufferCapacity = PictureInPictureActivities.values().size
    )
    @JvmField
    val events: SharedFlow<PictureInPictureActivities> = mutableEvents.asSharedFlow()

    fun emitAll(activities: Array<PictureInPictureActivities>) {
        activities.forEach { mutableEvents.tryEmit(it) }
    }

    /** Asks the given picture-in-picture activities to close: a screen that plays media of its own opens. */
    fun register(activities: Array<PictureInPictureActivities>) = emitAll(activities)

    /** Asks the given picture-in-picture activities to close. */
    fun closeActivities(vararg activities: PictureInPictureActivities) {
        emitAll(arrayOf(*activities))
    }
}
