/*
 * Handles the organization list response for AdminMoreNoticeReleaseObjectActivity, whose list is
 * flat with child rows placed after their parent. Each returned row is tagged with
 * activity.childLevel and activity.clickedOrgId, which ReleaseObjectItemClickListener sets before
 * asking for children. On the initial load the rows are appended; after that they are inserted
 * right after the clicked row.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.NoticeObjectResult;

import org.xutils.common.Callback;
import org.xutils.x;

class NoticeObjectCallback implements Callback.CommonCallback<String> {
    final AdminMoreNoticeReleaseObjectActivity activity;

    NoticeObjectCallback(AdminMoreNoticeReleaseObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        NoticeObjectResult mr = gson.fromJson(result, NoticeObjectResult.class);
        if (mr.getCode().equals("0")) {
            //良好
            if (mr.getData() != null && mr.getData().size() != 0) {
                for (int i = 0; i < mr.getData().size(); i++) {
                    mr.getData().get(i).setLevel(activity.childLevel);
                    // ReleaseObjectItemClickListener checks belong to tell whether an org's
                    // children are already listed and which rows to remove when collapsing.
                    mr.getData().get(i).setBelong(activity.clickedOrgId);
                }
                if (activity.loading) {
                    activity.loading = false;
                    activity.objects.addAll(mr.getData());
                } else {
                    // For example, with clickedIndex 2 and three children, the children land at
                    // indices 3 to 5 and the later rows shift down by three.
                    activity.objects.addAll(activity.clickedIndex + 1, mr.getData());
                    activity.objects.get(activity.clickedIndex).setArrowselect(1);//已加载状态
                }
                activity.objectAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(activity, mr.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

        if (!isOnCallback) {

            Toast.makeText(x.app(), x.app().getString(R.string.errmsg_network_notavailable), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {
    }
}
