/*
 * Supplies a ScriptBlockList and an int version; Default builds one list per instance from a
 * builder with nothing set, and always reports version zero.
 */
package o;

public interface ScriptsDataSource {

    public final class Default implements ScriptsDataSource {
        private final ScriptBlockList scriptBlockList = new ScriptBlockList.Builder().build();

        @Override // o.ScriptsDataSource
        public final ScriptBlockList getScripts() {
            return this.scriptBlockList;
        }

        @Override // o.ScriptsDataSource
        public final int getVersion() {
            return 0;
        }
    }

    ScriptBlockList getScripts();

    int getVersion();
}
