/*
 * Feed display helpers. They bind an image or video post into an ImageView and its container, and
 * turn URLs in text into bold links without underlines, with extra styled ranges for linked texts.
 * They also fade views in and navigate to the fullscreen-image and player screens. showImagePost
 * packs its arguments into an array and passes them through dispatch to bindImagePost. That method
 * sets the layout ratio and starts an ImageLoader request, whose FeedHelper$2 callback later
 * installs the tap handling. linkifyText gives the text view a shared LinkTouchMethod so spans can
 * be tapped while the text stays unselectable. Several methods rewrite shared static counters, and
 * decrypt resolves helper methods by reflection, caching them in ReflectionCache.
 */
package com.prirero.android.helpers;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.di.PictureInPictureActivities;
import com.prirero.android.fragments.feed.FullscreenImageFragment;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.LinkedText;
import com.prirero.android.ui.player.PlayerFragment;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import common.CustomTabArgs;
import common.DecodeState;
import common.ImageLoader;
import common.PictureInPictureController;
import common.RatioLayout;
import common.ReflectionCache;
import common.Router;
import common.Routers;

public final class FeedHelper {
   // Counters that only drive opaque branch conditions
   private static int lastSlot = 0;
   /**
    * stepOffset and lastSlot are read and rewritten modulo 128 by several methods, so their values
    * depend on earlier calls.
    */
   private static int stepOffset = 1;
   /**
    * callCounter is read and callCounterNext is written inside decrypt's loops.
    */
   private static int callCounter = 0;
   private static int callCounterNext = 1;
   /**
    * Source bytes that decodeMethodName adds up when it builds a name longer than one byte.
    */
   private static final byte[] dataBytes = new byte[]{};
   private static final int byteSeed = '\u00f6';
   /**
    * Passed to a reflectively resolved method to obtain the shift that decrypt subtracts from
    * every output character.
    */
   private static int keyValue = -729027258;
   /**
    * decrypt reads its input from the byte array when flagB is set, otherwise from the char array
    * when flagA is set, and otherwise from the int array.
    */
   private static boolean flagA = true;
   private static boolean flagB = true;
   /**
    * Table that decrypt maps character by character and then indexes with each input element plus
    * or minus the offset.
    */
   private static char[] encodedChars = new char[]{};

   /**
    * code, check and time are ignored. The args array goes straight to bindImagePost, so the
    * return value is always null.
    */
   public static Object dispatch(Object[] args, int code, int check, int time) {
      return bindImagePost(args);
   }

