package o

/** A scanned short link: the event it belongs to and the link the scan script resolves. */
data class ScanLink(val eid: String, val shortLink: String)
