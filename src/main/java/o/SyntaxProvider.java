package o;

import androidx.health.platform.client.proto.ProtoSyntax;

/**
 * Exposes an enabled flag, the ProtoSyntax in use and a default ProtoMessage.
 */
interface SyntaxProvider {
    boolean isEnabled();

    ProtoSyntax getSyntax();

    ProtoMessage getDefaultMessage();
}
