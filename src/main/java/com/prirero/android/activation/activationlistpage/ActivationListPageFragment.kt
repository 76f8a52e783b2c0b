/*
 * Shows a page listing activation choices as buttons. The fragment creates its presenter in
 * onCreate, binds the container and inherited title and description views when its view is built,
 * then asks the presenter to load the list. Each addButton call appends one styled button, whose
 * click reports its activation type and page index to the presenter.
 */
package com.prirero.android.activation.activationlistpage

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.prirero.android.R
import com.prirero.android.activation.activationpage.ActivationPageFragment

import o.ActivationListContract
import o.ActivationListPresenter

class ActivationListPageFragment : ActivationPageFragment(), ActivationListContract.PageView {
    private lateinit var presenter: ActivationListContract
    private lateinit var activationListButton: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so this lateinit presenter is set before
        // loadActivationList is called.
        presenter = ActivationListPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_activation_list_page, null)
        activationListButton = rootView.requireViewById<LinearLayout>(R.id.activationListButton)

        titleTextView = rootView.requireViewById<TextView>(R.id.titleTextView)
        descriptionTextView = rootView.requireViewById<TextView>(R.id.descriptionTextView)

        // Loading comes after binding because addButton writes into activationListButton.
        presenter.loadActivationList()

        return rootView
    }

    override fun addButton(label: String?, activationType: String, activationPageIndex: Int) {
        val button = MaterialButton(requireContext())
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                     LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            // The bottom margin is 30 density-independent units in pixels from the system display
            // metrics, for example 60 px at density 2.0.
            setMargins(0, 0, 0, (Resources.getSystem().displayMetrics.density * 30.0f).toInt())
        }

        button.layoutParams = layoutParams
        button.setTextColor(Color.WHITE)
        button.textSize = 16.0f
        button.isAllCaps = false
        // A null label still yields a visible button with placeholder text.
        button.text = label ?: "NULL TITLE!"
        button.setSingleLine(true)
        // These padding values are raw pixels, not scaled by density.
        button.setPadding(16, 0, 16, 0)
        button.backgroundTintList = tintColorStateList

        addButtonListener(button, activationType, activationPageIndex)

        activationListButton.addView(button)
    }

    /**
     * The lambda captures this button's type and index, so each button reports its own values.
     */
    private fun addButtonListener(button: Button, activationType: String, activationPageIndex: Int) = button.setOnClickListener {
        presenter.onButtonClicked(activationType, activationPageIndex)
    }
}
