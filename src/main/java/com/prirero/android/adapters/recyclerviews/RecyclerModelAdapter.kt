package com.prirero.android.adapters.recyclerviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base of the app's list adapters whose rows hold RecyclerModelAdapter.ViewHolder views. */
abstract class RecyclerModelAdapter : RecyclerView.Adapter<RecyclerModelAdapter.ViewHolder>() {

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
