package core

/** A scheduled notification item as the notifications app script returns it. */
class NotificationData(data: Map<String, Any?>) {
    val status: String? = data["status"]?.toString()
    val eid: String? = data["eid"]?.toString()
    val pid: String? = data["pid"]?.toString()
    val title: String? = data["title"] as? String
    val subtitle: String? = data["subtitle"] as? String
    val urls: Array<String>? = (data["urls"] as? List<*>)?.mapNotNull { it?.toString() }?.toTypedArray()
    val timestamp: Number? = data["timestamp"] as? Number
}
