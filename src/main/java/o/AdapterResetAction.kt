/*
 * Clears the picker's recipient adapter, if there is one, and then searches participants again
 * with the stored search term.
 */
package o

class AdapterResetAction(private val data: RecipientPicker, private val searchTerm: String?) :
        suspend (List<Map<String, Any?>>?) -> Unit {
    override suspend fun invoke(p1: List<Map<String, Any?>>?) {
        RecipientPicker.getRecipientAdapter(data)?.clear()
        RecipientPicker.searchParticipants(data, searchTerm)
    }
}