   public static void linkifyText(TextView textView, List<LinkedText> linkedTexts, AppScriptInfo info) throws IndexOutOfBoundsException {
      int i = 2 % 2;
      String text = textView.getText().toString();
      Spannable spannable = new SpannableStringBuilder(text);
      // Mask 7 combines web URLs, email addresses and phone numbers.
      Linkify.addLinks(spannable, 7);
      // getSpans returns a snapshot array, so removing and adding spans inside the loop does not
      // disturb the iteration.
      URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
      int length = spans.length;
      int counter = stepOffset + 117;
      lastSlot = counter % 128;
      int parity = counter % 2;

      for (int index = 0; index < length; index++) {
         URLSpan span = spans[index];
         int spanStart = spannable.getSpanStart(span);
         int spanEnd = spannable.getSpanEnd(span);
         // Each detected URLSpan is replaced over the same range by a span without underline and
         // by a bold StyleSpan. Flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
         URLSpanNoUnderline noUnderline = new FeedHelper.URLSpanNoUnderline(span.getURL());
         spannable.removeSpan(span);
         spannable.setSpan(noUnderline, spanStart, spanEnd, 18);
         spannable.setSpan(new StyleSpan(1), spanStart, spanEnd, 18);
      }

      if (linkedTexts != null) {
         int check = stepOffset + 29;
         lastSlot = check % 128;
         if (check % 2 != 0) {
            throw null;
         }

         // Linked texts are styled only when info is non-null. Each link gets its own clone of
         // info, so putting metadata into its params does not leak into the other links.
         if (info != null) {
            for (LinkedText linkedText : linkedTexts) {
               AppScriptInfo linkInfo = AppScriptInfo.clone(info);
               Map<String, Object> params = linkInfo.getParams();
               byte[] encoded = {};
               int offset = 127 - TextUtils.indexOf("", "");
               Object[] result = new Object[1];
               // decrypt writes the params key into result[0], and the key is interned before it
               // is used to store the link's metadata.
               decrypt(encoded, null, offset, null, result);
               params.put(((String) result[0]).intern(), linkedText.getMetadata());
               // The style is applied from the link's own start index, onto the same spannable
               // that already carries the URL spans.
               linkedText.applyStyle(spannable, linkedText.getStartIndex(), linkInfo);
            }
         }
      }

      // Created lazily and shared by every TextView that passes through here.
      if (LinkTouchMethod.instance == null) {
         LinkTouchMethod.instance = new LinkTouchMethod();
      }

      textView.setMovementMethod(LinkTouchMethod.instance);
      // These calls come after setMovementMethod, which can make the view clickable again. The
      // view then takes no clicks or long clicks of its own, so taps reach the spans only through
      // LinkTouchMethod.
      textView.setClickable(false);
      textView.setLongClickable(false);
      // SPANNABLE keeps the text as a Spannable, which LinkTouchMethod needs for span lookup and
      // selection.
      textView.setText(spannable, TextView.BufferType.SPANNABLE);
   }

