/*
 * Maps playback time to byte offsets for a stream split into equal blocks, each bytesPerFrame
 * bytes long and framesPerBlock frames in duration. The constructor derives the block count and
 * total duration once, and getSeekPoints turns a time into a block index, then back into a byte
 * position and that block's exact start time.
 */
package o;

final class ConstantBitrateSeekMap implements SeekMap {
   private final TrackInfo trackInfo;
   private final int framesPerBlock;
   private final long firstBlockPosition;
   private final long blockCount;
   private final long durationUs;

   public ConstantBitrateSeekMap(TrackInfo trackInfo, int framesPerBlock, long firstBlockPosition, long endPosition) {
      this.trackInfo = trackInfo;
      this.framesPerBlock = framesPerBlock;
      this.firstBlockPosition = firstBlockPosition;
      // Integer division drops a trailing partial block. Example: firstBlockPosition 44,
      // endPosition 10044 and bytesPerFrame 1000 give 10 blocks; with framesPerBlock 4410 and
      // timeScale 44100 the duration is 10*4410*1000000/44100 = 1000000 us.
      this.blockCount = (endPosition - firstBlockPosition) / trackInfo.bytesPerFrame;
      this.durationUs = Util.scaleLargeTimestamp(this.blockCount * framesPerBlock, 1000000L, trackInfo.timeScale);
   }

   @Override
   public boolean isSeekable() {
      return true;
   }

   @Override
   public long getDurationUs() {
      return this.durationUs;
   }

   @Override
   public SeekPoints getSeekPoints(long timeUs) {
      // Rounds down to the block holding timeUs, clamped to the last block. With the numbers
      // above, timeUs 250000 gives 44100*250000/4410000000 = 2, so position 2044 and seekTimeUs
      // 200000.
      long blockIndex = Util.constrainValue(this.trackInfo.timeScale * timeUs / (this.framesPerBlock * 1000000L), 0L, this.blockCount - 1L);
      long position = this.firstBlockPosition + this.trackInfo.bytesPerFrame * blockIndex;
      long seekTimeUs = Util.scaleLargeTimestamp(blockIndex * this.framesPerBlock, 1000000L, this.trackInfo.timeScale);
      SeekPoint seekPoint = new SeekPoint(seekTimeUs, position);
      // When that block starts before the target and another block follows, the next one (index 3,
      // at 3044 and 300000 us) is offered as well so the caller can choose either side.
      if (seekTimeUs < timeUs && blockIndex != this.blockCount - 1L) {
         blockIndex++;
         long nextPosition = this.firstBlockPosition + this.trackInfo.bytesPerFrame * blockIndex;
         long nextSeekTimeUs = Util.scaleLargeTimestamp(blockIndex * this.framesPerBlock, 1000000L, this.trackInfo.timeScale);
         SeekPoint nextSeekPoint = new SeekPoint(nextSeekTimeUs, nextPosition);
         return new SeekPoints(seekPoint, nextSeekPoint);
      } else {
         return new SeekPoints(seekPoint);
      }
   }
}
