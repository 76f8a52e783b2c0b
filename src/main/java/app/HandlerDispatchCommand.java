/*
 * Text input command that routes registry events and updates to handlers chosen by each item's
 * key. apply registers two callbacks on the registry, keyed by the composer's id when isVoip is
 * set and by -1 otherwise, then calls flush. Only items flagged isVoip reach a handler, and
 * updates with no matching handler are searched through their nested items. KeyHandlers builds the
 * key-to-handler map and keeps the first handler added for each key.
 */
package app;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HandlerDispatchCommand extends TextInputCommand {
    private final boolean isVoip;
    final Map<String, EventHandler> handlers;

    HandlerDispatchCommand(boolean isVoip, Map<String, EventHandler> map) {
        this.isVoip = isVoip;
        this.handlers = map;
    }

    @Override
    public final void apply(final ComposerImpl composer, EventRegistry registry) {
        final int correlationKey = this.isVoip ? composer.getId() : -1;

        registry.onEventsBefore(correlationKey, new EventRegistry.Callback<Signal.Event>() {
            @Override
            public final void onEvents(List<Signal.Event> list) {
                for (Signal.Event event : list) {
                    if (event.isVoip()) {
                        // Events whose key has no handler are skipped, unlike updates, which
                        // descend into their items.
                        EventHandler eventHandler = HandlerDispatchCommand.this.handlers.get(event.getKey());
                        if (eventHandler != null) {
                            eventHandler.onEvent(composer, HandlerDispatchCommand.this, event);
                        }
                    }
                }
            }
        });
        registry.onUpdates(correlationKey, new EventRegistry.Callback<Signal.Update>() {
            @Override
            public final void onEvents(List<Signal.Update> list) {
                for (Signal.Update properties : list) {
                    if (properties.isVoip()) {
                        EventHandler eventHandler = HandlerDispatchCommand.this.handlers.get(properties.getKey());
                        if (eventHandler != null) {
                            eventHandler.onEvent((ComposerImpl) composer, (TextInputCommand) HandlerDispatchCommand.this,
                                    (Signal) properties);
                        } else {
                            // No handler for this key: descend into the nested updates
                            onEvents(properties.getItems());
                        }
                    }
                }
            }
        });
        registry.flush();
    }

    @Override
    public final EventHandler getHandler(String key) {
        // Returns null when no handler is mapped to the key.
        return this.handlers.get(key);
    }

    static final class KeyHandlers {
        final Map<String, EventHandler> handlersByKey = new HashMap(2);
        boolean selectionChanged;
        boolean textChanged;
        boolean composingChanged;

        /**
         * A key that is already mapped keeps its first handler, so a later handler only fills keys
         * not yet taken.
         */
        final void addHandler(EventHandler eventHandler) {
            for (String key : eventHandler.getKeys()) {
                if (!this.handlersByKey.containsKey(key)) {
                    this.handlersByKey.put(key, eventHandler);
                }
            }
        }
    }
}
