/*
 * Subclasses Jackson's TypeReference so NavDoc survives erasure as a deserialization target.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.NavDoc

class RecoverAndThrowNavDoc : TypeReference<NavDoc>() {
}
