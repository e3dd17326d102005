/*
 * Confirms the release-object picker by collecting every row of activity.objects with select equal
 * to 1 and returning them with RESULT_OK. Ids go out in ToOrgId as a comma-terminated string and
 * names in ToOrgName as a space-terminated string. With an empty list, or with nothing selected,
 * it shows a toast and keeps the screen open.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import belnonix.iovpcv.mobile.widget.ConfirmClickListener;

class SelectReleaseObjectConfirmListener implements ConfirmClickListener {
    final AdminMoreNoticeReleaseObjectActivity activity;

    SelectReleaseObjectConfirmListener(AdminMoreNoticeReleaseObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        //构造选择结果
        activity.selectedOrgIds = "";
        activity.selectedOrgNames = "";
        if (activity.objects.size() > 0) {
            for (int i = 0; i < activity.objects.size(); i++) {
                if (activity.objects.get(i).getSelect() == 1) {
                    // For example, selected orgs A1 and B2 give "A1,B2," with a trailing comma,
                    // and the names get a trailing space the same way.
                    activity.selectedOrgIds += activity.objects.get(i).getOrgId() + ",";
                    activity.selectedOrgNames+=activity.objects.get(i).getName() + " ";
                }
            }
            // An empty selectedOrgIds means nothing is selected, so the screen stays open.
            if (activity.selectedOrgIds.equals("")) {
                Toast.makeText(activity, "请先选择发布对象！", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("ToOrgId", activity.selectedOrgIds);
            intent.putExtra("ToOrgName",activity.selectedOrgNames);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Toast.makeText(activity, "没有发布对象可选！", Toast.LENGTH_SHORT).show();
        }
    }
}
