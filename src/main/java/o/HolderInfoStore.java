/*
 * Keeps one pooled InfoRecord per view holder, with flag bits: 1 set by markHolder, 4 for stored
 * pre-layout info and 8 for stored post-layout info. The add and mark methods create a record on
 * first use and only add bits. popInfo hands one info out, clears its bit and recycles the record
 * once bits 4 and 8 are both gone. removeHolder drops a holder from both the list and the map.
 * Records come from and return to one static pool shared by every store, which clear() empties.
 */
package o;

import androidx.recyclerview.widget.RecyclerView;

public class HolderInfoStore {
   /**
    * Values sit in an interleaved array, key at index*2 and record at index*2+1, which popInfo
    * reads directly.
    */
   public final HolderMap<RecyclerView.ViewHolder, InfoRecord> records = new HolderMap<>();
   public final HolderList<RecyclerView.ViewHolder> holders = new HolderList<>();

   /**
    * An existing record is reused, so postInfo and flags already stored stay; a second call
    * replaces preInfo.
    */
   public final void addPreInfo(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
      HolderInfoStore.InfoRecord existing = this.records.get(holder);
      HolderInfoStore.InfoRecord record = existing;
      if (existing == null) {
         record = HolderInfoStore.InfoRecord.obtain();
         this.records.put(holder, record);
      }

      record.preInfo = info;
      record.flags |= 4;
   }

   /**
    * Returns null when the holder has no record or the requested bit is not set, so popping the
    * same flag twice gives null the second time.
    */
   public final RecyclerView.ItemAnimator.ItemHolderInfo popInfo(RecyclerView.ViewHolder holder, int flag) {
      HolderMap map = this.records;
      int index;
      if (holder == null) {
         index = map.indexOfNull();
      } else {
         index = map.indexOf(holder, holder.hashCode());
      }

      if (index < 0) {
         return null;
      } else {
         HolderMap current = this.records;
         // Index 3 reads array slot 7, the value next to key slot 6.
         HolderInfoStore.InfoRecord record = (HolderInfoStore.InfoRecord)current.array[index << 1 | 1];
         if (record != null && (record.flags & flag) != 0) {
            record.flags &= ~flag;
            RecyclerView.ItemAnimator.ItemHolderInfo info;
            // flag 4 selects the pre-layout info, flag 8 the post-layout info
            if (flag == 4) {
               info = record.preInfo;
            } else {
               if (flag != 8) {
                  throw new IllegalArgumentException("Must provide flag PRE or POST");
               }

               info = record.postInfo;
            }

            // once neither info is left, the record goes back to the pool
            if ((record.flags & 12) == 0) {
               // Mask 12 covers bits 4 and 8 only: flags 5 popped with 4 leave 1, and the record
               // is still removed.
               current.removeAt(index);
               HolderInfoStore.InfoRecord.recycle(record);
            }

            return info;
         } else {
            return null;
         }
      }
   }

   public final void addPostInfo(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
      HolderInfoStore.InfoRecord existing = this.records.get(holder);
      HolderInfoStore.InfoRecord record = existing;
      if (existing == null) {
         record = HolderInfoStore.InfoRecord.obtain();
         this.records.put(holder, record);
      }

      record.postInfo = info;
      record.flags |= 8;
   }

   /**
    * Sets bit 1 only; no info is stored.
    */
   public final void markHolder(RecyclerView.ViewHolder holder) {
      HolderInfoStore.InfoRecord existing = this.records.get(holder);
      HolderInfoStore.InfoRecord record = existing;
      if (existing == null) {
         record = HolderInfoStore.InfoRecord.obtain();
         this.records.put(holder, record);
      }

      record.flags |= 1;
   }

   /**
    * Marks at most one list entry, the last match, then removes and recycles the map record if one
    * exists.
    */
   public final void removeHolder(RecyclerView.ViewHolder holder) {
      HolderList list = this.holders;
      if (list.garbage) {
         list.gc();
      }

      // Matching slots get the DELETED marker and garbage is set, leaving compaction to a later gc
      // call.
      for(int i = list.size - 1; i >= 0; --i) {
         HolderList current = this.holders;
         if (current.garbage) {
            current.gc();
         }

         if (holder == current.values[i]) {
            current = this.holders;
            if (current.values[i] != HolderList.DELETED) {
               current.values[i] = HolderList.DELETED;
               current.garbage = true;
            }
            break;
         }
      }

      HolderInfoStore.InfoRecord record = (HolderInfoStore.InfoRecord)this.records.remove(holder);
      if (record != null) {
         HolderInfoStore.InfoRecord.recycle(record);
      }

   }

   /**
    * Static, so it empties the pool for all stores; records still held in a map are not affected.
    */
   public static void clear() {
      HolderInfoStore.InfoRecord.drainPool();
   }

   public interface ProcessCallback {
      void onAppeared(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

      void onDisappeared(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

      void onPersistent(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

      void onRemoved(RecyclerView.ViewHolder holder);
   }

   public static final class InfoRecord {
      /**
       * One pool shared by every store, built with size 20.
       */
      private static inject.Pool<InfoRecord> POOL = new inject.SimplePool<>(20);
      public int flags;
      public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;
      public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;

      private InfoRecord() {
      }

      static void drainPool() {
         // Acquired records are discarded until the pool returns null.
         while (POOL.acquire() != null) {
         }
      }

      public static HolderInfoStore.InfoRecord obtain() {
         HolderInfoStore.InfoRecord record = POOL.acquire();
         return record == null ? new HolderInfoStore.InfoRecord() : record;
      }

      public static void recycle(HolderInfoStore.InfoRecord record) {
         // Fields are reset before release so a record from obtain starts with flags 0 and no
         // infos.
         record.flags = 0;
         record.preInfo = null;
         record.postInfo = null;
         POOL.release(record);
      }
   }
}
