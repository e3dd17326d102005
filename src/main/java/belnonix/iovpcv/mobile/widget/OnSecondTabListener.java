package belnonix.iovpcv.mobile.widget;

/**
 * Told when the second tab of the passenger's {@link HomeBottom} bar is selected.
 */
public interface OnSecondTabListener extends MessageClickListener {
}
