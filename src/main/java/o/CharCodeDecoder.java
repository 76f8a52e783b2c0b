/*
 * Turns input characters into small codes and feeds them to the base decoder in groups of three.
 * decode reads characters from the shared state's position until the tail, buffers each code, and
 * hands every full group to flush. After each group it checks ahead with BaseUtils.findMarker, and
 * any result other than 3 is stored as status and stops the loop. finish then deals with one or
 * two leftover codes by moving the position back and, when needed, appending a 0xFE marker.
 */
package o;

public final class CharCodeDecoder extends DecoderBase {
    // Maps CR, '*', '>', space, digits and upper-case letters to consecutive codes starting at 0.
    @Override
    final int decodeChar(char c, java.lang.StringBuilder sb) {
        if (c == '\r') {
            sb.append((char) 0);
        } else if (c == '*') {
            sb.append((char) 1);
        } else if (c == '>') {
            sb.append((char) 2);
        } else if (c == ' ') {
            sb.append((char) 3);
        } else if (c >= '0' && c <= '9') {
            // Digits map to 4 through 13, so letters start at 14: 'A' (65) becomes 65 - 65 + 14 =
            // 14 and 'Z' becomes 39.
            sb.append((char) ((c - 48) + 4));
        } else if (!(c >= 'A' && c <= 'Z')) {
            BaseUtils.invalidChar(c);
        } else {
            sb.append((char) ((c - 65) + 14));
        }
        // Each call consumes exactly one input character, whatever branch ran.
        return 1;
    }

    // Handles one or two leftover characters: steps the position back and appends the
    // 0xFE marker where needed.
    @Override
    final void finish(DecodeState state, java.lang.StringBuilder buffer) {
        // The output length is recorded before any marker is appended below.
        state.setOutputLength(state.output.length());
        int mark = state.scratch.mark;
        int other = state.output.length();
        int s = buffer.length();
        // With two leftover codes, both characters are stepped back over and 0xFE is always
        // appended. With one leftover, the marker is appended only when mark exceeds the output
        // length by more than one. With none, status is left alone.
        if (s == 2) {
            state.output.append('\u00fe');
            state.position -= 2;
        } else if (s == 1) {
            state.position--;
            if (mark - other > 1) {
                state.output.append('\u00fe');
            }
        } else {
            return;
        }
        state.status = 0;
    }

    @Override
    public final int chunkSize() {
        return 3;
    }

    @Override
    public final void decode(DecodeState state) {
        java.lang.StringBuilder buffer = new java.lang.StringBuilder();
        // The last tailLength characters of the input are never consumed here.
        while (state.position < state.input.length() - state.tailLength) {
            char c = state.input.charAt(state.position);
            state.position++;
            decodeChar(c, buffer);
            // The buffer is not cleared here; a group fires each time its length reaches 3, 6 and
            // so on.
            if (buffer.length() % chunkSize() == 0) {
                flush(state, buffer);
                int endMode = BaseUtils.findMarker(state.input, state.position, chunkSize());
                if (endMode != chunkSize()) {
                    state.status = endMode;
                    break;
                }
            }
        }
        finish(state, buffer);
    }
}