   public static void fadeIn(View view) {
      int i = 2 % 2;
      int counter = stepOffset + 81;
      lastSlot = counter % 128;
      int parity = counter % 2;
      // The animation always starts at alpha 0.1, whatever the view's current alpha is, and rises
      // to full opacity over 400 ms.
      ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.1F, 1.0F});
      animator.setDuration(400L);
      animator.start();
      int nextCounter = stepOffset + 15;
      lastSlot = nextCounter % 128;
      int nextParity = nextCounter % 2;
   }

   /**
    * The order of elements in args must match the order in which showImagePost packs them: image
    * URL, container, image view, fullscreen, video URL, title, ratio.
    */
   private static Object bindImagePost(Object[] args) {
      String imageUrl = (String) args[0];
      View container = (View) args[1];
      ImageView imageView = (ImageView) args[2];
      boolean fullscreen = (Boolean) args[3];
      String videoUrl = (String) args[4];
      String title = (String) args[5];
      double ratio = ((Number) args[6]).doubleValue();
      int i = 2 % 2;
      // Clearing the old drawable and click listener first keeps a reused view from showing a
      // stale image or acting on the previous post's tap.
      imageView.setImageDrawable(null);
      imageView.setOnClickListener(null);
      imageView.getResources();
      imageView.setContentDescription("image post");
      if (TextUtils.isEmpty(imageUrl)) {
         int counter = stepOffset + 91;
         lastSlot = counter % 128;
         if (counter % 2 != 0) {
            TextUtils.isEmpty(videoUrl);
            ((Object) null).hashCode();
            throw null;
         }

         // When there is neither an image URL nor a video URL, the container is hidden and no load
         // starts. A post with a video URL but no image URL still goes on to load.
         if (TextUtils.isEmpty(videoUrl)) {
            int hideCounter = lastSlot + 123;
            stepOffset = hideCounter % 128;
            container.setVisibility(hideCounter % 2 == 0 ? 96 : 8);
            int doneCounter = stepOffset + 31;
            lastSlot = doneCounter % 128;
            int doneParity = doneCounter % 2;
            return null;
         }
      }

      // 0 is View.VISIBLE, which restores a container that an earlier bind may have hidden.
      container.setVisibility(0);
      RatioLayout.RatioParams layoutParams = (RatioLayout.RatioParams) imageView.getLayoutParams();
      // Video posts get a fixed 16:9 ratio. Still images use the given ratio clamped to at least
      // 1.0, so 0.5 becomes 1.0 while 1.5 stays 1.5.
      if (videoUrl != null) {
         int counter = lastSlot + 115;
         stepOffset = counter % 128;
         int parity = counter % 2;
         layoutParams.dimensionRatio = "16:9";
      } else {
         layoutParams.dimensionRatio = String.format("", Double.valueOf(Math.max(1.0, ratio)));
      }

      imageView.setLayoutParams(layoutParams);
      // The callback receives the same values, so the bitmap and the click behaviour are set only
      // after the image has loaded.
      ImageLoader.loadImageWithCallback(imageUrl, imageView, new FeedHelper$2(videoUrl, ratio, imageView, fullscreen, title, imageUrl));
      return null;
   }

   // Decodes an obfuscated string into out[0]
   private static void decrypt(byte[] bytes, char[] chars, int offset, int[] ints, Object[] out) {
      // First maps every character of encodedChars through a method resolved by reflection, then
      // turns keyValue into a shift the same way. It then fills the output by reading the chosen
      // input array from last element to first. Each output character is the mapped table entry at
      // the element plus or minus offset, minus the shift. For a three-element input, decoded[0]
      // comes from element 2. Failures are unwrapped to their cause and rethrown unchecked.
      try {
         int i = 2 % 2;
         DecodeState state = new DecodeState();
         char[] table = encodedChars;
         Throwable failure;
         decode: {
            // A null table skips the mapping step and is used as it is.
            if (table != null) {
               int length = table.length;
               char[] mapped = new char[length];
               int index = 0;
               while (index < length) {
                  int counter = callCounter + 85;
                  callCounterNext = counter % 128;
                  if (counter % 2 == 0) {
                     char c = table[index];
                     char charValue;
                     try {
                        Object[] args = {(int) c};
                        // Each reflective lookup is resolved once, through
                        // ReflectionCache.loadClass and decodeMethodName, then stored under a
                        // fixed key and reused on later calls.
                        Object method = ReflectionCache.methodCache.get(-1576017382);
                        if (method == null) {
                           char classKey = (char) (8350 - (ViewConfiguration.getScrollBarSize() >> 8));
                           int nameLength = 23 - KeyEvent.getDeadChar(0, 0);
                           float maxVolume = AudioTrack.getMaxVolume();
                           Class<?> type = (Class<?>) ReflectionCache.loadClass(classKey, nameLength,
                                   (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 941);
                           byte start = (byte) -1;
                           byte lengthHint = (byte) (start + 1);
                           Object[] name = new Object[1];
                           decodeMethodName(start, lengthHint, (byte) (lengthHint + 3), name);
                           method = type.getMethod((String) name[0], int.class);
                           ReflectionCache.methodCache.put(-1576017382, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                     } catch (Throwable e) {
                        failure = e;
                        break decode;
                     }
                     mapped[index] = charValue;
                     index <<= 1;
                     continue;
                  }

                  char c = table[index];
                  char charValue;
                  try {
                     Object[] args = {(int) c};
                     Object method = ReflectionCache.methodCache.get(-1576017382);
                     if (method == null) {
                        Class<?> type = (Class<?>) ReflectionCache.loadClass((char) (8398
                                - AndroidCharacter.getMirror('0')),
                                23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                TextUtils.getOffsetAfter("", 0) + 942);
                        byte start = (byte) -1;
                        byte lengthHint = (byte) (start + 1);
                        Object[] name = new Object[1];
                        decodeMethodName(start, lengthHint, (byte) (lengthHint + 3), name);
                        method = type.getMethod((String) name[0], int.class);
                        ReflectionCache.methodCache.put(-1576017382, method);
                     }
                     charValue = (Character) ((Method) method).invoke(null, args);
                  } catch (Throwable e) {
                     // An invocation failure is unwrapped, so the underlying exception propagates
                     // rather than its reflective wrapper.
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw e;
                  }
                  mapped[index] = charValue;
                  index++;
               }
               // The mapped copy replaces the table only after every element has been converted.
               table = mapped;
            }

            int key = keyValue;
            int shift;
            try {
               Object[] args = {key};
               Object method = ReflectionCache.methodCache.get(877379230);
               if (method == null) {
                  Class<?> type = (Class<?>) ReflectionCache.loadClass((char) Gravity.getAbsoluteGravity(0,
                          0), 15 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                          (ViewConfiguration.getEdgeSlop() >> 16) + 293);
                  byte start = (byte) -1;
                  byte lengthHint = (byte) (start + 1);
                  Object[] name = new Object[1];
                  decodeMethodName(start, lengthHint, (byte) (lengthHint + 2), name);
                  method = type.getMethod((String) name[0], int.class);
                  ReflectionCache.methodCache.put(877379230, method);
               }
               // The shift comes from invoking the resolved method on keyValue.
               shift = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
               failure = e;
               break decode;
            }

            if (flagB) {
               state.length = bytes.length;
               char[] decoded = new char[state.length];
               state.index = 0;
               // state.index is never advanced in this loop, so progress depends on the reflective
               // call that receives state.
               while (state.index < state.length) {
                  int counter = callCounter + 103;
                  callCounterNext = counter % 128;
                  int parity = counter % 2;
                  decoded[state.index] = (char) (table[bytes[state.length
                          - 1 - state.index] + offset] - shift);
                  try {
                     Object[] args = {state, state};
                     Object method = ReflectionCache.methodCache.get(750739597);
                     if (method == null) {
                        char classKey = (char) (58831 - Color.green(0));
                        int nameLength = AndroidCharacter.getMirror('0') - 44;
                        float pointLength = PointF.length(0.0F, 0.0F);
                        Class<?> type = (Class<?>) ReflectionCache.loadClass(classKey, nameLength,
                                1524 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                        byte start = (byte) -1;
                        byte lengthHint = (byte) (start + 1);
                        Object[] name = new Object[1];
                        decodeMethodName(start, lengthHint, (byte) lengthHint, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        ReflectionCache.methodCache.put(750739597, method);
                     }
                     ((Method) method).invoke(null, args);
                  } catch (Throwable e) {
                     failure = e;
                     break decode;
                  }
               }
               // Returning here leaves the char-array and int-array paths unused whenever flagB is
               // set.
               out[0] = new String(decoded);
               return;
            }

            if (flagA) {
               state.length = chars.length;
               char[] decoded = new char[state.length];
               state.index = 0;
               while (state.index < state.length) {
                  int counter = callCounter + 17;
                  callCounterNext = counter % 128;
                  if (counter % 2 == 0) {
                     decoded[state.index] = (char) (table[chars[state.length
                             << 1 >>> state.index] >>> offset] - shift);
                     try {
                        Object[] args = {state, state};
                        Object method = ReflectionCache.methodCache.get(750739597);
                        if (method == null) {
                           Class<?> type = (Class<?>) ReflectionCache.loadClass((char) (58830
                                   - TextUtils.lastIndexOf("", '0')), KeyEvent.getDeadChar(0, 0) + 4,
                                   1523 - TextUtils.indexOf("", '0', 0, 0));
                           byte start = (byte) -1;
                           byte lengthHint = (byte) (start + 1);
                           Object[] name = new Object[1];
                           decodeMethodName(start, lengthHint, (byte) lengthHint, name);
                           method = type.getMethod((String) name[0], Object.class, Object.class);
                           ReflectionCache.methodCache.put(750739597, method);
                        }
                        ((Method) method).invoke(null, args);
                     } catch (Throwable e) {
                        failure = e;
                        break decode;
                     }
                  } else {
                     decoded[state.index] = (char) (table[chars[state.length
                             - 1 - state.index] - offset] - shift);
                     try {
                        Object[] args = {state, state};
                        Object method = ReflectionCache.methodCache.get(750739597);
                        if (method == null) {
                           long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                           Class<?> type = (Class<?>) ReflectionCache.loadClass((char) (58830
                                   - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                   4 - (ViewConfiguration.getJumpTapTimeout() >> 16), 1524 - Color.blue(0));
                           byte start = (byte) -1;
                           byte lengthHint = (byte) (start + 1);
                           Object[] name = new Object[1];
                           decodeMethodName(start, lengthHint, (byte) lengthHint, name);
                           method = type.getMethod((String) name[0], Object.class, Object.class);
                           ReflectionCache.methodCache.put(750739597, method);
                        }
                        ((Method) method).invoke(null, args);
                     } catch (Throwable e) {
                        failure = e;
                        break decode;
                     }
                  }
               }
               out[0] = new String(decoded);
               return;
            }

            // The int-array path advances its own index and makes no reflective call per
            // character.
            int next = 0;
            state.length = ints.length;
            char[] decoded = new char[state.length];
            while (true) {
               state.index = next;
               if (state.index >= state.length) {
                  break;
               }
               decoded[state.index] = (char) (table[ints[state.length
                       - 1 - state.index] - offset] - shift);
               next = state.index + 1;
            }
            out[0] = new String(decoded);
            return;
         }
         // Failures caught inside the labelled block land here and are thrown as their cause when
         // one exists.
         Throwable cause = failure.getCause();
         if (cause != null) {
            throw cause;
         }
         throw failure;
      } catch (Throwable undeclared) {
         // Every Throwable, checked or not, leaves through sneakyThrow without being declared.
         throw sneakyThrow(undeclared);
      }
   }

   public static void openFullscreenImage(View view, String imageUrl) {
      int i = 2 % 2;
      int counter = stepOffset + 31;
      lastSlot = counter % 128;
      int parity = counter % 2;
      // Navigation goes through the Router found for the given view, passing imageUrl as the
      // fullscreen-image fragment's arguments.
      Router router = Routers.fromView(view);
      if (parity != 0) {
         router.navigate(R.id.to_fragment_fullscreen_image, FullscreenImageFragment.fullscreenArgs(imageUrl), null);
         int crash = 86 / 0;
      } else {
         router.navigate(R.id.to_fragment_fullscreen_image, FullscreenImageFragment.fullscreenArgs(imageUrl), null);
      }
   }

   public static void openPlayer(PrireRoActivity activity, String title, String videoUrl) {
      int i = 2 % 2;
      int counter = stepOffset + 125;
      lastSlot = counter % 128;
      Router router;
      boolean playerFlag;
      if (counter % 2 != 0) {
         // Every picture-in-picture activity kind listed in PictureInPictureActivities is closed
         // before the player screen is opened.
         PictureInPictureController.getInstance()
                 .closeActivities(PictureInPictureActivities.values());
         router = activity.router;
         playerFlag = false;
      } else {
         PictureInPictureController.getInstance()
                 .closeActivities(PictureInPictureActivities.values());
         router = activity.router;
         // The boolean passed to playerArgs follows the parity of stepOffset + 125: an odd sum
         // gives false and an even sum gives true.
         playerFlag = true;
      }

      router.navigate(R.id.to_fragment_player, PlayerFragment.playerArgs(videoUrl, title, playerFlag), null);
   }

   /**
    * The primitives are boxed into the array in the order bindImagePost unpacks them. The two
    * codes and the timestamp have no effect, because dispatch ignores them.
    */
   public static void showImagePost(String imageUrl, View container, ImageView imageView, boolean fullscreen, String videoUrl, String title, double ratio) {
      dispatch(new Object[]{imageUrl, container, imageView, Boolean.valueOf(fullscreen), videoUrl, title,
              Double.valueOf(ratio)}, -152224546, 152224546, (int) System.currentTimeMillis());
   }

   // Builds a method name from dataBytes into out[0]
   private static void decodeMethodName(short start, short lengthHint, byte seed, Object[] out) {
      // The output length is 1 - 2 * lengthHint. Every caller here passes lengthHint 0, so the
      // result is one byte, 72 - seed, and the loop returns on its first pass without reading
      // dataBytes.
      int doubled = lengthHint * 2;
      int position = start + 4;
      byte[] data = dataBytes;
      int value = 72 - seed;
      byte[] result = new byte[1 - doubled];
      int last = 0 - doubled;
      int index;
      if (data == null) {
         index = 0;
         value = position + last;
      } else {
         index = 0;
      }
      while (true) {
         result[index] = (byte) value;
         position++;
         if (index == last) {
            // This String constructor puts the high byte 0 over each byte, producing one char per
            // byte.
            out[0] = new String(result, 0);
            return;
         }
         index++;
         value += data[position];
      }
   }

   /**
    * The cast to T is erased at runtime, so the Throwable is rethrown unchanged. The
    * RuntimeException return type lets callers write throw sneakyThrow(x) so the compiler sees the
    * path end.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Keeps the link colour set by URLSpan but drops the underline. A tap routes the URL to the
    * custom-tab screen instead of using URLSpan's default handling.
    */
   static class URLSpanNoUnderline extends URLSpan {
      public URLSpanNoUnderline(String url) {
         super(url);
      }

      @Override
      public void updateDrawState(TextPaint paint) {
         super.updateDrawState(paint);
         paint.setUnderlineText(false);
      }

      @Override
      public void onClick(View view) {
         String url = this.getURL();
         Routers.fromView(view).navigate(R.id.to_custom_tab, CustomTabArgs.createBundle(url), null);
      }
   }

   // Handles taps on clickable spans without making the text selectable
   static final class LinkTouchMethod extends BaseMovementMethod {
      /**
       * Set once by linkifyText and reused by every TextView it configures.
       */
      static FeedHelper.LinkTouchMethod instance = null;

      @Override
      public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
         int actionMasked = event.getActionMasked();
         // Only ACTION_UP (1) and ACTION_DOWN (0) are handled. Every other action is left to the
         // view.
         if (actionMasked != 1 && actionMasked != 0) {
            return false;
         } else {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int totalPaddingLeft = textView.getTotalPaddingLeft();
            int totalPaddingTop = textView.getTotalPaddingTop();
            int scrollX = textView.getScrollX();
            int scrollY = textView.getScrollY();
            Layout layout = textView.getLayout();
            // The touch point is moved into layout coordinates by subtracting the total padding
            // and adding the scroll, then converted to a line and a character offset.
            int line = layout.getLineForVertical(y - totalPaddingTop + scrollY);
            int offset = layout.getOffsetForHorizontal(line, x - totalPaddingLeft + scrollX);
            ClickableSpan[] spans = spannable.getSpans(offset, offset, ClickableSpan.class);
            if (spans.length > 0) {
               // On UP the first span at the offset is clicked. On DOWN its range is selected,
               // which shows the pressed link highlighted.
               if (actionMasked == 1) {
                  spans[0].onClick(textView);
               } else {
                  int spanStart = spannable.getSpanStart(spans[0]);
                  int spanEnd = spannable.getSpanEnd(spans[0]);
                  Selection.setSelection(spannable, spanStart, spanEnd);
               }

               return true;
            } else {
               // A touch outside any span clears the highlight and returns false, so the event is
               // not consumed.
               Selection.removeSelection(spannable);
               return false;
            }
         }
      }

      @Override
      public final void initialize(TextView textView, Spannable spannable) {
         // Any selection left on the text is cleared when the text is attached.
         Selection.removeSelection(spannable);
      }

      @Override
      public final boolean canSelectArbitrarily() {
         // Returning false stops the text from being selected by touch or cursor movement.
         return false;
      }
   }
}
