/*
 * Constant integer IDs for four attributes, repeated in R$styleable's RecyclerView array.
 */
package android.support.v7.recyclerview;

public final class R$attr {
	public static final int layoutManager = 2130772152;
	public static final int reverseLayout = 2130772154;
	public static final int spanCount = 2130772153;
	public static final int stackFromEnd = 2130772155;
}
