/*
 * Declares an empty package-private class with no fields or methods.
 */
package belnonix.iovpcv.mobile.adapter;

class StringListMarker {
}
