/*
 * Part of the backend stand-in (see BackendStandIn): the feed app scripts of the sample event.
 * create-post adds the text the user wrote, by the user who wrote it, to the home feed's posts
 * (the "blocks" of the sources/home-feed document), kept in memory; a reply (parent_id) goes to its
 * post's comments.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

final class FeedScripts {

    static final String POSTS = "sources/home-feed";
    /** The home data is one document; its posts are its "blocks". */
    static final String BLOCKS = "blocks";

    private final ObjectMapper json;
    private int nextId = 1;

    FeedScripts(ObjectMapper json) {
        this.json = json;
    }

    /** The response of feed-ui/<script>, or null for a script this section doesn't know or can't run. */
    synchronized JsonNode run(String script, Map<String, JsonNode> store, JsonNode params, String author) {
        if (!script.equals("create-post")) return null;
        String text = params.path("text").asText("").trim();
        JsonNode posts = store.containsKey(POSTS) ? store.get(POSTS).path(BLOCKS) : null;
        if (text.isEmpty() || !(posts instanceof ArrayNode)) return null;
        ObjectNode post = json.createObjectNode()
                .put("id", "post-new-" + (nextId++))
                .put("author", author)
                .put("text", text)
                .put("likes", 0)
                .put("created_at", System.currentTimeMillis() / 1000);
        if (!params.hasNonNull("parent_id")) {
            ((ArrayNode) posts).add(post);
            return post;
        }
        // A reply is a comment of the post it names, listed under that post.
        for (JsonNode parent : posts) {
            if (parent.path("id").asText().equals(params.get("parent_id").asText())) {
                ((ObjectNode) parent).withArray("comments").add(post);
                return post;
            }
        }
        return null;
    }
}
