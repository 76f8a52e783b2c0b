/*
 * Lazy-holder singleton: the nested Holder class builds the single instance when it is first
 * initialized, through the byte-taking constructor.
 */
package o;

public final class CloseIconHolder {

    public static final class Holder {
        private static final CloseIconHolder INSTANCE = new CloseIconHolder((byte) 0);

        public static CloseIconHolder getInstance() {
            return INSTANCE;
        }
    }

    CloseIconHolder(byte b) {
        this();
    }

    private CloseIconHolder() {
    }
}
