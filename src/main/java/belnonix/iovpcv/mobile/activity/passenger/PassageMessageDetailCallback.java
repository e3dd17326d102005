/*
 * Fills the notice detail screen from the server reply. On code "0" it sets the title, the
 * creator's name with the creation time, and the content rendered from HTML; on any other code it
 * shows the server's message in a toast. Network errors show the hint_server string, and cancel
 * and finish do nothing.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.text.Html;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.MoreNoticeDetailResult;

import org.xutils.common.Callback;
import org.xutils.x;

class PassageMessageDetailCallback implements Callback.CommonCallback<String> {
	final PassageMessageDetailActivity activity;

	PassageMessageDetailCallback(PassageMessageDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// The server hint toast is shown only when isOnCallback is false.
		if (!isOnCallback) {
			Toast.makeText(x.app(), x.app().getString(R.string.hint_server),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(String result) {
		MoreNoticeDetailResult mResult = new Gson().fromJson(result,
				MoreNoticeDetailResult.class);
		if (mResult.getCode().equals("0")) {
			// 查询成功
			activity.titleText.setText(mResult.getData().getTitle());
			// The creator's name and the time share one text view, separated by a run of spaces.
			activity.timeText.setText(mResult.getData().getCreateManName() + "      "
					+ mResult.getData().getCreateDatetime());
			// Html.fromHtml turns the content's HTML markup into styled text, so the tags are not
			// shown.
			activity.contentText.setText(Html.fromHtml(mResult.getData()
					.getContent()));
		} else {
			Toast.makeText(activity, mResult.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}

}
