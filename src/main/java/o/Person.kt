/*
 * Data class pairing an Owner with a Timestamp, exposing the stamp and delegating Modifiers to
 * SignatureEnhancement.
 */
package o

data class Person(
    private val owner : Owner,
    private val stamp           : Timestamp) : LockFragmentListener,
    Modifiers by SignatureEnhancement

{

    override fun timestamp() = stamp

    override fun toString() =
        "Person(effectTypeIsVoIP=$owner, BuiltInFictitiousFunctionClassFactory=$stamp)"

}
