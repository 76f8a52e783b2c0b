/*
 * Group of PermissionItems whose convert turns a raw list into a new group with the same groupId,
 * building each item from a Jackson-read AppScriptButton's label, icon url, selection and action;
 * any other data goes to the base convert.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptButton
import com.prirero.android.utils.ObjectMapperFactory
import java.util.UUID

data class PermissionCollection(
    val items         : List<PermissionItem>,
    val groupId       : String = UUID.randomUUID().toString()) : ContentItem(groupId, null, null)
{
    /**
     * The subclass keeps the List<AppScriptButton> element type available to Jackson at runtime
     * despite erasure.
     */
    class ButtonListType : TypeReference<List<AppScriptButton>>()

    override fun id()               =  groupId
    override fun convert(data: Any, dataType: String) : ContentItem
    {
        val mapper = ObjectMapperFactory.mapper()
        if(data is List<*>) {
            val _items = mapper.convertValue(data,
                ButtonListType()).map { PermissionItem(it.label, it.iconUrl, it.isSelected, it.action) }
            // Passing groupId on means the converted group keeps this group's id instead of
            // drawing a new random one.
            return PermissionCollection(_items, this.groupId)
        }


        return super.convert(data, dataType)
    }

    override fun toString() =
        "PermissionCollection(effectTypeIsVoIP=$items, BuiltInFictitiousFunctionClassFactory=$groupId)"
}
