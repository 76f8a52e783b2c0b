/*
 * Contract for a paged view: a page index getter and setter, a page count, and a pair of begin and
 * end navigation hooks.
 */
package o;

public interface PageNavigator {
   void setPageIndex(int pageIndex);

   int getPageIndex();

   int getPageCount();

   void beginNavigation();

   void endNavigation();
}
