/*
 * Single-method source that returns a list of ScriptData objects.
 */
package o;

import java.util.List;

public interface ScriptListSource {
    List<ScriptData> getScripts();
}
