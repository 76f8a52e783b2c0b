/*
 * Groups a file, a growable entry list, and a mode starting at DEFAULT.
 */
package o;

import java.io.File;
import java.util.ArrayList;

public final class TypeParameterHolder {
    File file;
    ArrayList<Entry> entries = new ArrayList<>();
    Mode mode = Mode.DEFAULT;
}
