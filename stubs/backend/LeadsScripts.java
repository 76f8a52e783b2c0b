/*
 * Part of the backend stand-in (see BackendStandIn): the leads app scripts of the sample event's
 * booth, on the leads in data/leads.json, kept in memory. get-leads pages the user's ("mine") or
 * the colleagues' ("others") leads with a cursor and both counts, search-leads matches names and
 * second lines, delete-leads removes the user's own leads by id, add-lead (and qr-scanner/scan)
 * answers a scanned badge's lead, adding a new code to the user's leads, with the card and lines the
 * scanner's sheet shows. scan-lead presents the event's badge scanner (its "nav_scanner" nav) with
 * its scan going to add-lead, and a lead opened by id (actions/open-document) is presented as a list
 * of its lines.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

final class LeadsScripts {

    static final int PAGE_SIZE = 25;

    private final ObjectMapper json;
    private final ArrayNode leads;
    private int scanned;

    LeadsScripts(ObjectMapper json, ArrayNode leads) {
        this.json = json;
        this.leads = leads;
    }

    /** The response of leads/<script>, or null for a script this section doesn't know. */
    synchronized JsonNode run(String script, JsonNode params) {
        switch (script) {
            case "get-leads": return page(params.path("type").asText("mine"), params.path("cursor").asText(""));
            case "search-leads": return search(params.path("search").asText("").trim().toLowerCase(Locale.ROOT));
            case "delete-leads": return delete(params.path("ids"));
            default: return null;
        }
    }

    /** The answer of leads/scan-lead: the app presents the event's scanner [navs]' nav_scanner. */
    ObjectNode scan(JsonNode navs) {
        JsonNode scanner = navs.get("nav_scanner");
        if (scanner == null) return null;
        ObjectNode doc = scanner.deepCopy();
        doc.withObject("/actions").withObject("/scan").put("path", "leads/add-lead");
        return present(doc);
    }

    /** The answer of actions/open-document for the lead [id], or null when no lead has it. */
    synchronized ObjectNode open(String id) {
        for (JsonNode lead : leads) {
            if (lead.path("_id").asText().equals(id)) return present(lines(lead));
        }
        return null;
    }

    /**
     * The answer of a scanned badge (add-lead, qr-scanner/scan): the lead with that id or code, else
     * the code added as the user's lead, with its card as the scanner sheet's header and its lines as
     * the sheet's nav. Null for no code.
     */
    synchronized ObjectNode scanned(String data) {
        if (data.isEmpty()) return null;
        ObjectNode lead = null;
        for (JsonNode l : leads) {
            if (l.path("_id").asText().equals(data) || l.path("code").asText().equals(data)) lead = (ObjectNode) l;
        }
        if (lead == null) {
            lead = leads.addObject().put("_id", "lead-scan-" + (++scanned)).put("code", data)
                    .put("_representation", data).put("scanned_by", "me");
        }
        ObjectNode answer = json.createObjectNode();
        answer.set("response", lead.deepCopy());
        ObjectNode card = answer.putObject("header_card_block").put("id", lead.path("_id").asText() + "-card").put("type", "block_card");
        ObjectNode config = card.putObject("content").putArray("elements").addObject().put("type", "tag").putObject("config")
                .put("title", lead.path("_representation").asText());
        if (lead.hasNonNull("_representation_line2")) config.putArray("tags").addObject().put("label", lead.get("_representation_line2").asText());
        answer.set("nav", lines(lead));
        return answer;
    }

    /** A lead presented as a list of its lines. */
    private ObjectNode lines(JsonNode lead) {
        String id = lead.path("_id").asText();
        ObjectNode doc = json.createObjectNode().put("id", id).put("navtype", "enum_nav")
                .put("title", lead.path("_representation").asText());
        ArrayNode lines = doc.putArray("elements");
        for (String field : new String[]{"_representation", "_representation_line2", "representative"}) {
            if (lead.hasNonNull(field)) lines.addObject().put("id", id + field).put("title", lead.get(field).asText());
        }
        return doc;
    }

    /** An answer that presents [doc] (the app's presentNav), with the doc as its response. */
    ObjectNode present(ObjectNode doc) {
        ObjectNode answer = json.createObjectNode();
        answer.set("response", doc);
        answer.putArray("events").addObject().put("method", "presentNav").set("params", doc);
        return answer;
    }

    private ObjectNode page(String type, String cursor) {
        int start = cursor.isEmpty() || cursor.equals("null") ? 0 : Integer.parseInt(cursor);
        ArrayNode ofType = json.createArrayNode();
        int mine = 0;
        for (JsonNode lead : leads) {
            boolean isMine = lead.path("scanned_by").asText().equals("me");
            if (isMine) mine++;
            if (isMine == type.equals("mine")) ofType.add(lead);
        }
        ObjectNode answer = json.createObjectNode();
        ArrayNode page = answer.putArray("leads");
        for (int i = start; i < Math.min(start + PAGE_SIZE, ofType.size()); i++) page.add(ofType.get(i));
        if (start + PAGE_SIZE < ofType.size()) answer.put("cursor", String.valueOf(start + PAGE_SIZE));
        answer.putObject("count").put("mine", mine).put("others", leads.size() - mine);
        return answer;
    }

    private ObjectNode search(String term) {
        ObjectNode answer = json.createObjectNode();
        ArrayNode found = answer.putArray("leads");
        for (JsonNode lead : leads) {
            String text = (lead.path("_representation").asText() + " " + lead.path("_representation_line2").asText()).toLowerCase(Locale.ROOT);
            if (!term.isEmpty() && text.contains(term)) found.add(lead);
        }
        return answer;
    }

    private ObjectNode delete(JsonNode ids) {
        Set<String> wanted = new HashSet<>();
        for (JsonNode id : ids) wanted.add(id.asText());
        int deleted = 0;
        for (Iterator<JsonNode> it = leads.iterator(); it.hasNext(); ) {
            JsonNode lead = it.next();
            if (wanted.contains(lead.path("_id").asText()) && lead.path("scanned_by").asText().equals("me")) {
                it.remove();
                deleted++;
            }
        }
        return json.createObjectNode().put("deleted", deleted);
    }
}
