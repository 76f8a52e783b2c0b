/*
 * Holds a ReconnectionConfig and a three-argument callback in package-visible fields.
 */
package o;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ReconnectionHolder {

    ReconnectionConfig config;
    Function3<String, ConnectionState, Integer, Unit> callback;
}
