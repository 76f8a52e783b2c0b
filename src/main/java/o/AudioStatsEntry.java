/*
 * Audio statistics entry that routes a visitor to visitAudio.
 */
package o;

public class AudioStatsEntry extends StatsEntry {
    @Override
    public final void accept(StatsVisitor visitor) {
        visitor.visitAudio(this);
    }
}
