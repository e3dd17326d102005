package belnonix.iovpcv.mobile.bean;

/**
 * A permission the intro screens may ask for.
 */
public class PermissionObject {
}
