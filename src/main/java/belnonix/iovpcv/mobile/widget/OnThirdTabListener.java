package belnonix.iovpcv.mobile.widget;

/**
 * Told when the third tab of the passenger's {@link HomeBottom} bar is selected.
 */
public interface OnThirdTabListener extends CommunityClickListener {
}
