/*
 * Reacts to lifecycle events for the stream view held in a shared reference. It ignores events
 * that arrive before the reference is filled and every event other than resume and stop. On resume
 * it rebuilds the interaction registration and the collection job for the current stream id, and
 * adds the event listener when the view is started. On stop it removes them, clears the handler
 * and launches finishJobFlow.
 */
package o

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class LiveStreamLifecycleObserver(
    private val holderRef: Ref.ObjectRef<StreamHolderInterface?>
) : native_setChoiceFlags {

    override fun BuiltInFictitiousFunctionClassFactory(source: setSpeakerMute, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> holderRef.element?.let { holder ->
                holder.slideBorder?.let { SlideBorderModeProvider.getSlideBorderMode().unregister(it) }
                // Without a stream id nothing is started or registered, and the missing id is
                // reported instead.
                holder.streamId
                    ?.also { id ->
                        if (holder.started.not())
                            // startJobFlow runs only when started is false; when it is true, the
                            // event listener is attached below instead.
                            SlideBorderModeProvider.scope.launch { holder.startJobFlow() }

                        holder.job = SlideBorderModeProvider.scope.launch { holder.collectInteractions() }
                        // Keys come from the id: id 42 gives cv_interactions_42 and
                        // liveStream/42/interactions.
                        holder.slideBorder = StreamHolderInterface.LiveStreamInteractions(
                            holder,
                            "cv_interactions_%s".format(id),
                            "liveStream/%s/interactions".format(id)
                        )
                        holder.slideBorder?.let { SlideBorderModeProvider.getSlideBorderMode().register(it) }
                        if (holder.started) {
                            holder.observerHandle = StreamHolderInterface.StreamEventListener(holder)
                            holder.observerHandle?.let { EventHub.getDispatcher().listeners.add(it) }
                        }
                    }
                    ?: AppLog.report("No live stream id set")
            }

            Lifecycle.Event.ON_STOP -> holderRef.element?.let { holder ->
                holder.slideBorder?.let { SlideBorderModeProvider.getSlideBorderMode().unregister(it) }
                holder.observerHandle?.let { EventHub.getDispatcher().listeners.remove(it) }

                holder.job?.cancel()
                holder.job = null
                // A null token removes every pending callback and message on the handler.
                holder.handler?.removeCallbacksAndMessages(null)
                holder.handler = null
                SlideBorderModeProvider.scope.launch { holder.finishJobFlow() }
            }

            else -> {}
        }
    }
}
