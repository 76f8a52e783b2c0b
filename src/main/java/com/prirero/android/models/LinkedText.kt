/*
 * Holds a piece of text with its metadata, start index and icon URL, bound from JSON fields by
 * Jackson, and marks that text inside a Spannable. applyStyle covers the label's range with a bold
 * StyleSpan and with a LinkedTextSpan that carries an optional AppScriptInfo. When the span is
 * clicked, it puts the label into the action's params under "text" and hands the action to the app
 * scripts executor. equals, hashCode and toString all work over the same four fields.
 */
package com.prirero.android.models

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.fasterxml.jackson.annotation.JsonProperty
import common.Logger
import common.ServiceLocator
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import java.util.Objects

/**
 * A container class for a chunk of text that references some action.
 */
data class LinkedText @JvmOverloads constructor(
        @param:JsonProperty("text") var label: String = "",
        @param:JsonProperty("metadata") var metadata: Any?,
        @param:JsonProperty("index") var startIndex: Int = 0,
        @param:JsonProperty("icon_url") var iconUrl: String = "") : Serializable {

    /**
     * The startIndex parameter shadows the property. The range covers label.length characters,
     * e.g. start 4 and label "Help" give [4, 8). Exclusive flags keep text inserted at either edge
     * out of both spans.
     */
    fun applyStyle(targetSpannable: Spannable, startIndex: Int, action: AppScriptInfo?) {
        val boldSpanItem = StyleSpan(Typeface.BOLD)
        val linkSpan = LinkedTextSpan(this)
        linkSpan.action = action
        targetSpannable.setSpan(linkSpan, startIndex, label.length + startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        targetSpannable.setSpan(boldSpanItem, startIndex, label.length + startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    class LinkedTextSpan(val linkedText: LinkedText) : ClickableSpan() {
        /**
         * Left null, a click does nothing.
         */
        var action: AppScriptInfo? = null

        override fun onClick(view: View) {
            try {
                action?.let {
                    // The params come from cloneParams, get "text" set to the label, and are
                    // assigned back, so the action keeps that key after the click.
                    val actionParams = it.cloneParams()
                    actionParams["text"] = linkedText.label
                    it.params = actionParams
                    ServiceLocator.appScriptsExecutor().executeAppScript(it)
                }
            } catch (ex: IOException) {
                Logger.error(ex)
            }

        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps ClickableSpan's link colour but drops the underline; bold comes from the
            // separate StyleSpan.
            ds.isUnderlineText = false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check makes instances of different classes unequal.
        if (other == null || javaClass != other.javaClass) return false

        val that = other as LinkedText?

        if (startIndex != that!!.startIndex) return false
        if (!Objects.equals(iconUrl, that.iconUrl)) return false
        if (!Objects.equals(label, that.label)) return false
        return Objects.equals(metadata, that.metadata)
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal objects hash alike; null metadata is handled by
        // Arrays.hashCode.
        return Arrays.hashCode(arrayOf(startIndex, iconUrl, label, metadata))
    }

    override fun toString(): String {
        return "LinkedText{" +
                "iconUrl='" + iconUrl + '\''.toString() +
                ", label='" + label + '\''.toString() +
                ", metadata=" + Objects.toString(metadata) +
                ", startIndex=" + startIndex +
                '}'.toString()
    }

    companion object {
        /**
         * A fixed value keeps serialized forms compatible while it stays unchanged.
         */
        private const val serialVersionUID = 5677583653529076755L
    }
}
