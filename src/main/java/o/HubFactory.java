/*
 * Declares overloads that each take a collectInitialPrefetchPositions and return
 * findFragmentByTag<hc>; create, remember, rememberSaveable and rememberAll differ only in which
 * booleans, flatMapSingle source and int flags they accept.
 */
package o;

public interface HubFactory {
    findFragmentByTag<hc> create(boolean first, collectInitialPrefetchPositions positions);

    findFragmentByTag<hc> create(boolean first, boolean second, collectInitialPrefetchPositions positions);

    findFragmentByTag<hc> remember(collectInitialPrefetchPositions positions);

    findFragmentByTag<hc> remember(boolean first, collectInitialPrefetchPositions positions);

    findFragmentByTag<hc> remember(boolean first, boolean second, collectInitialPrefetchPositions positions);

    /**
     * This has the same parameter list as rememberAll, so callers choose between them only by
     * name.
     */
    findFragmentByTag<hc> remember(boolean first, boolean second, flatMapSingle source, collectInitialPrefetchPositions positions, int flags);

    findFragmentByTag<hc> rememberSaveable(boolean first, collectInitialPrefetchPositions positions);

    findFragmentByTag<hc> rememberAll(boolean first, boolean second, flatMapSingle source, collectInitialPrefetchPositions positions, int flags);
}
