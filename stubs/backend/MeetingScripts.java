/*
 * Part of the backend stand-in (see BackendStandIn): the meetings app scripts of the new-meeting
 * screen (newmeeting_nav). meetings/participants_list gives the event's participants whose name
 * holds the search term; meetings/save stores the posted meeting in "sources/meetings" in the form
 * the screen reads a meeting back (meeting_data): a new one gets an id, one with an id is updated,
 * and an id alone deletes it (the screen's delete posts only the id).
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Locale;
import java.util.Map;

final class MeetingScripts {

    static final String MEETINGS = "sources/meetings";

    private final ObjectMapper json;
    private int nextId = 1;

    MeetingScripts(ObjectMapper json) {
        this.json = json;
    }

    /** The response of meetings/<script>, or null for a script this section doesn't know. */
    JsonNode run(String script, Map<String, JsonNode> store, JsonNode params) {
        switch (script) {
            case "participants_list": return participants(store.get("sources/participants"), params.path("searchTerm").asText(""));
            case "save": return save(store, params);
            default: return null;
        }
    }

    private ArrayNode participants(JsonNode all, String term) {
        String wanted = term.trim().toLowerCase(Locale.ROOT);
        ArrayNode found = json.createArrayNode();
        for (JsonNode p : all) if (p.path("name").asText().toLowerCase(Locale.ROOT).contains(wanted)) found.add(p);
        return found;
    }

    private JsonNode save(Map<String, JsonNode> store, JsonNode params) {
        ArrayNode meetings = (ArrayNode) store.get(MEETINGS);
        String id = params.path("id").asText("");
        int at = -1;
        for (int i = 0; i < meetings.size(); i++) if (meetings.get(i).path("_id").asText().equals(id)) at = i;
        if (!id.isEmpty() && at < 0) throw new IllegalArgumentException("No such meeting: " + id);
        if (!id.isEmpty() && !params.has("title")) return meetings.remove(at);
        // The same rule as the form's create button: a title, someone invited, a start and a length.
        int minutes = params.path("duration").asInt(0);
        if (params.path("title").asText("").trim().isEmpty() || params.path("start_ts").asLong(0) <= 0 || minutes <= 0
                || params.path("participants").size() + params.path("externals").size() == 0) {
            throw new IllegalArgumentException("A meeting needs a title, participants, a start and a duration");
        }
        if (id.isEmpty()) id = "meeting-" + (nextId++);
        ObjectNode meeting = json.createObjectNode().put("id", id).put("_id", id)
                .put("title", params.path("title").asText()).put("location", params.path("location").asText(""))
                .put("notes", params.path("notes").asText("")).put("start_ts", params.path("start_ts").asLong())
                .put("start_time", params.path("start_ts").asLong()).put("timestamp", System.currentTimeMillis() / 1000);
        meeting.putObject("duration").put("duration", minutes).put("title", durationTitle(store, minutes));
        ArrayNode invited = meeting.putArray("participants");
        for (JsonNode pid : params.path("participants")) {
            for (JsonNode p : store.get("sources/participants")) if (p.path("id").asText().equals(pid.asText())) invited.add(p);
        }
        meeting.set("externals", params.path("externals").deepCopy());
        if (at < 0) meetings.add(meeting);
        else meetings.set(at, meeting);
        return meeting;
    }

    /** The label the new-meeting screen's duration list gives this length. */
    private String durationTitle(Map<String, JsonNode> store, int minutes) {
        for (JsonNode d : store.get("nav").path("nav_new_meeting").path("durations").path("data_source").path("source")) {
            if (d.path("duration").asInt() == minutes) return d.path("title").asText();
        }
        return minutes + " minutes";
    }
}
