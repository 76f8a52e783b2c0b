/*
 * Holds four StreamHandle instances, each built once when the class loads from a StreamHandleImpl
 * with a fixed code. Each accessor returns its same cached instance on every call, so callers
 * share a single object per code.
 */
package o;

public final class StreamHandles {
   private static final StreamHandle handle1000 = (StreamHandle) (new StreamHandleImpl(1000));
   private static final StreamHandle handle1007 = (StreamHandle) (new StreamHandleImpl(1007));
   private static final StreamHandle handle1008 = (StreamHandle) (new StreamHandleImpl(1008));
   private static final StreamHandle handle1002 = (StreamHandle) (new StreamHandleImpl(1002));

   public static final StreamHandle handle1000() {
      return handle1000;
   }

   public static final StreamHandle handle1007() {
      return handle1007;
   }

   public static final StreamHandle handle1008() {
      return handle1008;
   }

   public static final StreamHandle handle1002() {
      return handle1002;
   }
}
