/*
 * Feeds a spinner from a list of ActivationInfo.Value: both the closed view and each drop-down row
 * inflate a platform layout and show the item's text after passing it through
 * TrHelper.shared.translate.
 */
package app

import android.app.Activity
import android.view.View
import common.TrHelper
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.prirero.android.models.ActivationInfo

class FieldValuesAdapter constructor(
    private val host: Activity,
    val items: List<ActivationInfo.Value>
) : BaseAdapter() {
    override fun getCount(): Int = items.count()

    /**
     * A fresh row is inflated on every call, and the lookup of text1 is null-safe, so a layout
     * without that id just shows an empty row.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        host.layoutInflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false).apply {
            findViewById<TextView>(android.R.id.text1)?.text = TrHelper.shared.translate(items[position].text)
        }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        host.layoutInflater.inflate(android.R.layout.simple_spinner_item, parent, false).apply {
            findViewById<TextView>(android.R.id.text1)?.text = TrHelper.shared.translate(items[position].text)
        }

    override fun getItem(position: Int): Any? = items[position]

    /**
     * Ids are plain positions, so they change whenever the list order changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
