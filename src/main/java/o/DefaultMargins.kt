/*
 * Provides one shared MarginsSpec built from a default Margins instance.
 */
package o

object DefaultMargins : MarginsSpec(Margins())
