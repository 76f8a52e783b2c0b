/*
 * Binds a list of id/name pairs to rows that show each person's photo and name. On each bind, the
 * adapter builds the photo URL from the presenter's state through a method found by reflection,
 * loads the photo, and shows initials if loading fails. Row clicks go back to the presenter. It
 * opens the own profile when the id matches the state's pid, and another person's profile
 * otherwise. Stable ids come from the id's hash, and the diff callback treats items as equal only
 * when both the id and the name match.
 */
package o

import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowVideoCallPaxBinding
import java.lang.reflect.Method
import kotlinx.coroutines.launch

class PaxPhotoAdapter(
    private val mapper: PaxPresenter,
    private val size: ContentSize = ContentDefaults.getFlippedContentSize()
) : DiffListAdapter<Pair<String, String>, PaxPhotoAdapter.PaxViewHolder>(PaxDiffCallback()) {

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaxViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_pax, parent, false)
        return PaxViewHolder(view)
    }

    /**
     * Derived from the hash of the id string, so an unchanged id always keeps the same stable id
     * across list updates.
     */
    override fun getItemId(position: Int): Long = differ.items[position].first.hashCode().toLong()

    override fun onBindViewHolder(holder: PaxViewHolder, position: Int) {
        val pax = differ.items[position]
        holder.binding.root.setOnClickListener { PaxViewHolder.onPaxClicked(this, pax, it) }

        // Initials are hidden on every bind because holders are reused, and only a failed load
        // shows them again.
        holder.binding.paxNameImg.makeInvisible()

        val nodeUrl = mapper.state.prireRoEvent.nodeUrl
        val eid = mapper.state.prireRoEvent.eid
        val photoName = "${pax.first}-photo"
        // The URL builder is reached by reflection; its Method is cached under a fixed key.
        val photoUrl: String = try {
            // Only the first bind resolves the method, and later binds read the cached Method from
            // the shared cache.
            var method: Any? = ReflectionBridge.methodCache[873057629]
            if (method == null) {
                method = (ReflectionBridge.resolveClass(
                    (36074 - AndroidCharacter.getMirror('0').code).toChar(),
                    32 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    TextUtils.getOffsetAfter("", 0) + 1889
                ) as Class<*>).getMethod(
                    "BuiltInFictitiousFunctionClassFactory",
                    String::class.java, String::class.java, String::class.java, String::class.java
                )
                ReflectionBridge.methodCache[873057629] = method
            }
            (method as Method).invoke(null, nodeUrl, eid, photoName, "photo") as String
        } catch (e: Throwable) {
            // Rethrows the cause, so an exception thrown inside the invoked method surfaces
            // unwrapped instead of inside the reflection wrapper.
            throw e.cause ?: e
        }

        ImageLoader.loadImageWithOverlay(photoUrl,
            holder.binding.paxImg, listener = object : ImageLoader.LoadingListener() {
                override fun onLoadingFailed(exception: Exception) {
                    super.onLoadingFailed(exception)
                    holder.binding.paxNameImg.show()
                    holder.binding.paxNameImg.text = NameInitials.fromName(pax.second)
                }
            })
        holder.binding.paxName.text = pax.second
    }

    class PaxViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowVideoCallPaxBinding.bind(view)

        companion object {
            fun onPaxClicked(adapter: PaxPhotoAdapter, pax: Pair<String, String>, view: View) {
                with(adapter.mapper) {
                    val paxId = pax.first
                    val paxName = pax.second
                    // The own profile launches in the presenter's scope, while any other person
                    // launches in presenterScope() and receives the clicked view.
                    if (state.prireRoEvent.pid == paxId) scope.launch { openOwnProfile(paxId) }
                    else presenterScope().launch { openPaxProfile(paxId, paxName, view) }
                }
            }
        }
    }

    class PaxDiffCallback : ListDiff.ItemComparator<Pair<String, String>>() {

        /**
         * Identity uses both the id and the name, so a renamed person counts as a new item rather
         * than a changed one.
         */
        override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) = oldItem.first == newItem.first && oldItem.second == newItem.second

        override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) = oldItem.first == newItem.first && oldItem.second == newItem.second
    }
}
