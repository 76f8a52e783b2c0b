/*
 * Combines a list of work Data inputs into one Data, with fromClassName creating a concrete merger
 * by reflection from its class name.
 */
package o;

import androidx.work.Data;
import androidx.work.Logger;

import java.util.List;

public abstract class DataMerger
{
    public abstract Data merge(List<Data> inputs);
    
    public static DataMerger fromClassName(String tag) {
        try {
            // This needs a public no-argument constructor; an unknown class, a failed construction
            // or a class that is not a DataMerger all lead to null.
            return (DataMerger)Class.forName(tag).newInstance();
        }
        catch (Exception ex) {
            Logger.get();
            (new Throwable[1])[0] = ex;
            return null;
        }
    }
    
    static {
        Logger.tagWithPrefix("InputMerger");
    }
}
