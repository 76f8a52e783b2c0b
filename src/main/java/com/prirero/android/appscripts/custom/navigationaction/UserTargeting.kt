package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.TargetingResult
import org.json.JSONArray

/**
 * Whether the event's user is targeted: the user's id and groups ("groups" of the event's user)
 * against the targets and the exceptions. No targets means everyone; without a user the answer is
 * Unknown.
 */
fun PrireRoEvent.isUserTargeted(targets: JSONArray?, exceptions: JSONArray?): TargetingResult {
    if (pid.isEmpty()) return TargetingResult.Unknown
    val ids = mutableSetOf(pid)
    (user["groups"] as? List<*>)?.forEach { it?.let { ids.add(it.toString()) } }
    fun JSONArray?.hits(): Boolean = this != null && (0 until length()).any { optString(it) in ids }
    if (exceptions.hits()) return TargetingResult.NotTargeted
    if (targets == null || targets.length() == 0) return TargetingResult.Targeted
    return if (targets.hits()) TargetingResult.Targeted else TargetingResult.NotTargeted
}
