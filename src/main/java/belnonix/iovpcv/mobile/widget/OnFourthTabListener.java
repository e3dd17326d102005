package belnonix.iovpcv.mobile.widget;

/**
 * Told when the fourth tab of the passenger's {@link HomeBottom} bar is selected.
 */
public interface OnFourthTabListener extends MeClickListener {
}
