/*
 * Builds the answer-limit hint for a lazy list item, puts the limit in bold and places a 16 dp
 * sized header slot below it.
 */
package o

class PollCountTextComposeLambda(
    private val strings: StringResources,
    private val page: ComposeState,
    private val style: PollStyle
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: LazyItemScope, Composer: Composer, int: Int) {
        val modifier = SizeModifiers.fillWidth(Modifier2)
        // The float 14 is packed into the low 32 bits of a Long with one extra bit set above them
        // before it is turned into a text unit.
        val fontSize = LayoutUtils.textUnit(
            java.lang.Float.floatToIntBits(14.0f).toLong() and 0xFFFFFFFFL or 0x100000000L
        )
        // Each "{0}" in the template becomes the limit, so with limit 3 the template "Choose up to
        // {0}" yields "Choose up to 3".
        val string2 = strings.string("live-stream.polling.answer_limit_hint")
            .replace("{0}", this.page.limit.toString())

        val builder = Message.Builder()
        builder.text.append(string2)
        val charSequence = this.page.limit.toString()
        // The first match of the limit text is used; in the example it is found at index 13, so
        // the bold span covers 13 up to 14.
        val indexOf = string2.indexOf(charSequence)
        // When the template lacks the placeholder and the digits nowhere else appear, indexOf is
        // -1, start stays null and the hint is shown without bold text.
        val start = if (indexOf >= 0 && indexOf + charSequence.length <= string2.length) indexOf else null
        // Highlights the limit inside the hint
        if (start != null) {
            val span = TextStyleSpan(fontWeight = FontWeights.bold())
            builder.spans.add(Message.Builder.Range(span, start, charSequence.length + start))
        }

        TextComposable.annotatedText(
            builder.toAnnotatedText(),
            modifier,
            this.style.palette[0].color,
            fontSize,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            null,
            Composer,
            3120,
            0,
            262128,
        )

        ComposeSlots.header(
            SizeModifiers.size(Modifier2, DensityUnits.dp(16.0f)),
            Composer,
            6
        )
    }
}
