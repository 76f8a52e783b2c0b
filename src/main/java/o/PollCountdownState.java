/*
 * Immutable value pairing the moment voting opened with a countdown length in milliseconds;
 * equality, hashing and the text form all derive from both fields.
 */
package o;

public final class PollCountdownState {
   public final long votingOpenedTimestampMillis;
   public final int countdownMillis;

   public PollCountdownState(long votingOpenedTimestampMillis, int countdownMillis) {
      this.votingOpenedTimestampMillis = votingOpenedTimestampMillis;
      this.countdownMillis = countdownMillis;
   }

   @Override
   public final String toString() {
      return new java.lang.StringBuilder("PollCountdownState(votingOpenedTimestampMillis=").append(this.votingOpenedTimestampMillis).append(", countdownMillis=").append(this.countdownMillis).append(')').toString();
   }

   @Override
   public final int hashCode() {
      // Combines the fields with the usual 31 multiplier, which keeps it consistent with equals:
      // an equal timestamp and countdown always give equal hashes.
      return Long.hashCode(this.votingOpenedTimestampMillis) * 31 + Integer.hashCode(this.countdownMillis);
   }

   @Override
   public final boolean equals(Object other) {
      // Identity shortcut first. Anything that is not a PollCountdownState, null included, is
      // unequal, and both fields must otherwise match exactly.
      if (this == other) {
         return true;
      } else if (!(other instanceof PollCountdownState)) {
         return false;
      } else {
         PollCountdownState state = (PollCountdownState)other;
         if (this.votingOpenedTimestampMillis != state.votingOpenedTimestampMillis) {
            return false;
         } else {
            return this.countdownMillis == state.countdownMillis;
         }
      }
   }
}
