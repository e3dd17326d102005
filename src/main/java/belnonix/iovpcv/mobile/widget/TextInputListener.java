package belnonix.iovpcv.mobile.widget;

/**
 * Told when a {@link TipDialog} is acknowledged, with the tip it showed.
 */
public interface TextInputListener {
    void onInputChanged(String message);
}
