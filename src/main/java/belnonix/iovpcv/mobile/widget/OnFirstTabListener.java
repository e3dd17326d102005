package belnonix.iovpcv.mobile.widget;

/**
 * Told when the first tab of the passenger's {@link HomeBottom} bar is selected.
 */
public interface OnFirstTabListener extends DaliantodayClickListener {
}
