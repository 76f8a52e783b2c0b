/*
 * An ItemGroup that also carries an optional AppScriptInfo, while title, items and json go
 * unchanged to the parent constructor.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.fasterxml.jackson.databind.JsonNode

data class ScriptedItemGroup(
        override val title: String,
        override val items: Sequence<GroupItem>,
        override val json: JsonNode,
        val appScript: AppScriptInfo?
) : ItemGroup(title, items, json) {

    /**
     * Prints all four properties, but under labels that differ from the property names.
     */
    override fun toString(): String =
        "MobileSegmentShapeBorder(ProtoBufTypeBuilder=$title, native_onBookmarkMouseUpEvent=$items, " +
            "findIgnoreUnknownProperties=$json, BuiltInFictitiousFunctionClassFactory=$appScript)"
}
