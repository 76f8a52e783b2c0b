/*
 * Immutable record of a name with a code, a level and a rank; the three-argument constructor sets
 * rank to -1.
 */
package o;

public class CodeEntry {
    public final String name;
    public final int code;
    public final int level;
    public final int rank;

    public CodeEntry(String str, int i, int i2) {
        this.name = str;
        this.code = i;
        this.level = i2;
        this.rank = -1;
    }

    public CodeEntry(String str, int i, int i2, int i3) {
        this.name = str;
        this.code = i;
        this.level = i2;
        this.rank = i3;
    }
}
