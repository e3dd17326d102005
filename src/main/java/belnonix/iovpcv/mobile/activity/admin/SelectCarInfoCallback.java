/*
 * Handles the car list reply for AdminSelectCarInfoActivity, which Gson parses into
 * CarInfoSelectResult. A non-empty list replaces carInfos and is grouped by isBind into
 * carInfoByGroup, with groupKeys keeping the order in which each key first appeared. One
 * SelectCarArray per group then goes into carSections, which carAdapter shows. Empty or failed
 * replies show the empty view, and network errors show the error view and allow a reload.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.bean.CarInfoSelectResult;
import belnonix.iovpcv.mobile.bean.SelectCarArray;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Groups the returned cars by isBind into sections for the expandable list.
 */
class SelectCarInfoCallback implements Callback.CommonCallback<String> {
    final AdminSelectCarInfoActivity activity;

    SelectCarInfoCallback(AdminSelectCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        CarInfoSelectResult mr = gson.fromJson(result, CarInfoSelectResult.class);

        if (mr.getCode().equals("0")) {
            //良好
            if (mr.getData() != null && mr.getData().size() != 0) {
                // The view switches from the reload view to the list only when there is data to
                // show.
                activity.loadingAnimation.stop();
                activity.reloadView.setVisibility(View.GONE);
                activity.carListView.setVisibility(View.VISIBLE);
                // All four collections are cleared together. This keeps groupKeys, carInfoByGroup
                // and carSections in line with carInfos, so each non-empty response replaces the
                // last.
                activity.carInfos.clear();
                activity.groupKeys.clear();
                activity.carInfoByGroup.clear();
                activity.carSections.clear();
                activity.carInfos.addAll(mr.getData());

                if (activity.carInfos.size() > 0) {

                    for (int i = 0; i < activity.carInfos.size(); i++) {
                        //根据isBind分组，再根据分组进行整理数据
                        if (activity.carInfoByGroup.containsKey(activity.carInfos.get(i).getIsBind())) {
                            activity.carInfoByGroup.get(activity.carInfos.get(i).getIsBind()).add(activity.carInfos.get(i));
                        } else {
                            ArrayList<CarInfoSelectResult.CarInfo> items = new ArrayList<CarInfoSelectResult.CarInfo>();
                            items.add(activity.carInfos.get(i));
                            activity.groupKeys.add(activity.carInfos.get(i).getIsBind());
                            activity.carInfoByGroup.put(activity.carInfos.get(i).getIsBind(), items);
                        }
                    }
                    // Sections are built by walking groupKeys, not the map, so section order
                    // follows the order in which keys first appeared.
                    for (int i = 0; i < activity.groupKeys.size(); i++) {
                        SelectCarArray selectCarArray = new SelectCarArray();
                        selectCarArray.setDateName(activity.groupKeys.get(i));
                        selectCarArray.setData(activity.carInfoByGroup.get(activity.groupKeys.get(i)));
                        activity.carSections.add(selectCarArray);
                    }
                    activity.carAdapter.notifyDataSetChanged();
                }

            } else {
                //空白界面
                activity.carSections.clear();
                activity.carAdapter.notifyDataSetChanged();
                activity.showEmpty();
            }

        } else {
            //失败
            activity.showEmpty();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (!isOnCallback) {
            // canReload is set only for errors outside the callback, before the network error view
            // is shown.
            activity.canReload = true;
            activity.showNetworkError();
        } else {
            // Errors thrown inside this callback's own methods clear canReload and show nothing.
            activity.canReload = false;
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
