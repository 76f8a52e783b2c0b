/*
 * Jackson TypeReference that fixes the decode target to ConversationDetails.
 */
package o

import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeRefC :
    com.fasterxml.jackson.core.type.TypeReference<MessageNavDoc.ConversationDetails>()
