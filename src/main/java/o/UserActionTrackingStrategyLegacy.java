/*
 * Single-method interface taking a Context, a UUID and a setKeyboardResizeWindow, returning
 * PlatformRandom<Void>.
 */
package o;

import android.content.Context;

import java.util.UUID;

public interface UserActionTrackingStrategyLegacy
{
    PlatformRandom<Void> BuiltInFictitiousFunctionClassFactory(final Context p0, final UUID p1, final setKeyboardResizeWindow p2);
}
