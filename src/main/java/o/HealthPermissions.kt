package o

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.time.TimeRangeFilter
import core.StepCount
import java.time.Instant

object HealthPermissions {
// Read permission for StepsRecord, built from its registered record type name
val permissions = run {
    val recordType = StepsRecord::class
    // Fails at object init with IllegalArgumentException if StepsRecord has no registered type
    // name.
    setOf(HealthPermission.getReadPermission(recordType))
}

suspend fun readRecordCount(
    healthClient: HealthConnectClient,
    startTimeEpochSeconds: Long,
    endTimeEpochSeconds: Long,
): StepCount {
    // Epoch-second bounds become the Instants of the read window.
    val readResponse = healthClient.aggregate(AggregateRequest(
        metrics = setOf(StepsRecord.COUNT_TOTAL),
        timeRangeFilter = TimeRangeFilter.between(Instant.ofEpochSecond(startTimeEpochSeconds), Instant.ofEpochSecond(endTimeEpochSeconds)),
    ))

    // A missing count for the record type is reported as zero rather than failing.
    val count = readResponse[StepsRecord.COUNT_TOTAL] ?: 0L

    return StepCount(startTimeEpochSeconds, endTimeEpochSeconds, count)
}
}
