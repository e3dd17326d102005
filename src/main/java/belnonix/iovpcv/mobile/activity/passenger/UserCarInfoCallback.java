/*
 * Applies a vehicle status response to the live-use map screen. With a non-empty plate, the bottom
 * panel slides in and the phone, plate, driver and avatar are refreshed. When the reported
 * coordinates differ from the stored ones, the map is also cleared, the car marker is redrawn,
 * rotated and centered, and an address lookup starts. With no vehicle, the panel slides out, the
 * map is cleared and the stored position goes back to 0,0. Cancel, error and finish do nothing, so
 * a failed request leaves the display as it was.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.google.gson.Gson;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.bean.UseCarInfoResult;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 实时用车信息请求回调
 */
class UserCarInfoCallback implements Callback.CommonCallback<String> {
    final UserCarActivity activity;

    UserCarInfoCallback(UserCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String response) {
        // Codes other than "0" only show the server's message.
        UseCarInfoResult result = new Gson().fromJson(response, UseCarInfoResult.class);
        if (!result.getCode().equals("0")) {
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            if (result.getData() != null && !result.getData().getPlateNumber().equals("")) {
                // The isShown check plays the slide-up animation once, when the panel appears, not
                // on every response.
                if (!activity.bottomPanel.isShown()) {
                    activity.bottomPanel.setVisibility(View.VISIBLE);
                    activity.bottomPanel.startAnimation(activity.upAnimation);
                }
                // Phone is taken from the response only while none is stored, so a known number is
                // kept.
                if (activity.phone == null || activity.phone.equals("")) {
                    activity.phone = result.getData().getPhone();
                }
                // Exact equality with the stored coordinates means the car has not moved, so only
                // the texts and avatar are refreshed and the map is left alone.
                if (activity.latitude == result.getData().getLat() && activity.longitude == result.getData().getLng()) {
                    if (result.getData().getLogo() != null) {
                        x.image().bind(activity.avatarView, result.getData().getLogo(), IovpcApplication.getInstance().imageOptions);
                    }
                    if (activity.phone == null || activity.phone.equals("")) {
                        activity.phone = result.getData().getPhone();
                    }
                    if (result.getData().getPlateNumber() != null && !result.getData().getPlateNumber().equals("")) {
                        activity.carNumber = result.getData().getPlateNumber();
                        activity.plateView.setText(activity.carNumber);
                    }
                    if (result.getData().getName() != null && !result.getData().getName().equals("")) {
                        // The driver label gets the "驾驶员：" prefix before the name.
                        activity.driverName = "驾驶员：" + result.getData().getName();
                        activity.driverNameView.setText(activity.driverName);
                    }
                } else {
                    if (activity.phone != null) {
                        activity.phone = result.getData().getPhone();
                    }
                    if (result.getData().getPlateNumber() != null && !result.getData().getPlateNumber().equals("")) {
                        activity.carNumber = result.getData().getPlateNumber();
                        activity.plateView.setText(activity.carNumber);
                    }
                    if (result.getData().getName() != null && !result.getData().getName().equals("")) {
                        activity.driverName = "驾驶员：" + result.getData().getName();
                        activity.driverNameView.setText(activity.driverName);
                    }
                    // The new position is stored so the next response is compared against it.
                    activity.latitude = result.getData().getLat();
                    activity.longitude = result.getData().getLng();
                    if (result.getData().getLogo() != null) {
                        x.image().bind(activity.avatarView, result.getData().getLogo(), IovpcApplication.getInstance().imageOptions);
                    }
                    // 重新绘制车辆位置并解析地址
                    activity.baiduMap.clear();
                    activity.carLatLng = new LatLng(activity.latitude, activity.longitude);
                    // Starts an address lookup for the new point; no address is returned here.
                    activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(activity.carLatLng));
                    MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(activity.carLatLng).build());
                    activity.baiduMap.setMapStatus(update);
                    // Marker is drawn at zIndex 9 with the car icon and can be dragged.
                    MarkerOptions options = new MarkerOptions().position(activity.carLatLng).icon(activity.carIcon).zIndex(9).draggable(true);
                    // Kept so UserCarMarkerClickListener can tell the car marker apart by
                    // identity.
                    activity.carMarker = (Marker) activity.baiduMap.addOverlay(options);
                    // Rotation is 360 minus heading: heading 90 gives 270, and heading 0 gives
                    // 360, the same as 0.
                    activity.carMarker.setRotate(360.0F - (float) result.getData().getHeading());
                }
            } else {
                if (activity.bottomPanel.isShown()) {
                    activity.bottomPanel.setVisibility(View.INVISIBLE);
                    activity.bottomPanel.startAnimation(activity.downAnimation);
                }
                activity.baiduMap.clear();
                // 0,0 marks no vehicle; UserCarLocationListener then centers the map on the user.
                activity.latitude = 0;
                activity.longitude = 0;
            }
        }
    }
}
