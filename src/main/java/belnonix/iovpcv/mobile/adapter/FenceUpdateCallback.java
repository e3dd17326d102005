/*
 * Handles the server's reply to a fence status update sent by FenceAdapter. Gson parses the reply
 * into a RegiestResult, and code "0" counts as success.
 */
package belnonix.iovpcv.mobile.adapter;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.RegiestResult;
import belnonix.iovpcv.mobile.bean.AdminFenceListResult.FenceMessage;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.x;

class FenceUpdateCallback implements Callback.CommonCallback<String>{
	final FenceAdapter adapter;
	FenceUpdateCallback(FenceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCancelled(CancelledException cex) {
		// A cancelled request shows only a fixed toast and changes no state.
		Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();

	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// isOnCallback is true when the failure came from inside this callback's own handler; only
		// failures outside it show the bad-network message.
		if (!isOnCallback) {
			Toast.makeText(x.app(), x.app().getString(R.string.str_bad_network), Toast.LENGTH_SHORT).show();	
		}

	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(String result) {
		Gson gson = new Gson();
		RegiestResult regiestResult = gson.fromJson(result,RegiestResult.class);
		// Both branches show the server's message; on success the list keeps the new status, so
		// that switching the fence back compares against it.
		if(!regiestResult.getCode().equals("0"))
		{
			Toast.makeText(adapter.context, regiestResult.getMessage(), Toast.LENGTH_SHORT).show();
		}
		else
		{
			// Every entry with the matching id takes the new status. For example, switching a
			// fence on sets its entry to "1", so a later bind of that row finds no difference and
			// sends nothing.
			for (FenceMessage fence : adapter.fences) {
				if (fence.getFenceId().equals(adapter.fenceId)) fence.setStatus(adapter.status);
			}
			Toast.makeText(adapter.context, regiestResult.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
	}

}
