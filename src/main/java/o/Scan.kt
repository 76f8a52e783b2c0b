/*
 * A scanner action that holds one scanned code, with value equality: two Scan instances are equal,
 * and hash alike, when their scannedCode strings match.
 */
package o

class Scan(val scannedCode: String) : ScannerAction() {
    override fun toString(): String {
        return "Scan(scannedCode=$scannedCode)"
    }

    override fun hashCode(): Int {
        return scannedCode.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Scan) return false

        if (scannedCode != other.scannedCode) return false

        return true
    }
}
