/*
 * A single shared Interval made with the no-argument constructor.
 */
package app

object DefaultInterval : Interval()
