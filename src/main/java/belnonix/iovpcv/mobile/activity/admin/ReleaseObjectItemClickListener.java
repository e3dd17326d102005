package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.AdapterView;

import belnonix.iovpcv.mobile.bean.SelectObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Toggles an org row: the first click loads its children, the next click removes them.
 */
class ReleaseObjectItemClickListener implements AdapterView.OnItemClickListener {
    final AdminMoreNoticeReleaseObjectActivity activity;

    ReleaseObjectItemClickListener(AdminMoreNoticeReleaseObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        activity.childrenLoaded = false;
        // The children get a level one deeper than the clicked row. They belong to its orgId and
        // go in after clickedIndex, which NoticeObjectCallback reads.
        activity.childLevel = activity.objects.get(position).getLevel() + 1;
        activity.clickedIndex = position;
        activity.clickedOrgId = activity.objects.get(position).getOrgId();
        activity.orgId = activity.objects.get(position).getOrgId();

        //判断当前机构的子机构是否已加载
        for (int i = 0; i < activity.objects.size(); i++) {
            // childrenLoaded ends up true if any row already belongs to the clicked org, meaning
            // its children are loaded.
            if (activity.objects.get(i).getBelong() != null && activity.objects.get(i).getBelong().equals(activity.clickedOrgId)) {
                activity.childrenLoaded = true;
            }
        }

        //未加载则加载子机构，已加载则收起并移除对应的子机构
        if (!activity.childrenLoaded) {
            activity.loadChildOrgs();
        } else {
            if (activity.clickedIndex == 0) {
                activity.objects.get(activity.clickedIndex).setArrowselect(0);
                //移除第一级目录的子目录
                Iterator<SelectObject> iterator = activity.objects.iterator();
                while (iterator.hasNext()) {
                    SelectObject s = iterator.next();
                    // At the top row, every row with a belong value except the clicked one is
                    // removed, collapsing all levels.
                    if (s.getBelong() != null && !s.getOrgId().equals(activity.orgId)) {
                        // Iterator.remove lets rows be deleted during the scan without a
                        // ConcurrentModificationException.
                        iterator.remove();
                    }
                }
                activity.objectAdapter.notifyDataSetChanged();
            } else {
                activity.objects.get(activity.clickedIndex).setArrowselect(0);
                //移除当前子机构
                Iterator<SelectObject> iterator = activity.objects.iterator();
                Set<String> removed = new HashSet<>();
                removed.add(activity.orgId);
                while (iterator.hasNext()) {
                    SelectObject s = iterator.next();
                    // Below the top row, rows that belong to the clicked org or to a row removed
                    // before them are removed, so open sub-levels go too.
                    if (s.getBelong() != null && removed.contains(s.getBelong())) {
                        removed.add(s.getOrgId());
                        iterator.remove();
                    }
                }
                activity.objectAdapter.notifyDataSetChanged();
            }
        }
    }
}
