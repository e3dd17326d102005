/*
 * Empty package-private class with no fields, methods or behavior.
 */
package belnonix.iovpcv.mobile.adapter;

class Placeholder {
}
