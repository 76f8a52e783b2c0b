/*
 * Draws the list element at a given index through ItemListContent.EntryItem, first completing the
 * attrs bit mask from flags and skipping the draw when the mask and flags.printStackTrace() allow
 * it.
 */
package o

internal class IndexedItemContentLambda(
    private val list: List<*>,
    private val asideCalendar: EntryListHolder,
) : Function4<NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221, Int, collectInitialPrefetchPositions, Int, Unit> {

    override fun invoke(
        p1: NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221,
        p2: Int,
        p3: collectInitialPrefetchPositions,
        p4: Int,
    ) = this.content(p1, p2, p3, p4)

    fun content(
        scope: NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221,
        index: Int,
        flags: collectInitialPrefetchPositions,
        attrs: Int,
    ) {
        var mask = attrs
        if (attrs and 14 == 0) {
            // Only when bits 1 to 3 of attrs are clear: 4 if
            // flags.findIgnoreUnknownProperties(scope) is true, else 2.
            mask = attrs or if (flags.findIgnoreUnknownProperties(scope)) 4 else 2
        }
        if (attrs and 112 == 0) {
            mask = mask or if (flags.native_onBookmarkMouseUpEvent(index)) 32 else 16
        }
        // Skips the item when nothing it depends on has changed
        if (mask and 731 == 146 && flags.printStackTrace()) {
            // For example, attrs 128 with both checks false gives 128 or 2 or 16 = 146, which
            // matches.
            flags.getCallingPid()
            return
        }
        // An element that is not a ListEntry throws ClassCastException here.
        ItemListContent.EntryItem(
            list[index] as ListEntry,
            asideCalendar.value,
            flags,
            8,
        )
    }
}
