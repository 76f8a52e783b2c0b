/*
 * Turns a list of legal requirements into check-box rows, in list order, inside a vertical
 * LinearLayout. Each row's check box reads and writes isAccepted on the same LegalRequirement
 * object it was built from, so the caller's list reflects the user's choices. Only the link-label
 * part of each row's text is clickable, and it opens the requirement's link through an ACTION_VIEW
 * intent.
 */
package com.prirero.android.legalrequirements

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * Builds the legal requirements' check boxes: one row a requirement, its label followed by its
 * link label, which opens the document. Checking a box marks the requirement accepted and tells
 * the listener.
 */
class PrireRoPolicyCreator(
    private val activity: Activity,
    private val listener: PrireRoPolicyCheckBoxListener
) {

    /**
     * Both methods default to doing nothing, so an implementer overrides only what it needs.
     */
    interface PrireRoPolicyCheckBoxListener {
        fun onPolicyCheckBoxClicked() {}

        fun onCheckedChanged(isChecked: Boolean) {}
    }

    fun createPrireRoPolicyView(legalRequirements: ArrayList<LegalRequirement>): View =
        LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            legalRequirements.forEach { addView(createRow(it)) }
        }

    private fun createRow(requirement: LegalRequirement): View = LinearLayout(activity).apply {
        orientation = LinearLayout.HORIZONTAL
        // The requirement id as tag lets a caller find a row again with findViewWithTag.
        tag = requirement.id
        addView(CheckBox(activity).apply {
            isChecked = requirement.isAccepted
            // The listener is attached after the initial isChecked is set, so building the row
            // fires nothing. Each change writes the model first, then calls onCheckedChanged, then
            // onPolicyCheckBoxClicked.
            setOnCheckedChangeListener { _, checked ->
                requirement.isAccepted = checked
                listener.onCheckedChanged(checked)
                listener.onPolicyCheckBoxClicked()
            }
        })
        addView(TextView(activity).apply {
            val text = SpannableStringBuilder(requirement.label)
            if (text.isNotEmpty()) text.append(' ')
            val start = text.length
            text.append(requirement.linkLabel)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = openPolicyLink(requirement)
            }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setText(text)
            // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        })
    }

    /** Opens the requirement's document; a requirement without a link opens nothing. */
    fun openPolicyLink(legalRequirement: LegalRequirement) {
        // An empty string is treated the same as a null link.
        val link = legalRequirement.link?.takeIf { it.isNotEmpty() } ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
