/*
 * Resolves a possibly relative URI reference against a base by string splicing. parseOffsets finds
 * the scheme, path, query and fragment boundaries of each string; resolve picks a case from them
 * and copies a prefix of the base plus the reference into a StringBuilder; removeDotSegments then
 * collapses "." and ".." segments in place, only inside the path range.
 */
package o;

import android.text.TextUtils;

public final class UriResolver {
    /**
     * Null inputs count as empty; an empty reference lands in the fragment case and yields the
     * base without its fragment.
     */
    public static String resolve(String baseUri, String uri) {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        if (baseUri == null) {
            baseUri = "";
        }
        if (uri == null) {
            uri = "";
        }
        int[] uriOffsets = parseOffsets(uri);
        if (uriOffsets[0] != -1) {
            // The reference has a scheme, so it is already absolute.
            sb.append(uri);
            return removeDotSegments(sb, uriOffsets[1], uriOffsets[2]);
        }
        int[] baseOffsets = parseOffsets(baseUri);
        // A reference starting with '#' keeps the base up to its own fragment and skips dot
        // removal.
        if (uriOffsets[3] == 0) {
            return sb.append(baseUri, 0, baseOffsets[3]).append(uri).toString();
        }
        // A reference starting with '?' keeps the base's scheme, authority and path.
        if (uriOffsets[2] == 0) {
            return sb.append(baseUri, 0, baseOffsets[2]).append(uri).toString();
        }
        int pathStart = uriOffsets[1];
        // With no scheme, a nonzero path start means the reference began with "//"; only the
        // base's scheme and colon are kept (nothing if the base has none, since -1 + 1 is 0), and
        // the dot-removal range shifts by that prefix.
        if (pathStart != 0) {
            int schemeEnd = baseOffsets[0] + 1;
            sb.append(baseUri, 0, schemeEnd).append(uri);
            return removeDotSegments(sb, uriOffsets[1] + schemeEnd, schemeEnd + uriOffsets[2]);
        } else if (uri.charAt(pathStart) == '/') {
            sb.append(baseUri, 0, baseOffsets[1]).append(uri);
            int basePathStart = baseOffsets[1];
            return removeDotSegments(sb, basePathStart, uriOffsets[2] + basePathStart);
        } else if (baseOffsets[0] + 2 < baseOffsets[1] && baseOffsets[1] == baseOffsets[2]) {
            // The base has an authority but an empty path.
            sb.append(baseUri, 0, baseOffsets[1]).append('/').append(uri);
            int basePathStart = baseOffsets[1];
            // The extra one covers the inserted slash.
            return removeDotSegments(sb, basePathStart, uriOffsets[2] + basePathStart + 1);
        } else {
            int lastIndexOf = baseUri.lastIndexOf('/', baseOffsets[2] - 1);
            if (lastIndexOf == -1) {
                lastIndexOf = baseOffsets[1];
            } else {
                lastIndexOf++;
            }
            sb.append(baseUri, 0, lastIndexOf).append(uri);
            return removeDotSegments(sb, baseOffsets[1], lastIndexOf + uriOffsets[2]);
        }
    }

    /**
     * Edits sb in place between offset and limit (exclusive), shrinking limit as text is deleted
     * so whatever follows limit is untouched.
     */
    private static String removeDotSegments(java.lang.StringBuilder sb, int offset, int limit) {
        if (offset >= limit) {
            return sb.toString();
        }
        // A leading slash is stepped over so it is never deleted.
        if (sb.charAt(offset) == '/') {
            offset++;
        }
        int i = offset;
        int segmentStart = i;
        while (i <= limit) {
            int nextSegmentStart;
            if (i == limit) {
                nextSegmentStart = i;
            } else {
                if (sb.charAt(i) != '/') {
                    i++;
                    continue;
                }
                nextSegmentStart = i + 1;
            }
            // A segment runs from segmentStart to i; nextSegmentStart includes the following
            // slash, so deletions remove it too.
            int afterSegmentStart = segmentStart + 1;
            if (i == afterSegmentStart && sb.charAt(segmentStart) == '.') {
                // Drop a "." segment.
                sb.delete(segmentStart, nextSegmentStart);
                limit -= nextSegmentStart - segmentStart;
            } else {
                if (i == segmentStart + 2 && sb.charAt(segmentStart) == '.' && sb.charAt(afterSegmentStart) == '.') {
                    // Drop a ".." segment together with the segment before it.
                    segmentStart -= 2;
                    // segmentStart - 2 is the character before the slash ahead of "..", so i
                    // becomes the previous segment's start; removeFrom never drops below offset,
                    // so a leading ".." deletes only itself.
                    i = sb.lastIndexOf("/", segmentStart) + 1;
                    int removeFrom;
                    if (i > offset) {
                        removeFrom = i;
                    } else {
                        removeFrom = offset;
                    }
                    sb.delete(removeFrom, nextSegmentStart);
                    limit -= nextSegmentStart - removeFrom;
                } else {
                    i++;
                }
                segmentStart = i;
            }
            // After a deletion the scan resumes at the same index, since later text has shifted
            // into place.
            i = segmentStart;
        }
        return sb.toString();
    }

    // Returns {scheme colon index or -1, path start, query start, fragment start}.
    public static int[] parseOffsets(String str) {
        int[] offsets = new int[4];
        // Null or empty input gives {-1, 0, 0, 0}.
        if (TextUtils.isEmpty(str)) {
            offsets[0] = -1;
            return offsets;
        }
        int fragmentStart = str.length();
        int hashIndex = str.indexOf('#');
        if (hashIndex != -1) {
            fragmentStart = hashIndex;
        }
        int queryStart = str.indexOf('?');
        if (queryStart == -1 || queryStart > fragmentStart) {
            queryStart = fragmentStart;
        }
        int slashIndex = str.indexOf('/');
        // A colon counts as a scheme separator only before the first '/' and before the query or
        // fragment.
        int schemeLimit = slashIndex == -1 || slashIndex > queryStart ? queryStart : slashIndex;
        int schemeColon = str.indexOf(':');
        if (schemeColon > schemeLimit) {
            schemeColon = -1;
        }
        int authorityStart = schemeColon + 2;
        int pathStart;
        if (authorityStart < queryStart && str.charAt(schemeColon + 1) == '/' && str.charAt(authorityStart) == '/') {
            // An authority follows, so the path starts at the next slash.
            pathStart = str.indexOf('/', schemeColon + 3);
            if (pathStart == -1 || pathStart > queryStart) {
                pathStart = queryStart;
            }
        } else {
            pathStart = schemeColon + 1;
        }
        offsets[0] = schemeColon;
        offsets[1] = pathStart;
        offsets[2] = queryStart;
        offsets[3] = fragmentStart;
        return offsets;
    }
}
