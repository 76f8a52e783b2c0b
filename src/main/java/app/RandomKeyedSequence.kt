/*
 * Builds an empty KeyedSequence under a new random UUID key.
 */
package app

import java.util.UUID

class RandomKeyedSequence :
  KeyedSequence(UUID.randomUUID().toString(), kotlin.sequences.emptySequence())
