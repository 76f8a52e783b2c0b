/*
 * A fixed width and height, set once, plus a mutable enabled flag that starts true.
 */
package o;

public class AnnotationReplyFeatures {

    public boolean enabled = true;
    public final int width, height;

    public AnnotationReplyFeatures(int s, int e) {
        this.width = s;
        this.height = e;
    }

}
