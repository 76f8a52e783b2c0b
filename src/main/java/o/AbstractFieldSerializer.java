/*
 * Writes a field to a FieldWriter as a label plus the field's string form. The label is the
 * override name when one has been set, otherwise the passed name. The class also holds a settable
 * type.
 */
package o;

public abstract class AbstractFieldSerializer {

    private String type;
    private String name;
    private String overrideName;
    private Object extra;
    
    public boolean serialize(FieldWriter writer, String name, Object obj) {
        // An override set through setOverrideName replaces the caller's name for every later
        // write.
        String label = overrideName != null ? overrideName : name;
        writer.write(label, String.valueOf(obj));
        return false;
    }
    
    public final String getType() {
        return type;
    }
    
    public final void setType(String type) {
        this.type = type;
    }

    public final void setOverrideName(String name) {
        overrideName = name;
    }
}
