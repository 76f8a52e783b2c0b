/*
 * Holds an id and a token and converts them to and from one semicolon-joined string, so toString
 * output can be parsed back by the String constructor.
 */
package o;

import java.util.UUID;

public final class WebRtcAudioTrackAudioTrackStartErrorCode {
    private static String separator = ";";
    public String id;
    public String token;

    public WebRtcAudioTrackAudioTrackStartErrorCode() {
        // A UUID never contains a semicolon, so this id survives the toString and split round
        // trip.
        String uuid = UUID.randomUUID().toString();
        this.id = uuid;
        String generatedToken = getBadge.ProtoBufTypeBuilder_3.OverwritingInputMerger();
        this.token = generatedToken;
    }

    public WebRtcAudioTrackAudioTrackStartErrorCode(String str) {
        if (str == null) {
            throw new RuntimeException("String is NULL!");
        }
        // The input needs at least one semicolon followed by a non-empty token, otherwise parts[1]
        // throws ArrayIndexOutOfBoundsException. For example, "a;" splits to one part. With
        // "a;b;c", id is "a", token is "b", and the rest is dropped.
        String[] parts = str.split(";");
        this.id = parts[0];
        this.token = parts[1];
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.id);
        sb.append(separator);
        sb.append(this.token);
        return sb.toString();
    }
}
