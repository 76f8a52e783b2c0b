/*
 * Base dialog fragment that tracks the device's physical rotation while it is resumed and hands a
 * subclass, through onRotation, the angle needed to counter-rotate its content. onCreate caches
 * the default display. onResume builds one orientation listener the first time and enables it.
 * That listener adds the display's current rotation to the sensor angle before converting it.
 * onPause disables the listener, and because of the null check the same listener is reused on
 * every later resume.
 */
package com.prirero.android.fragments.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import o.OrientationAndAnimationUtils;

public abstract class OrientationAwareDialogFragment extends DialogFragment {
    /**
     * Read by the listener callback on every change, and set in onCreate, which the fragment
     * lifecycle runs before onResume enables the listener.
     */
    public Display display;
    public OrientationAndAnimationUtils.OrientationListener orientationListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = (WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(orientationListener == null) {
            orientationListener = new OrientationAndAnimationUtils.OrientationListener(getActivity()) {
                @Override
                public final void onRotationChanged(int orientation) {
                        // Adds the display rotation to the sensor angle, so sensor 30 with
                        // ROTATION_90 gives 120. The sum can go past 359 and is not wrapped here.
                        int rotation = display.getRotation();
                        int realOrientation;
                        switch (rotation) {
                                case Surface.ROTATION_0:
                                    realOrientation = orientation;
                                    break;
                                case Surface.ROTATION_90:
                                    realOrientation = orientation + 90;
                                    break;
                                case Surface.ROTATION_180:
                                    realOrientation = orientation + 90 + 90;
                                    break;
                                // Also catches any rotation value other than the three handled
                                // above.
                                default: // case Surface.ROTATION_270:
                                    realOrientation = orientation + 90 + 180;
                                    break;
                        }
                        onRotation(getRotationCompensation(realOrientation));
                    }
            };
        }
        orientationListener.enable();
    }

    @Override
    public void onPause() {
        super.onPause();
        OrientationEventListener listener = this.orientationListener;
        // The listener is still null if onResume never ran.
        if(listener!=null) {
            listener.disable();
        }
    }

    /**
     * Turns an angle into its opposite and folds 270 into -90. So 120 gives 240, 90 gives 270 and
     * then -90, and 0 gives 0. Java's % keeps the sign of the dividend, so an input above 360,
     * such as 450, comes out as -90.
     */
    protected int getRotationCompensation(int orientation) {
        orientation = (360 - orientation) % 360;
        if(orientation == 270) {
            orientation = -90;
        }
        return orientation;
    }

    /**
     * Receives the compensation angle on each rotation change while the fragment is resumed.
     */
    public abstract void onRotation(int orientation);
}
