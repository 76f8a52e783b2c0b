/*
 * Binds a row with a title, an image and an optional coloured label from a SponsorRowInfo.
 * createHolder finds the views, bindRow fills the label and may hide the image, bindImage loads or
 * clears the picture, and applyTheme colours the label. The overrides cast the holder to Holder
 * and the info to SponsorRowInfo.
 */
package common

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirero.android.R
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo
import app.BaseRowInflater
import o.ImageLoader
/**
 * Row with an image and a label
 */
class SponsorRowInflater : BaseRowInflater<BaseRowInflater.RowHolder, BaseRowInfo>() {

    class Holder(view: View) : RowHolder(view) {
        var label: TextView? = null
    }

    override fun applyTheme(rowHolder: RowHolder?, info: BaseRowInfo?) {
        super.applyTheme(rowHolder, info)

        val label = (rowHolder as Holder).label ?: return
        // mutate() gives this view its own copy of the background, so setting the colour does not
        // recolour other views that share the same drawable. The background must be a
        // GradientDrawable.
        val drawable = label.background.mutate() as GradientDrawable
        drawable.setColor(ColorStateList.valueOf((info as SponsorRowInfo).labelBackgroundColor))
        label.setTextColor(ColorStateList.valueOf((info as SponsorRowInfo?)!!.labelTextColor))

    }

    override fun bindImage(imageUrl: String?, view: ImageView?, info: BaseRowInfo?, imageRef: String?) {
        // With neither a URL nor a reference there is nothing to load, so the old bitmap is
        // cleared and visibility is left as it was.
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(imageRef)) {
            view?.setImageBitmap(null)
            return
        }

        view?.apply {
            visibility = View.VISIBLE
            // image view has marker to disable loading just return in that case
            if (getTag(R.id.no_placeholder) != null) {
                setImageBitmap(null)
                return
            }

            // The last argument is 8 dp turned into pixels with the system density; for example,
            // density 2.0 gives 16.
            ImageLoader.loadImageWithSize(
                imageUrl,
                this,
                imageRef,
                true,
                null,
                (Resources.getSystem().displayMetrics.density * 8).toInt()
            )
        }
    }

    override fun createHolder(view: View): RowHolder {
        val viewHolder = Holder(view)
        viewHolder.titleView = view.findViewById(R.id.title)
        viewHolder.imageView = view.findViewById(R.id.image_sender)
        viewHolder.label = view.findViewById<TextView>(R.id.label)
        return viewHolder
    }

    override fun bindRow(rowHolder: RowHolder?, info: BaseRowInfo?) {
        super.bindRow(rowHolder, info)

        val holder = rowHolder as Holder
        val rowInfo = info as SponsorRowInfo

        val text = rowInfo.label
        val labelEmpty = TextUtils.isEmpty(text)

        // An empty label is made INVISIBLE rather than GONE, so its space in the layout is kept.
        if (!labelEmpty) {
            // data provides a label, show it
            holder.label?.setText(text)
            // Read out as the title, a space, then the label, for example "News Ad".
            holder.label?.contentDescription = rowInfo.title + ' ' + rowInfo.label
            holder.label?.visibility = View.VISIBLE
        } else {
            // data provides no label, hide field
            holder.label?.visibility = View.INVISIBLE
        }
        val navDoc = renderableDoc
        // A missing document, a missing "hide_img" entry or a null conversion all fall back to
        // false, so the image is hidden only when the template asks for it.
        val hideImg = CouchTyper.toBoolean(navDoc?.mustacheTemplates?.get("hide_img") ?: false) ?: false
        if (hideImg) {
            holder.imageView?.visibility = View.GONE
        }
    }
}
