/*
 * Watches touches headed for the child views for a hidden gesture. Lifting a finger while two are
 * down counts as a tap, and the third tap, each coming within 200 ms of the one before, opens
 * diagnostics. If the dispatcher reports no sign-in, a password dialog is shown with this layout
 * as its listener, and onPasswordMatched starts DiagnosticsActivity; otherwise the activity starts
 * at once. The gesture is ignored while the top back-stack entry is one of the exempt names.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.CallDispatcher;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.ui.elements.DiagnosticSignInDialogFragment;

import java.util.Arrays;
import java.util.List;

public class TapDetectorFrameLayout extends FrameLayout implements DiagnosticSignInDialogFragment.OnPasswordMatchedListener {
   protected static final CallDispatcher dispatcher;
   private TwoFingerTouchListener touchListener;
   protected Handler tapHandler;
   protected int tapCount;
   /**
    * Back-stack entry names for which the gesture is ignored.
    */
   private List<String> exemptFragmentNames;

   public TapDetectorFrameLayout(Context context) {
      super(context);
      this.touchListener = new TwoFingerTouchListener();
      this.tapHandler = new TapHandler();
      this.tapCount = 0;
      this.exemptFragmentNames = Arrays.asList("nav_document", "nav_slide");
   }

   public TapDetectorFrameLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.touchListener = new TwoFingerTouchListener();
      this.tapHandler = new TapHandler();
      this.tapCount = 0;
      this.exemptFragmentNames = Arrays.asList("nav_document", "nav_slide");
   }

   public TapDetectorFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.touchListener = new TwoFingerTouchListener();
      this.tapHandler = new TapHandler();
      this.tapCount = 0;
      this.exemptFragmentNames = Arrays.asList("nav_document", "nav_slide");
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      // Intercepting when the listener consumes the event keeps that pointer-up from reaching
      // children. The listener receives the root view, so its context checks use the root view's
      // context.
      return this.touchListener.onTouch(this.getRootView(), event) ? true : super.onInterceptTouchEvent(event);
   }

   static {
      dispatcher = CallDispatcher.INSTANCE;
   }

   @Override
   public final void onPasswordMatched(Context context) {
      try {
         // Makes a dispatcher call whose last argument is derived from the running application's
         // package name length, then starts the activity. Any failure, including checked
         // reflection exceptions, is rethrown unchecked.
         CallDispatcher.dispatch(new Object[]{dispatcher}, 307252677, -307252675,
               ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
               .invoke(null, null)).getApplicationContext().getPackageName().length() - 870659182);
         context.startActivity(new Intent(context, DiagnosticsActivity.class));
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   static void launchDiagnosticsActivity(Context context) {
      context.startActivity(new Intent(context, DiagnosticsActivity.class));
   }

   /**
    * The generic cast lets a checked Throwable escape as though unchecked. The method never
    * returns normally; its return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }

   protected final class TapHandler extends Handler {
      private TapDetectorFrameLayout owner;

      /**
       * Handler() binds to the looper of the constructing thread, so the layout must be created on
       * a looper thread such as the UI thread.
       */
      protected TapHandler() {
         super();
         this.owner = TapDetectorFrameLayout.this;
      }

      @Override
      public final void handleMessage(Message message) {
         // The delayed message ends a tap sequence by zeroing the count.
         this.owner.tapCount = 0;
      }
   }

   protected final class TwoFingerTouchListener implements OnTouchListener {
      private TapDetectorFrameLayout owner = TapDetectorFrameLayout.this;

      @Override
      public final boolean onTouch(View view, MotionEvent event) {
         int action = event.getAction();
         int pointerCount = event.getPointerCount();
         // 6 is MotionEvent.ACTION_POINTER_UP
         if (action == MotionEvent.ACTION_POINTER_UP && pointerCount == 2) {
            PrireRoActivity activity;
            if (view.getContext() instanceof PrireRoActivity && (activity = (PrireRoActivity)view.getContext()).getSupportFragmentManager().getBackStackEntryCount() > 0) {
               int backStackCount = activity.getSupportFragmentManager().getBackStackEntryCount();
               if (this.owner.exemptFragmentNames.contains(activity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1).getName())) {
                  return false;
               }
            }

            // The third qualifying tap acts. The count is not reset here; the pending handler
            // message clears it 200 ms later.
            if (this.owner.tapCount == 2) {
               if (!TapDetectorFrameLayout.dispatcher.isSignedIn()) {
                  TapDetectorFrameLayout layout = this.owner;
                  FragmentManager fragmentManager = ((PrireRoActivity) layout.getContext()).getSupportFragmentManager();
                  FragmentTransaction transaction = fragmentManager.beginTransaction();
                  Fragment existing;
                  // Removes any earlier dialog with the same tag in the same transaction, so only
                  // one is shown.
                  if ((existing = fragmentManager.findFragmentByTag("diagnostic_sign_in_dialog")) != null) {
                     transaction.remove(existing);
                  }

                  DiagnosticSignInDialogFragment.newInstance(layout).show(transaction, "diagnostic_sign_in_dialog");
               } else {
                  TapDetectorFrameLayout.launchDiagnosticsActivity(this.owner.getContext());
               }

               return true;
            }

            // Each tap restarts the 200 ms window. Taps at 0, 150 and 300 ms reach the third tap,
            // whereas a 250 ms gap first lets the count drop back to 0.
            this.owner.tapCount++;
            this.owner.tapHandler.removeMessages(0);
            this.owner.tapHandler.sendEmptyMessageDelayed(0, 200L);
            return true;
         } else {
            return false;
         }
      }
   }
}
