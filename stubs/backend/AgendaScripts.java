/*
 * Part of the backend stand-in (see BackendStandIn): the agenda app scripts, on the sample event's
 * sessions ("sources/agenda") and filter groups ("sources/agenda-filters"). agenda/calendar gives
 * the event's days with the key of each day's first page, agenda/sessions one page of a day's
 * sessions as agenda rows (the last row of a page carries the next page's key), narrowed by the
 * search text and the selected filter options, agenda/filters the filter groups.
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
import java.util.TreeSet;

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
        Set<String> days = new TreeSet<>();
        for (JsonNode s : sessions) days.add(s.path("day").asText());
        ObjectNode calendar = json.createObjectNode();
        ArrayNode list = calendar.putArray("days");
        for (String day : days) {
            ObjectNode entry = list.addObject().put("date", day)
                    .put("label", LocalDate.parse(day).getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, Locale.ENGLISH) + " " + LocalDate.parse(day).getDayOfMonth());
            entry.putObject("firstPage").put("day", day).put("start", 0).put("limit", PAGE_SIZE);
        }
        calendar.putObject("emptyState").put("label", "No sessions on this day");
        return calendar;
    }

    private ArrayNode sessions(JsonNode sessions, JsonNode params) {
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
        ArrayNode matching = json.createArrayNode();
        for (JsonNode s : sessions) {
            if (!s.path("day").asText().equals(day)) continue;
            if (!search.isEmpty() && !s.path("title").asText().toLowerCase(Locale.ROOT).contains(search)) continue;
            if (!selected.isEmpty() && !selected.contains(s.path("track").asText())) continue;
            matching.add(row(s));
        }
        ArrayNode rows = json.createArrayNode();
        for (int i = start; i < Math.min(start + limit, matching.size()); i++) rows.add(matching.get(i));
        if (start + limit < matching.size() && rows.size() > 0) {
            ((ObjectNode) rows.get(rows.size() - 1)).putObject("nextPage").put("day", day).put("start", start + limit).put("limit", limit);
        }
        return rows;
    }

    private ObjectNode row(JsonNode s) {
        LocalDate day = LocalDate.parse(s.path("day").asText());
        ObjectNode row = json.createObjectNode().put("id", s.path("id").asText()).put("rowType", "regular")
                .put("title", s.path("title").asText()).put("subtitle", s.path("track").asText())
                .put("start", s.path("start").asText()).put("end", s.path("end").asText())
                .put("startTimestamp", String.valueOf(epoch(day, s.path("start").asText())))
                .put("endTimestamp", String.valueOf(epoch(day, s.path("end").asText())));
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
