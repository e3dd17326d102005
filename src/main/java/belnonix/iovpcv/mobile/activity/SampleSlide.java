/*
 * Fragment that shows one layout chosen at creation. newInstance stores the layout id in the
 * arguments bundle, onCreate reads it back, and onCreateView inflates it without attaching it to
 * the container.
 */
package belnonix.iovpcv.mobile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SampleSlide extends Fragment {

	private int layoutResId;

	public static SampleSlide newInstance(int layoutResId) {
		SampleSlide sampleSlide = new SampleSlide();

		Bundle args = new Bundle();
		args.putInt("layoutResId", layoutResId);
		sampleSlide.setArguments(args);

		return sampleSlide;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without the key, layoutResId keeps its default of 0.
		if (getArguments() != null && getArguments().containsKey("layoutResId")) {
			layoutResId = getArguments().getInt("layoutResId");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout resource that'll be returned
		return inflater.inflate(layoutResId, container, false);
	}

}
