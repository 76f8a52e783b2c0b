package o

import java.time.Instant

object HealthPermissions {
// Read permission for HealthRecord, built from its registered record type name
val permissions = run {
    val recordType = HealthRecord::class
    // Fails at object init with IllegalArgumentException if HealthRecord has no registered type
    // name.
    requireNotNull(HealthPermission.recordTypeNames[recordType]) {
        "Given recordType is not valid : " + recordType + ".simpleName"
    }
    setOf("android.permission.health.READ_" + HealthPermission.recordTypeNames[recordType])
}

suspend fun readRecordCount(
    healthClient: HealthClient,
    startTimeEpochSeconds: Long,
    endTimeEpochSeconds: Long,
): RecordCountResult {
    // Epoch-second bounds become the Instants of the read window.
    val readResponse = healthClient.readRecords(ReadRequest(
        recordTypes = setOf(HealthRecord.recordClass),
        timeWindow = TimeWindow.of(Instant.ofEpochSecond(startTimeEpochSeconds), Instant.ofEpochSecond(endTimeEpochSeconds)),
    ))

    // A missing count for the record type is reported as zero rather than failing.
    val count = readResponse.countFor(HealthRecord.recordClass) ?: 0L

    return RecordCountResult(startTimeEpochSeconds, endTimeEpochSeconds, count)
}
}
