/*
 * Reacts to a fence row's toggle by mapping checked to status "1" and unchecked to "0", storing
 * that and the row's fence id in the adapter, and requesting an update only when the status
 * differs from the one the list holds.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.CompoundButton;

class FenceSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final FenceAdapter adapter;
	FenceSwitchListener(FenceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	final int position;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked)
		{
			adapter.status = "1";
		}
		else
		{
			adapter.status = "0";
		}
		adapter.fenceId = adapter.fences.get(position).getFenceId();
		//如果开关状态改变，才请求修改电子围栏状态
		if(!adapter.fences.get(position).getStatus().equals(adapter.status))
		{
			adapter.updateStatus();
		}
	}

}
