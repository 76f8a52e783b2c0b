/*
 * Contract for anything that exposes a start and an end as Long values.
 */
package o

interface LongSpan {

    fun start(): Long

    fun end(): Long
}
