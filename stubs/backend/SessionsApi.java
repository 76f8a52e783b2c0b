/*
 * Part of the backend stand-in (see BackendStandIn): the sessions API the attendance scanner calls
 * (sessions/<id>, sessions/<id>/check_in), on the sample event's agenda and participants. A
 * session's details list the participants registered for it (their session_id) or walked in, and
 * those checked in; a check-in marks the stored participant, a walk-in adds the session to the
 * participant's walked_in. Refusals carry the error codes the app reads: 2113 already checked in,
 * 2115 not registered (and no walk-in); an unknown participant is 1004.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

final class SessionsApi {

    private final ObjectMapper json;

    SessionsApi(ObjectMapper json) {
        this.json = json;
    }

    /** The check-in details of session [id] of the agenda in [store], or null when it has none. */
    ObjectNode details(Map<String, JsonNode> store, String id) {
        for (JsonNode session : store.get("sources/agenda")) {
            if (!session.path("id").asText().equals(id)) continue;
            ObjectNode details = json.createObjectNode().put("_id", id).put("fp_ext_id", id).put("name", session.path("title").asText());
            ArrayNode registered = details.putArray("registered");
            ArrayNode checkedIn = details.putArray("checked_in");
            ArrayNode walkedIn = details.putArray("walked_in");
            for (JsonNode p : store.get("sources/participants")) {
                String pid = p.path("id").asText();
                boolean walked = walkedIn(p, id);
                if (walked) walkedIn.add(pid);
                if (walked || p.path("session_id").asText().equals(id)) registered.add(pid);
                if (walked || (p.path("session_id").asText().equals(id) && p.path("checked_in").asBoolean())) checkedIn.add(pid);
            }
            return details;
        }
        return null;
    }

    /** Checks the participant [body].pid in to session [id]: 0 when done, else the refusal's error code. */
    synchronized int checkIn(Map<String, JsonNode> store, String id, JsonNode body) {
        for (JsonNode p : store.get("sources/participants")) {
            if (!p.path("id").asText().equals(body.path("pid").asText())) continue;
            boolean registered = p.path("session_id").asText().equals(id);
            if (walkedIn(p, id) || (registered && p.path("checked_in").asBoolean())) return 2113;
            if (registered) {
                ((ObjectNode) p).put("checked_in", true);
            } else if (body.path("walk_in").asBoolean()) {
                ((ObjectNode) p).withArray("walked_in").add(id);
            } else {
                return 2115;
            }
            return 0;
        }
        return 1004;
    }

    private static boolean walkedIn(JsonNode participant, String id) {
        for (JsonNode s : participant.path("walked_in")) if (s.asText().equals(id)) return true;
        return false;
    }
}
