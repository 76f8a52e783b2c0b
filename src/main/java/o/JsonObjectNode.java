/*
 * Holds a JSON object as an insertion-ordered map from member names to JsonNode values, with typed
 * helpers to add, read and remove members. Every add path turns a null value into
 * JsonNullNode.INSTANCE, so get returns null only for a name that was never added or has been
 * removed. Equality and hash code come from the member map alone.
 */
package o;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;
import java.util.Set;

public final class JsonObjectNode extends JsonNode {

    public final LinkedTreeMap<String, JsonNode> members = new LinkedTreeMap<>();

    public JsonObjectNode() {
    }

    /**
     * Adding a name that is already present replaces its value and keeps the map at one entry per
     * name.
     */
    public void add(String property, JsonNode value) {
        if (value == null) {
            value = JsonNullNode.INSTANCE;
        }

        members.put(property, value);
    }

    public JsonNode remove(String property) {
        return members.remove(property);
    }

    public void addProperty(String property, String value) {
        add(property, value == null ? JsonNullNode.INSTANCE : new JsonValueNode(value));
    }

    public void addProperty(String property, Number value) {
        add(property, value == null ? JsonNullNode.INSTANCE : new JsonValueNode(value));
    }

    public void addProperty(String property, Boolean value) {
        add(property, value == null ? JsonNullNode.INSTANCE : new JsonValueNode(value));
    }

    public Set<Map.Entry<String, JsonNode>> entrySet() {
        return members.entrySet();
    }

    public boolean has(String memberName) {
        return members.containsKey(memberName);
    }

    public JsonNode get(String memberName) {
        return members.get(memberName);
    }

    /**
     * Casts without a type check: an absent member gives null, and a member of another node type
     * throws ClassCastException.
     */
    public JsonValueNode getAsJsonValue(String memberName) {
        JsonNode member = get(memberName);
        return (JsonValueNode) member;
    }

    public JsonObjectNode getAsJsonObject(String memberName) {
        JsonNode member = get(memberName);
        return (JsonObjectNode) member;
    }

    @Override
    public boolean equals(final Object o) {
        // Two objects are equal when their maps hold equal values under the same names.
        return o == this || (o instanceof JsonObjectNode && ((JsonObjectNode) o).members.equals(members));
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }
}
