/*
 * Adds nothing to Closeable, so implementers only supply close().
 */
package o;

import java.io.Closeable;

public interface ClosableBlock extends Closeable {}
