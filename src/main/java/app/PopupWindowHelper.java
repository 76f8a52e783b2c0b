/*
 * Sets a popup window's anchor overlap and window layout type on any platform level. From API 23
 * the public PopupWindow methods in Api23Impl are called directly. On older levels the private
 * field or method is looked up by reflection once, cached in static fields, and used if found. Any
 * reflection failure is swallowed, so the call then does nothing.
 */
package app;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class PopupWindowHelper
{
    /**
     * Each init flag records that a lookup was tried, so a failed lookup is not repeated and its
     * cached field or method stays null.
     */
    private static boolean sOverlapAnchorInit = false;
    private static Field sOverlapAnchorField;
    private static boolean sWindowLayoutTypeInit = false;
    private static Method sSetWindowLayoutTypeMethod;

    public static void showAsDropDown(final PopupWindow popupWindow, final View anchor, final int xOffset, final int yOffset, final int gravity) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, gravity);
    }
    
    public static void setOverlapAnchor(final PopupWindow popupWindow, final boolean overlapAnchor) {
        // Below Lollipop nothing is done for anchor overlap; from Lollipop up to API 22 the
        // private field is written.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The field is looked up on first use only.
                if (!PopupWindowHelper.sOverlapAnchorInit) {
                    try {
                        PopupWindowHelper.sOverlapAnchorField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
                        PopupWindowHelper.sOverlapAnchorField.setAccessible(true);
                    }
                    catch (NoSuchFieldException ex) {}
                    PopupWindowHelper.sOverlapAnchorInit = true;
                }
                // The field is null when the lookup failed, and then the call has no effect.
                if (PopupWindowHelper.sOverlapAnchorField != null) {
                    try {
                        PopupWindowHelper.sOverlapAnchorField.set(popupWindow, overlapAnchor);
                    }
                    catch (IllegalAccessException ex2) {}
                }
            }
            return;
        }
        Api23Impl.setOverlapAnchor(popupWindow, overlapAnchor);
    }
    
    public static void setWindowLayoutType(final PopupWindow popupWindow, final int n) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Unlike setOverlapAnchor there is no lower level check, so every level before API 23
            // tries the reflective method.
            if (!PopupWindowHelper.sWindowLayoutTypeInit) {
                try {
                    (PopupWindowHelper.sSetWindowLayoutTypeMethod = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", Integer.TYPE)).setAccessible(true);
                }
                catch (Exception ex) {}
                PopupWindowHelper.sWindowLayoutTypeInit = true;
            }
            final Method sSetWindowLayoutTypeMethod = PopupWindowHelper.sSetWindowLayoutTypeMethod;
            if (sSetWindowLayoutTypeMethod != null) {
                try {
                    // Exceptions from the call are swallowed, so a failure leaves the layout type
                    // unchanged.
                    sSetWindowLayoutTypeMethod.invoke(popupWindow, n);
                }
                catch (Exception ex2) {}
            }
            return;
        }
        Api23Impl.setWindowLayoutType(popupWindow, n);
    }

    /**
     * Direct calls to PopupWindow methods that exist from API 23; setOverlapAnchor and
     * setWindowLayoutType only reach them when SDK_INT is at least M.
     */
    static class Api23Impl
    {
        static boolean getOverlapAnchor(final PopupWindow popupWindow) {
            return popupWindow.getOverlapAnchor();
        }

        static int getWindowLayoutType(final PopupWindow popupWindow) {
            return popupWindow.getWindowLayoutType();
        }

        static void setOverlapAnchor(final PopupWindow popupWindow, final boolean overlapAnchor) {
            popupWindow.setOverlapAnchor(overlapAnchor);
        }

        static void setWindowLayoutType(final PopupWindow popupWindow, final int windowLayoutType) {
            popupWindow.setWindowLayoutType(windowLayoutType);
        }
    }
}
