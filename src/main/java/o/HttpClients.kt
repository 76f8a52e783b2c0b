package o

import common.HttpClientHolder
import okhttp3.OkHttpClient

/** The app's shared OkHttpClient, whose cache the diagnostics screen clears (DiagnosticsViewModel). */
fun httpClient(): OkHttpClient = HttpClientHolder.getClient()
