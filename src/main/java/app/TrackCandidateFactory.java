/*
 * Builds a new immutable list of track candidates on each call, one candidate for each track in
 * the given set, all sharing the same settings, flag and format check against the chooser's
 * constraints.
 */
package app;

import java.util.List;

public final class TrackCandidateFactory implements TrackChooser.CandidateInfo.Factory {
    public final boolean flag;
    public final TrackChooser source;
    public final TrackChooser.Settings builder;

    @Override // app.TrackChooser.CandidateInfo.Factory
    public final List create(int i, TrackSet trackSet, int[] support) {
        TrackChooser chooser = this.source;
        TrackChooser.Settings settings = this.builder;
        boolean flagValue = this.flag;
        Condition condition = (Condition<StreamFormat>) format -> TrackChooser.meetsConstraints(chooser, format);
        com.google.common.collect.ImmutableList.Builder listBuilder = com.google.common.collect.ImmutableList.builder();
        // support is indexed by trackIndex, so it needs at least trackSet.length entries; an empty
        // set yields an empty list.
        for (int trackIndex = 0; trackIndex < trackSet.length; trackIndex++) {
            listBuilder.add(new TrackChooser.Candidate(i, trackSet, trackIndex, settings, support[trackIndex], flagValue, condition));
        }
        // Later adds to this builder then copy the array instead of changing the one the returned
        // list holds.
        listBuilder.forceCopy = true;
        return com.google.common.collect.ImmutableList.asImmutableList(listBuilder.contents, listBuilder.size);
    }

    public TrackCandidateFactory(TrackChooser source, TrackChooser.Settings builder, boolean flag) {
        this.source = source;
        this.builder = builder;
        this.flag = flag;
    }
}
