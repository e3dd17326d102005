/*
 * Empty package-private class that declares no fields or methods.
 */
package belnonix.iovpcv.mobile.adapter;

class AdapterStub {

}
