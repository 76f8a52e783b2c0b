package o;

public abstract class VideoStatsEntry extends StatsEntry {
    /**
     * Double dispatch: the visitor's video method receives this entry.
     */
    @Override
    public final void accept(StatsVisitor visitor) {
        visitor.visitVideo(this);
    }
}
