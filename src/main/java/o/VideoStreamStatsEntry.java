/*
 * Video stream statistics entry that routes a visitor to visitVideo.
 */
package o;

public abstract class VideoStreamStatsEntry extends StatsEntry {
    @Override
    public final void accept(StatsVisitor visitor) {
        visitor.visitVideo(this);
    }
}
