/*
 * Box whose type is fixed to stbl, the sample table box.
 */
package o;

public final class SampleTableBox extends Box {
    public SampleTableBox() {
        super("stbl");
    }
}
