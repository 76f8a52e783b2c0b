/*
 * Encodes one step of input in mode 0 from the shared EncoderState, reading state.input at
 * state.position and appending codewords to state.output. A run of two or more digits is packed
 * two at a time. Any other character is either emitted directly or, depending on
 * ModeDetector.detectSingleShiftMode, replaced by a codeword that switches state.mode. Each call
 * handles at most one character or digit pair, so the caller repeats it.
 */
package app;

public final class AsciiModeEncoder implements TextProcessor {

    @Override
    public void process(EncoderState state) {
        final CharSequence input = state.input;
        int pos = state.position;
        int len = input.length();
        if (pos < len) {
            char c = input.charAt(pos);
            // Counts consecutive digits from the current position, stopping at a non-digit or at
            // the end of input; pos is local, so state.position is untouched here.
            int n = 0;
            while (c >= '0' && c <= '9' && pos < len) {
                n++;
                pos++;
                if (pos < len) {
                    c = input.charAt(pos);
                }
            }
            if (n >= 2) {
                char c1 = state.input.charAt(state.position);
                char c2 = state.input.charAt(state.position + 1);
                if (c1 < '0' || c1 > '9' || c2 < '0' || c2 > '9') {
                    throw new IllegalArgumentException("not digits: "
                            + c1 + c2);
                }
                // a pair of digits is packed into a single codeword
                state.output.append((char)(130 + ((c1 - '0') * 10 + (c2 - '0'))));
                state.position += 2;
                return;
            }
        }
        // Reached when fewer than two digits start here; requires state.position < length, or
        // charAt throws.
        char c = state.input.charAt(state.position);
        // Mode 0 keeps encoding here, while modes 1 to 5 switch modes and anything else is
        // rejected below.
        int newMode = ModeDetector.detectSingleShiftMode(state.input, state.position, 0);
        switch (newMode) {
            case 0: {
                // Extended characters take two codewords: 200 becomes 235 followed by 73, while
                // 'A' (65) becomes the single codeword 66.
                if (c >= 128 && c <= 255) {
                    state.output.append((char) 235);
                    c -= 127; // (c - 128) + 1
                }
                else {
                    c += 1;
                }
                state.output.append((char) c);
                state.position += 1;
                break;
            }
            case 1: {
                // The switch cases append a codeword and set state.mode without advancing
                // position, so the current character remains unconsumed.
                state.output.append((char) 230);
                state.mode = 1;
                break;
            }
            case 2: {
                state.output.append((char) 239);
                state.mode = 2;
                break;
            }
            case 3: {
                state.output.append((char) 238);
                state.mode = 3;
                break;
            }
            case 4: {
                state.output.append((char) 240);
                state.mode = 4;
                break;
            }
            case 5: {
                state.output.append((char) 231);
                state.mode = 5;
                break;
            }
            default: {
                throw new IllegalStateException("Illegal mode: " + newMode);
            }
        }
    }
}
