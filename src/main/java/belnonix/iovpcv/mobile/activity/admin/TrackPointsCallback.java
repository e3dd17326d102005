/*
 * Handles the trajectory reply for AdminTrajectoryActivity. Each entry's latitude and longitude
 * become a LatLng appended to the activity's points, and the whole list is then passed to
 * drawTrack. An empty reply or a code other than "0" shows a toast instead of drawing.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.TrajectoryArray;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Turns the returned positions into map points and draws them as one track.
 */
class TrackPointsCallback implements Callback.CommonCallback<String> {
    final AdminTrajectoryActivity activity;

    TrackPointsCallback(AdminTrajectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        TrajectoryArray mr = gson.fromJson(result, TrajectoryArray.class);
        if (mr.getCode().equals("0")) {
            //成功
            if (mr.getData() != null && mr.getData().size() != 0) {
                //轨迹
                for (int i = 0; i < mr.getData().size(); i++) {
                    // Points are appended without clearing, so they add to whatever
                    // activity.points already holds. Zero coordinates are kept here.
                    LatLng ll = new LatLng(mr.getData().get(i).getLatitude(), mr.getData().get(i).getLongitude());
                    // Example: a reply with 3 positions, arriving while points already holds 2,
                    // makes drawTrack receive 5 points.
                    activity.points.add(ll);
                }
                //绘制
                activity.drawTrack(activity.points);
            } else {
                //空白
                Toast.makeText(activity, "没有查询到相关轨迹信息", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A code other than "0" shows the server message and draws nothing.
            Toast.makeText(activity, mr.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Errors thrown inside this callback's own methods show no toast. Other errors use the
        // network-not-available text.
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.errmsg_network_notavailable), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        // Cancellation only toasts a fixed text and draws nothing.
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {

    }
}
