/*
 * Handles the car map response for AdminCarActivity by parsing the JSON into AdminCarMapInfoResult
 * and copying only entries with nonzero latitude and longitude into activity.mapInfos. It then
 * starts activity.loadTask on a new thread to draw them, or falls back to
 * activity.showLocationMarker. The raw response is kept in activity.cachedMapResponse, so a later
 * response with identical text does nothing at all and the current map stays as it is.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.AdminCarMapInfoResult;

import org.xutils.common.Callback;
import org.xutils.x;

class AdminCarMapCallback implements Callback.CommonCallback<String> {
    final AdminCarActivity activity;

    AdminCarMapCallback(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        //有重复数据不再解析
        if(activity.cachedMapResponse!=null&& activity.cachedMapResponse.equals(result)){

        }
        else{
            // Cached before parsing, so a response whose code is not "0" also counts as seen, and
            // an identical copy later is skipped without showing the toast again.
            activity.cachedMapResponse = result;
            Gson gson = new Gson();
            AdminCarMapInfoResult mr = gson.fromJson(result, AdminCarMapInfoResult.class);

            if (mr.getCode().equals("0")) {
                //良好

                if (mr.getData() != null && mr.getData().size() != 0) {

                    //data不为空
                    activity.mapInfos.clear();
                    for (int i = 0; i < mr.getData().size(); i++) {
                        // An entry is dropped if either coordinate is exactly 0; for example,
                        // latitude 0 with longitude 116.4 is skipped.
                        if (mr.getData().get(i).getLatitude() != 0 && mr.getData().get(i).getLongitude() != 0)
                            activity.mapInfos.add(mr.getData().get(i));
                    }
                    if(activity.mapInfos.size()>0){
                        activity.active = true;
                        new Thread(activity.loadTask).start();
                    }
                    else{
                        //当前加载的数据都没有坐标，显示当前用户位置
                        activity.showLocationMarker();
                    }
                } else {
                    //无数据，显示当前位置
                    activity.showLocationMarker();
                }

            } else {
                Toast.makeText(activity, mr.getMessage(), Toast.LENGTH_SHORT).show();
                //失败，显示当前位置

                activity.showLocationMarker();
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (!isOnCallback) {
            //显示当前位置
            activity.showLocationMarker();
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
