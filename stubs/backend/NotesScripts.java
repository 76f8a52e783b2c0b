/*
 * Part of the backend stand-in (see BackendStandIn): the notes app scripts of the note screen
 * (note_nav), which post the note as "note" (multipart when it has rows: each picked image is a
 * file part named by its row's media_key). notes/save stores the note in "sources/notes" with the
 * uploaded images' URLs in its rows, a new note getting an id; notes/delete removes it.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

final class NotesScripts {

    static final String NOTES = "sources/notes";

    private int nextId = 1;

    /** The response of notes/<script>, or null for a script this section doesn't know. */
    JsonNode run(String script, Map<String, JsonNode> store, JsonNode params) {
        if (!script.equals("save") && !script.equals("delete")) return null;
        ArrayNode notes = (ArrayNode) store.get(NOTES);
        if (!params.path("note").isObject()) throw new IllegalArgumentException("No note posted");
        ObjectNode note = params.get("note").deepCopy();
        String id = note.path("_id").asText("");
        int at = -1;
        for (int i = 0; i < notes.size(); i++) if (!id.isEmpty() && notes.get(i).path("id").asText().equals(id)) at = i;
        switch (script) {
            case "save":
                for (JsonNode row : note.path("rich_text_body")) {
                    for (JsonNode file : params.path("media")) {
                        if (file.path("name").asText().equals(row.path("media_key").asText(null))) {
                            ((ObjectNode) row).put("url", file.path("url").asText()).remove("media_key");
                        }
                    }
                }
                if (id.isEmpty()) id = "note-" + (nextId++);
                note.put("_id", id).put("id", id);
                if (at < 0) notes.add(note);
                else notes.set(at, note);
                return note;
            default:
                if (at < 0) throw new IllegalArgumentException("No such note: " + id);
                return notes.remove(at);
        }
    }
}
