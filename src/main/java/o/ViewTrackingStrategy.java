/*
 * Buildable strategy obtained through create(), whose TrackingBuilder's build() returns a
 * ViewTrackingStrategy.
 */
package o;

public interface ViewTrackingStrategy extends Buildable {
    public static TrackingBuilder create() {
        return new com.pspdfkit.internal.j9();
    }

    public interface TrackingBuilder extends Buildable.Builder<TrackingBuilder> {
        @Override
        ViewTrackingStrategy build();
    }
}
