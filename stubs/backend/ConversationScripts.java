/*
 * Part of the backend stand-in (see BackendStandIn): the conversation app scripts of the sample
 * event, on its sources/conversation (the messages) and sources/conversation-details (each room's
 * name and members) documents, kept in memory. send-message adds the posted message to its
 * conversation as sent by the participant who posts it; details answers a room's details;
 * rename-chat-room gives a room its new name (in its details and in the conversation screens' nav
 * docs of that room); participants adds the event's participants named by add_participant, or
 * takes out those of kick_participant and the one of leave_conversation. The chats/ scripts end a
 * room's video call ("video_call" in its details: is_live, session_id, participants): part-video-call
 * takes the participant who posts it out of the call, stop-video-call ends it.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class ConversationScripts {

    static final String MESSAGES = "sources/conversation";
    static final String DETAILS = "sources/conversation-details";

    private final ObjectMapper json;

    ConversationScripts(ObjectMapper json) {
        this.json = json;
    }

    /** The response of conversation/<script> by participant [pid], or null for a script this section doesn't know or can't run. */
    synchronized JsonNode run(String script, Map<String, JsonNode> store, JsonNode params, String pid) {
        switch (script) {
            case "send-message": return send(store.get(MESSAGES), params.path("message"), pid);
            case "details": return room(store, params.path("conversation_id").asText(""));
            case "participants": return members(store, params);
            case "rename-chat-room": return rename(store, params.path("conversation_id").asText(""), params.path("chat_name").asText("").trim());
            default: return null;
        }
    }

    /** The response of chats/<script> by participant [pid]: the room's call as it stands after, or null. */
    synchronized JsonNode call(String script, Map<String, JsonNode> store, JsonNode params, String pid) {
        ObjectNode room = room(store, params.path("conversation_id").asText(""));
        if (room == null || !room.has("video_call")) return null;
        ObjectNode call = (ObjectNode) room.get("video_call");
        ArrayNode in = call.withArray("participants");
        switch (script) {
            case "part-video-call":
                for (int i = in.size() - 1; i >= 0; i--) if (in.get(i).asText().equals(pid)) in.remove(i);
                break;
            case "stop-video-call":
                in.removeAll();
                call.put("is_live", false);
                break;
            default: return null;
        }
        return call.deepCopy();
    }

    private JsonNode send(JsonNode messages, JsonNode message, String pid) {
        String text = message.path("body").asText("").trim();
        String conversation = message.path("conversation_id").asText("");
        if (text.isEmpty() || conversation.isEmpty() || !(messages instanceof ArrayNode)) return null;
        ObjectNode stored = ((ArrayNode) messages).addObject()
                .put("id", message.path("_id").asText())
                .put("conversation_id", conversation)
                .put("sender_pid", pid)
                .put("text", text)
                .put("previous_message_id", message.path("previous_message_id").asText(""))
                .put("created_at", System.currentTimeMillis() / 1000);
        return stored.deepCopy();
    }

    private ObjectNode room(Map<String, JsonNode> store, String conversation) {
        for (JsonNode room : store.get(DETAILS)) {
            if (room.path("conversation_id").asText().equals(conversation)) return (ObjectNode) room;
        }
        return null;
    }

    private JsonNode members(Map<String, JsonNode> store, JsonNode params) {
        ObjectNode room = room(store, params.path("conversation_id").asText(""));
        if (room == null) return null;
        ArrayNode members = room.has("participants") ? (ArrayNode) room.get("participants") : room.putArray("participants");
        for (JsonNode pid : params.path("add_participant")) {
            for (JsonNode p : store.get("sources/participants")) {
                if (p.path("id").asText().equals(pid.asText())) members.addObject().put("pid", pid.asText()).put("full_name", p.path("name").asText());
            }
        }
        Set<String> gone = new HashSet<>();
        for (JsonNode pid : params.path("kick_participant")) gone.add(pid.asText());
        if (params.hasNonNull("leave_conversation")) gone.add(params.get("leave_conversation").asText());
        for (int i = members.size() - 1; i >= 0; i--) {
            if (gone.contains(members.get(i).path("pid").asText())) members.remove(i);
        }
        return room.deepCopy();
    }

    private JsonNode rename(Map<String, JsonNode> store, String conversation, String name) {
        ObjectNode room = room(store, conversation);
        if (name.isEmpty() || room == null) return null;
        room.put("chat_name", name);
        for (JsonNode nav : store.get("nav")) {
            if (nav.path("ds_context").path("conversation_id").asText().equals(conversation)) ((ObjectNode) nav).put("chat_name", name);
        }
        return room.deepCopy();
    }
}
