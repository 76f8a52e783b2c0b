/*
 * Composable that passes a no-op lambda to parseLite and casts the result to NoOpDataReader.
 */
@file:JvmName("DataReaders")

package app

import androidx.compose.runtime.Composable

@Composable
fun readLite(demodulate: String) =
    parseLite(demodulate) { } as NoOpDataReader
