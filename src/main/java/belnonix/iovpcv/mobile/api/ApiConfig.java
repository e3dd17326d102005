/*
 * The one root that every request URL is built from by plain concatenation.
 */
package belnonix.iovpcv.mobile.api;

/**
 * Where the backend is. baseUrl has no trailing "/" and request paths start with one; the server
 * address screen and a saved address replace it.
 */
public class ApiConfig {

	public static String baseUrl = "http://203.0.113.10:8081/iov_inter";
}
