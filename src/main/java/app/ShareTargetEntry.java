/*
 * Immutable record of one share target, holding its package name, display label, icon and the
 * ShareAction to perform; each argument goes to ik.a along with its parameter name before any
 * field is assigned.
 */
package app;

import android.graphics.drawable.Drawable;

import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.internal.ik;

public class ShareTargetEntry {
    public final String packageName;
    public final String label;
    public final Drawable icon;
    public final ShareAction shareAction;

    public ShareTargetEntry(String packageName, String label, Drawable icon, ShareAction shareAction) {
        ik.a((Object) packageName, "packageName");
        ik.a((Object) label, "label");
        ik.a(icon, "icon");
        ik.a(shareAction, "shareAction");
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
        this.shareAction = shareAction;
    }
}
