/*
 * Asks the given creator once, at construction, whether it supports SupportedBlock, and keeps that
 * answer for isEnabled.
 */
package o;

public class BlockSupportFlag {
    private final boolean enabled;

    public BlockSupportFlag(AttachmentBlockCreator creator) {
        enabled = creator.supports(SupportedBlock.class);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
