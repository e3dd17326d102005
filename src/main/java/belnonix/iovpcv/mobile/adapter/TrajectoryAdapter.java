/*
 * Shows history trajectory rows from TrajectoryResult.TrajectoryInfo beans. Each row has the start
 * time as hour and minute, a map image fetched from the item's URL, and the start point's address.
 * The address comes from a Baidu reverse geocode started in getView and written later by a
 * TrajectoryGeoCodeListener. The image is loaded by xUtils with the app-wide imageOptions.
 */
package belnonix.iovpcv.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.api.DateUtil;
import belnonix.iovpcv.mobile.bean.TrajectoryResult;

import java.util.ArrayList;

import org.xutils.x;

/**
 * 历史轨迹列表适配器
 */
public class TrajectoryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<TrajectoryResult.TrajectoryInfo> trajectories;

    public TrajectoryAdapter(Context context, ArrayList<TrajectoryResult.TrajectoryInfo> trajectories, MapView mapview) {
        this.context = context;
        this.trajectories = trajectories;
    }

    @Override
    public int getCount() {
        return trajectories.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the trajectory bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ImageView mapImage;
        TextView timeView;
        TextView addressView;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.trajectory_list_item, null);
        } else {
            view = convertView;
        }
        // No holder is kept, so the three views are found again on every bind.
        mapImage = (ImageView) view.findViewById(R.id.map_image);
        timeView = (TextView) view.findViewById(R.id.time_view);
        addressView = (TextView) view.findViewById(R.id.address_view);

        // Only the hour and minute of the start time are shown, not the date.
        timeView.setText(DateUtil.toHourMinute(trajectories.get(position).getStartTime()));
        // LatLng takes latitude first and longitude second, and the arguments follow that order.
        LatLng startPoint = new LatLng(trajectories.get(position).getStartLatitude(), trajectories.get(position).getStartLongitude());
        // Each call starts a new reverse geocode; the address text arrives later through the
        // listener, not before getView returns. The view keeps its latest lookup as its tag, so
        // an earlier lookup for a reused row is dropped.
        GeoCoder geoCoder = GeoCoder.newInstance();
        addressView.setTag(geoCoder);
        geoCoder.setOnGetGeoCodeResultListener(new TrajectoryGeoCodeListener(this, addressView, geoCoder));
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(startPoint));

        // xUtils binds the image asynchronously, using the shared options held by the application
        // instance.
        x.image().bind(mapImage, trajectories.get(position).getMapUrl(), IovpcApplication.getInstance().imageOptions);
        return view;
    }
}
