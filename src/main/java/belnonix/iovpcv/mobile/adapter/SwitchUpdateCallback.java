/*
 * Handles the server's reply to a menu switch change for one row position in a MenuSwitchAdapter.
 * Every outcome except cancellation dismisses the adapter's progress dialog. A reply whose code is
 * not "0", or a failed request, sets the row back to the opposite of pendingStatus, while code "0"
 * stores pendingStatus as the row's switch value. Each of these paths then calls
 * notifyDataSetChanged so the list redraws.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.RegiestResult;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.x;

class SwitchUpdateCallback implements Callback.CommonCallback<String>{
	final MenuSwitchAdapter owner;
	/**
	 * The row index is captured when the request starts, so the list must still hold that item at
	 * this index when the reply arrives.
	 */
	final int position;
	SwitchUpdateCallback(MenuSwitchAdapter adapter, int pos) {
		owner = adapter;
		position = pos;
	}
	@Override
	public void onCancelled(CancelledException cex) {
		Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();

	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// A failed request closes the progress dialog and puts the switch back, as a refused one does.
		owner.progressDialog.dismiss();
		if (!isOnCallback) {
			Toast.makeText(x.app(), x.app().getString(R.string.fetch_failed), Toast.LENGTH_SHORT).show();
		}
		// If pendingStatus is "1" the row goes back to 0; any other value restores 1.
		owner.menuItems.get(position).setSwitchselect(owner.pendingStatus.equals("1") ? 0 : 1);
		owner.notifyDataSetChanged();
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(String result) {
		Gson gson = new Gson();
		RegiestResult regiestResult = gson.fromJson(result,RegiestResult.class);
		if(! regiestResult.getCode().equals("0"))
		{
			owner.progressDialog.dismiss();
			Toast.makeText(owner.context, regiestResult.getMessage(), Toast.LENGTH_SHORT).show();
			//提交失败恢复原来的选择状态
			if(owner.pendingStatus.equals("1"))
			{
				owner.menuItems.get(position).setSwitchselect(0);
			}
			else
			{
				owner.menuItems.get(position).setSwitchselect(1);
			}
			//更新界面
			owner.notifyDataSetChanged();
		}
		else
		{
			owner.progressDialog.dismiss();
			//更新菜单中开关的状态
			owner.menuItems.get(position).setSwitchselect(Integer.valueOf(owner.pendingStatus));
			//跟新界面
			owner.notifyDataSetChanged();
		}
		
	}

}
