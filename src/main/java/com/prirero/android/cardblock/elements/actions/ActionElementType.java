package com.prirero.android.cardblock.elements.actions;

/** How an action shows: an icon, a label, both, or neither when it has no icon and no label. */
public enum ActionElementType {
    ICON,
    LABEL,
    ICON_WITH_LABEL,
    UNKNOWN
}
