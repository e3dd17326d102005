/*
 * Select-all checkbox handler for the release-object list: checking it sets select to 1 on every
 * row in activity.objects, unchecking sets 0, then the adapter redraws.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.CompoundButton;

class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AdminMoreNoticeReleaseObjectActivity activity;

    SelectAllCheckListener(AdminMoreNoticeReleaseObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Only rows in objects at this moment change, so rows that NoticeObjectCallback
            // inserts later are not touched.
            for (int i = 0; i < activity.objects.size(); i++) {
                activity.objects.get(i).setSelect(1);
            }
        }
        else{
            for (int i = 0; i < activity.objects.size(); i++) {
                activity.objects.get(i).setSelect(0);
            }
        }
        activity.objectAdapter.notifyDataSetChanged();
    }
}
