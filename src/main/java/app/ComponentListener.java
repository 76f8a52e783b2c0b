/*
 * Extends Component.Listener without adding members, giving that listener a name in this package.
 */
package app;

public interface ComponentListener extends Component.Listener {
}
