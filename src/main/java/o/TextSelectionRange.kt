/*
 * Works out a pair of offsets in text around a cursor or selection, wraps them in an
 * AnalyticsRange and returns RangeEncoder's Long for it. The branch taken depends on the start and
 * end values. RangeBounds.startOf or endOf supplies one offset of the pair. backForward decides
 * whether that computed bound comes first or second in the range.
 */
package o

fun encodeRange(
    text: String,
    start: Int,
    end: Int,
    backForward: Boolean,
    invertedRange: Boolean,
): Long {
    // A zero end takes priority over every other case; for example start 5 and end 0 encode
    // AnalyticsRange.of(5, 5), with no lookup into text.
    return if (end == 0) {
        RangeEncoder.encode(AnalyticsRange.of(start, start))
    } else if (start == 0) {
        // Both branches pair offset 0 with startOf(text, 0) and differ only in order: backForward
        // puts the computed bound first.
        if (backForward) {
            RangeEncoder.encode(
                AnalyticsRange.of(
                    RangeBounds.startOf(
                        text,
                        0
                    ),
                    0
                )
            )
        } else {
            RangeEncoder.encode(
                AnalyticsRange.of(
                    0,
                    RangeBounds.startOf(
                        text,
                        0
                    )
                )
            )
        }
    } else if (start == end) {
        // A collapsed selection, such as start 7 and end 7, pairs offset 7 with endOf(text, 7),
        // again ordered by backForward.
        if (backForward) {
            RangeEncoder.encode(
                AnalyticsRange.of(
                    RangeBounds.endOf(
                        text,
                        end
                    ), end
                )
            )
        } else {
            RangeEncoder.encode(
                AnalyticsRange.of(
                    end,
                    RangeBounds.endOf(
                        text,
                        end
                    )
                )
            )
        }
    } else {
        // With distinct nonzero offsets only start is used and end is ignored; invertedRange
        // chooses endOf or startOf, and the choice is swapped between the backForward and forward
        // paths.
        if (backForward) {
            if (!invertedRange) {
                RangeEncoder.encode(
                    AnalyticsRange.of(
                        RangeBounds.endOf(
                            text,
                            start
                        ), start
                    )
                )
            } else {
                RangeEncoder.encode(
                    AnalyticsRange.of(
                        RangeBounds.startOf(
                            text,
                            start
                        ), start
                    )
                )
            }
        } else {
            if (!invertedRange) {
                RangeEncoder.encode(
                    AnalyticsRange.of(
                        start,
                        RangeBounds.startOf(
                            text,
                            start
                        )
                    )
                )
            } else {
                RangeEncoder.encode(
                    AnalyticsRange.of(
                        start,
                        RangeBounds.endOf(
                            text,
                            start
                        )
                    )
                )
            }
        }
    }
}
