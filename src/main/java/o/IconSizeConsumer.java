/*
 * Holds an icon size key and an integer so a ListenerList can later apply setIconSize with them to
 * the object passed to accept, which must be a TextContent.
 */
package o;

public final class IconSizeConsumer implements ListenerList.Consumer {
    public final TextContent.IconSize iconSize;
    public final int size;

    public IconSizeConsumer(TextContent.IconSize iconSize2, int i) {
        this.iconSize = iconSize2;
        this.size = i;
    }

    @Override
    public final void accept(Object obj) {
        ((TextContent) obj).setIconSize(this.iconSize, this.size);
    }
}
