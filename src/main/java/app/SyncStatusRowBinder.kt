/*
 * Binds a list row to a live sync flag. Each bind gets the sync LiveData through CallDispatcher
 * and registers a SyncStatusObserver with observeForever. On each change the observer renders the
 * row's templates for that state into its title, icon and spin flag. A WeakHashMap keyed by the
 * item view keeps one observer per view, and a weak view reference lets an observer remove itself
 * once the view is gone.
 */
package app

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import common.ServiceLocator
import o.ImageLoader
import o.TemplateRenderer
import o.setVisibleOrInvisible
import o.show

internal class SyncStatusRowBinder : BaseRowInflater<BaseRowInflater.RowHolder, BaseRowInfo>() {

    /**
     * Only the view is held weakly, so a registration that outlives the row does not keep its view
     * alive; info and binder are held strongly.
     */
    private class SyncStatusObserver(
        private val itemViewRef: WeakReference<ViewGroup>,
        private val liveData: LiveData<Boolean>,
        private val binder: SyncStatusRowBinder,
        private val info: BaseRowInfo
    ) : Observer<Boolean> {

        override fun onChanged(isSyncing: Boolean) {
            // Once the row's view has been collected the observer removes itself.
            itemViewRef.get()?.let { itemView ->
                val values = info.rawData

                // The binder's renderableDoc must be set before any change arrives, since the !!
                // throws if it is null.
                val templates = binder.renderableDoc!!.mustacheTemplates

                val title: String
                val icon: String
                val iconAnimation: String

                // Each state reads its own three template keys. The rendered rotating template is
                // later compared with "true" to decide whether the icon spins.
                if (isSyncing) {
                    title = TemplateRenderer.render(templates.get("syncing_title") as String?, values)
                    icon = TemplateRenderer.render(templates.get("syncing_img") as String?, values)
                    iconAnimation = TemplateRenderer.render(templates.get("syncing_img_rotating") as String?, values)
                } else {
                    title = TemplateRenderer.render(templates.get("synced_title") as String?, values)
                    icon = TemplateRenderer.render(templates.get("synced_img") as String?, values)
                    iconAnimation = TemplateRenderer.render(templates.get("synced_img_rotating") as String?, values)
                }

                val titleView: TextView? = itemView.findViewById(com.prirero.android.R.id.title)
                titleView?.let {
                    it.text = title
                    it.setVisibleOrInvisible(title.isNotEmpty())
                }

                val imageView: ImageView? = itemView.findViewById(com.prirero.android.R.id.image)
                if (imageView != null) {
                    // The animation string goes with the load, so spinning starts or stops only
                    // once the new icon has loaded.
                    ImageLoader.loadImageWithCallback(
                            icon,
                            imageView,
                            IconAnimationCallback(
                                    iconAnimation,
                                    imageView
                            )
                    )
                }
            } ?: liveData.removeObserver(this)
        }
    }

    override fun bindRow(holder: BaseRowInflater.RowHolder?, info: BaseRowInfo?) {
        super.bindRow(holder, info)
        val itemViewRef: WeakReference<ViewGroup> = WeakReference(holder!!.itemView as ViewGroup)
        // The sync state is obtained from the sync service through the indirect call dispatcher.
        val callArgs = arrayOfNulls<Any>(1)
        // The sync service is the only argument, and its identity hash is passed as the last
        // dispatch value.
        callArgs[0] = ServiceLocator.getSyncService()
        @Suppress("UNCHECKED_CAST")
        val isSyncLiveData: LiveData<Boolean> = CallDispatcher.dispatch(
                callArgs,
                -1780685041,
                1780685041,
                System.identityHashCode(callArgs[0])
        ) as LiveData<Boolean>
        // observeForever has no lifecycle owner. The observer stays registered until the view is
        // bound again, or until it removes itself after the view is gone.
        rowObservers.remove(holder.itemView)?.let { isSyncLiveData.removeObserver(it) }
        // info must be non-null here. observeForever can call onChanged at once if the LiveData
        // already holds a value, so the row may update during this bind.
        isSyncLiveData.observeForever(SyncStatusObserver(itemViewRef, isSyncLiveData, this, info!!).also { rowObservers[holder.itemView] = it })
    }

    private companion object {
        /** The observer of each bound row view; a collected view drops out. */
        val rowObservers = WeakHashMap<View, Observer<Boolean>>()
    }

    /**
     * Runs when the icon image has loaded and sets its spin to match the rendered rotating
     * template.
     */
    private class IconAnimationCallback(
        private val syncing: String,
        private val icon: ImageView
    ) : ImageLoader.ImageCallback() {
        override fun onLoadingComplete(loadedImage: Drawable?) {
            if (syncing.equals("true", ignoreCase = true)) {
                // Spins from 0 to 359 degrees around the view's centre, at 0.5 of its own width
                // and height, in 1000 ms per turn, at a linear rate, with no end.
                val rotate = RotateAnimation( 0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                rotate.duration = 1000
                rotate.interpolator = LinearInterpolator()
                rotate.repeatCount = Animation.INFINITE
                icon.startAnimation(rotate)

            } else {
                // Clearing the animation stops any spin left from an earlier syncing state on this
                // reused ImageView.
                icon.animation = null
            }
            // The icon is shown in both cases, and only after its image has loaded.
            icon.show()
        }
    }
}
