/*
 * Handles each poll of a car's position and trace. It merges the returned trace points into the
 * activity's routePoints, updates the marker state and camera target from the reported car
 * position, and redraws the route. Responses identical to the previous one are skipped. onFinished
 * keeps the polling loop going through the activity's handler while autoRefreshEnabled is set.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.AdminCarStatusResult;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

/**
 * 车辆状态网络请求回调
 * 处理车辆轨迹和状态数据的加载、解析和展示
 */
class CarStatusCallback implements CommonCallback<String> {
    final AdminCarStatuActivity activity;

    CarStatusCallback(AdminCarStatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // The raw response text is compared with the last one kept in lastRequestKey, and an
        // identical body returns before parsing. Unchanged data therefore adds no duplicate route
        // points and causes no redraw, while onFinished still schedules the next poll.
        if (activity.lastRequestKey == null || !activity.lastRequestKey.equals(result)) {
            activity.lastRequestKey = result;
        } else {
            return;
        }
        Gson g = new Gson();
        AdminCarStatusResult mresult = g.fromJson(result, AdminCarStatusResult.class);
        if (mresult.getCode().equals("0")) {
            if (mresult.getData() != null) {
                // 获取轨迹数据
                if (mresult.getData().getTraceList() != null && mresult.getData().getTraceList().size() > 0) {
                    AdminCarStatusResult.DataEntity.TraceListEntity lastPoint = mresult
                            .getData().getTraceList().get(mresult.getData().getTraceList().size() - 1);
                    // The last trace point supplies lastTrackTime and a first marker heading; that
                    // heading is overwritten below when car info is present.
                    activity.lastTrackTime = lastPoint.getTime();
                    activity.markerRotation = lastPoint.getHeading();
                    for (int j = 0; j < mresult.getData().getTraceList().size(); j++) {
                        AdminCarStatusResult.DataEntity.TraceListEntity p = mresult
                                .getData().getTraceList().get(j);
                        // Points whose latitude or longitude equals 0 are skipped: of three points
                        // where the middle one has latitude 0, two are appended. routePoints keeps
                        // growing across polls and is not cleared here.
                        if (p.getLatitude() != 0 && p.getLongitude() != 0) {
                            LatLng mLatLng = new LatLng(p.getLatitude(), p.getLongitude());
                            activity.routePoints.add(mLatLng);
                        }
                    }
                }

                // 更新车辆当前位置和状态
                AdminCarStatusResult.DataEntity.CarInfoEntity car = mresult.getData().getCarInfo();

                if (car != null) {
                    // The camera update targets the car's position at zoom 17 and is stored in
                    // viewport rather than applied here; showCarStatus then renders the car
                    // fields.
                    activity.lastPoint = new LatLng(car.getLatitude(), car.getLongitude());
                    MapStatus ms = new MapStatus.Builder().target(activity.lastPoint).zoom(17.0f).build();
                    activity.viewport = MapStatusUpdateFactory.newMapStatus(ms);
                    activity.markerType = car.getSign();
                    activity.markerRotation = car.getHeading();
                    activity.showCarStatus(car);
                }
                // With no route points, the route is drawn from the car position alone and
                // lastTrackTime is reset to 0. Otherwise lastPoint becomes the newest route point,
                // replacing the car position set above, and the whole route is redrawn.
                if (activity.routePoints.size() == 0) {
                    if (car != null) {
                        activity.lastPoint = new LatLng(car.getLatitude(), car.getLongitude());
                        MapStatus ms = new MapStatus.Builder().target(activity.lastPoint).zoom(17.0f).build();
                        activity.viewport = MapStatusUpdateFactory.newMapStatus(ms);
                        // 绘制初始路线
                        activity.drawRoute();
                    }
                    activity.lastTrackTime = 0;
                } else {
                    activity.lastPoint = activity.routePoints.get(activity.routePoints.size() - 1);
                    // 绘制路线
                    activity.drawRoute();
                }
            }
        } else {
            Toast.makeText(activity, mresult.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (!isOnCallback) {
            Toast.makeText(x.app(), x.app().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {
        // The next request is posted pollIntervalMs later only while autoRefreshEnabled is true;
        // RefreshRunnable checks the flag again when it runs.
        if (activity.autoRefreshEnabled) {
            activity.handler.postDelayed(activity.refreshRunnable, activity.pollIntervalMs);
        }
    }
}
