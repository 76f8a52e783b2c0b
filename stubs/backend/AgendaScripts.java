/*
 * Part of the backend stand-in (see BackendStandIn): the agenda app scripts, on the sample event's
 * sessions ("sources/agenda") and filter groups ("sources/agenda-filters"). agenda/calendar gives
 * the event's days with the key of each day's first page, agenda/sessions one page of a day's
 * sessions as agenda rows (the last row of a page carries the next page's key), narrowed by the
 * search text and the selected filter options, agenda/filters the filter groups. A read of
 * sources/agenda that asks for a page gets that page too, and the activation answer carries the
 * offline agenda (each day's sessions under the start of its first page).
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class AgendaScripts {

    static final int PAGE_SIZE = 50;

    private final ObjectMapper json;

    AgendaScripts(ObjectMapper json) {
        this.json = json;
    }

    /** The response of agenda/<script>, or null for a script this section doesn't know. */
    JsonNode run(String script, Map<String, JsonNode> store, JsonNode params) {
        JsonNode sessions = store.get("sources/agenda");
        switch (script) {
            case "calendar": return calendar(sessions);
            case "sessions": return sessions(sessions, params);
            case "filters": return filters(store.get("sources/agenda-filters"));
            default: return null;
        }
    }

    private ObjectNode calendar(JsonNode sessions) {
        ObjectNode calendar = json.createObjectNode();
        ArrayNode list = calendar.putArray("days");
        String last = null;
        for (int i = 0; i < sessions.size(); i++) {
            String day = sessions.get(i).path("day").asText();
            if (day.equals(last)) continue;
            last = day;
            ObjectNode entry = list.addObject().put("date", day)
                    .put("label", LocalDate.parse(day).getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, Locale.ENGLISH) + " " + LocalDate.parse(day).getDayOfMonth());
            entry.putObject("first_page").put("day", day).put("start", i).put("limit", PAGE_SIZE);
        }
        calendar.putObject("empty_state").put("label", "No sessions on this day");
        return calendar;
    }

    /**
     * One page: the sessions of the page's day from the page's start (a position in the agenda, so
     * each day's first page has a start of its own), narrowed by the search text and the selected
     * filter options, at most the page's limit; the last row names the next page when more follow.
     */
    ArrayNode sessions(JsonNode sessions, JsonNode params) {
        JsonNode page = params.path("page");
        String day = page.path("day").asText();
        int start = page.path("start").asInt(0);
        int limit = page.path("limit").asInt(PAGE_SIZE);
        String search = params.path("search").asText("").trim().toLowerCase(Locale.ROOT);
        Set<String> selected = new HashSet<>();
        for (JsonNode category : params.path("filters")) {
            for (JsonNode option : category.path("options")) {
                if (option.path("selected").asBoolean()) selected.add(option.path("label").asText());
            }
        }
        ArrayNode rows = json.createArrayNode();
        for (int i = start; i < sessions.size(); i++) {
            JsonNode s = sessions.get(i);
            if (!s.path("day").asText().equals(day)) continue;
            if (!search.isEmpty() && !s.path("title").asText().toLowerCase(Locale.ROOT).contains(search)) continue;
            if (!selected.isEmpty() && !selected.contains(s.path("track").asText())) continue;
            if (rows.size() == limit) {
                ((ObjectNode) rows.get(rows.size() - 1)).putObject("next_page").put("day", day).put("start", i).put("limit", limit);
                break;
            }
            rows.add(row(s));
        }
        return rows;
    }

    /** The offline agenda: each day's sessions as one page, under the start of the day's first page. */
    ObjectNode offline(JsonNode sessions) {
        ObjectNode offline = json.createObjectNode();
        ObjectNode pages = offline.putObject("agendaSessions");
        for (JsonNode day : calendar(sessions).path("days")) {
            JsonNode first = day.path("first_page");
            ObjectNode all = first.deepCopy();
            all.put("limit", sessions.size());
            pages.set(first.path("start").asText(), sessions(sessions, json.createObjectNode().set("page", all)));
        }
        return offline;
    }

    private ObjectNode row(JsonNode s) {
        LocalDate day = LocalDate.parse(s.path("day").asText());
        ObjectNode row = json.createObjectNode().put("id", s.path("id").asText()).put("rowType", "regular")
                .put("title", s.path("title").asText()).put("subtitle", s.path("track").asText())
                .put("start", s.path("start").asText()).put("end", s.path("end").asText())
                .put("start_timestamp", String.valueOf(epoch(day, s.path("start").asText())))
                .put("end_timestamp", String.valueOf(epoch(day, s.path("end").asText())));
        row.putArray("tags").addObject().put("label", s.path("track").asText());
        return row;
    }

    private static long epoch(LocalDate day, String time) {
        return LocalDateTime.of(day, LocalTime.parse(time)).toEpochSecond(ZoneOffset.UTC);
    }

    private ArrayNode filters(JsonNode groups) {
        ArrayNode categories = json.createArrayNode();
        for (JsonNode g : groups) {
            ObjectNode category = categories.addObject().put("id", g.path("id").asText())
                    .put("label", g.path("title").asText()).put("mode", "tags");
            ArrayNode options = category.putArray("options");
            for (JsonNode v : g.path("values")) options.addObject().put("id", v.asText()).put("label", v.asText());
        }
        return categories;
    }
}
