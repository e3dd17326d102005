/*
 * Groups five attribute IDs into one array, with a named index constant for each entry.
 */
package android.support.v7.recyclerview;

public final class R$styleable {
	/**
	 * Entries 1 to 4 equal the R$attr IDs, with spanCount at index 2 before reverseLayout at index
	 * 3.
	 */
	public static final int[] RecyclerView = new int[] { 16842948, 2130772152, 2130772153, 2130772154, 2130772155 };
	public static final int RecyclerView_android_orientation = 0;
	public static final int RecyclerView_layoutManager = 1;
	public static final int RecyclerView_reverseLayout = 3;
	public static final int RecyclerView_spanCount = 2;
	public static final int RecyclerView_stackFromEnd = 4;
}
