/*
 * SpannableString that records every span set on it together with its start and end. linkify uses
 * this record to return the web, email and phone links that Linkify finds as ranges.
 */
package o

import android.os.Build
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.ui.text.AnnotatedString.Range
class LinkSpannable(text: CharSequence) : SpannableString(text) {

    inner class SpanRecord(val span: Any?, val start: Int, val end: Int)

    /**
     * Records are kept in the order setSpan is called. A span set twice produces two records.
     */
    private val spans: MutableList<SpanRecord> = ArrayList()

    override fun removeSpan(span: Any?) {
        super.removeSpan(span)

        // remove from list
        spans.removeAll { r -> r.span == span }
    }

    override fun setSpan(what: Any?, start: Int, end: Int, flags: Int) {
        super.setSpan(what, start, end, flags)

        // add value to list
        spans.add(SpanRecord(what, start, end))
    }

    companion object {
        fun linkify(text: String): List<Range<String>> {
            val spannable = LinkSpannable(text)

            // On Android Q and later, the overload with a span factory makes each link a plain
            // URLSpan.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Linkify.addLinks(
                    spannable,
                    Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
                ) { url -> URLSpan(url) }
            } else {
                Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
            }
            return findUrlSpans(spannable)
        }

        fun findUrlSpans(spannable: LinkSpannable): List<Range<String>> {

            // filter all spans for URLSpan implementations
            return spannable.spans.filter { r -> r.span is URLSpan }
                .map { r ->
                    val urlSpan = r.span as URLSpan
                    // Range carries the link's URL together with the character positions it
                    // covered when its span was set.
                    Range(urlSpan.url, r.start, r.end)
                }
        }
    }
}
