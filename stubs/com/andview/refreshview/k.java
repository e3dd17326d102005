// Stand-in for the XRefreshView listener base class, under the short name the app calls it by.
package com.andview.refreshview;

/**
 * Told by XRefreshView when the user pulls its content: a() to refresh, a(boolean) to load more.
 */
public abstract class k {

    /** The content was pulled down from its top. */
    public abstract void a();

    /** The content was pulled up at its end; silent is false for a pull by the user. */
    public abstract void a(boolean silent);
}
