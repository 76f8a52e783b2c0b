/*
 * Declares two callbacks that each take a list of strings, named for appending and setting pages.
 */
package o;

import java.util.List;

public interface PagerKtComposableForTab11 {
    void appendPages(List<String> list);

    void setPages(List<String> list);
}
