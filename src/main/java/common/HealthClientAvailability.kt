package common

import androidx.health.connect.client.HealthConnectClient

/**
 * Whether Health Connect can be used on this device: its SDK status (HealthConnectClient's
 * SDK_UNAVAILABLE, SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED or SDK_AVAILABLE) and, when available,
 * the client.
 */
class HealthClientAvailability(val status: Int, val client: HealthConnectClient?)
