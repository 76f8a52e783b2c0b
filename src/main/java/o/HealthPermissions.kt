package o

import androidx.health.connect.client.HealthConnectClient as HealthClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord as HealthRecord
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.time.TimeRangeFilter
import core.StepCount as RecordCountResult
import java.time.Instant

object HealthPermissions {
// Read permission for HealthRecord, built from its registered record type name
val permissions = run {
    val recordType = HealthRecord::class
    // Fails at object init with IllegalArgumentException if HealthRecord has no registered type
    // name.
    setOf(HealthPermission.getReadPermission(recordType))
}

suspend fun readRecordCount(
    healthClient: HealthClient,
    startTimeEpochSeconds: Long,
    endTimeEpochSeconds: Long,
): RecordCountResult {
    // Epoch-second bounds become the Instants of the read window.
    val readResponse = healthClient.aggregate(AggregateRequest(
        metrics = setOf(HealthRecord.COUNT_TOTAL),
        timeRangeFilter = TimeRangeFilter.between(Instant.ofEpochSecond(startTimeEpochSeconds), Instant.ofEpochSecond(endTimeEpochSeconds)),
    ))

    // A missing count for the record type is reported as zero rather than failing.
    val count = readResponse[HealthRecord.COUNT_TOTAL] ?: 0L

    return RecordCountResult(startTimeEpochSeconds, endTimeEpochSeconds, count)
}
}
