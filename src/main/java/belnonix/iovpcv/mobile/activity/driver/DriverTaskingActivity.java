/*
 * Shows a map with its zoom buttons hidden and a button that closes the activity. onCreate binds
 * both views after setContentView. onClick finishes the activity when finish_button is tapped; it
 * handles no other view.
 */
package belnonix.iovpcv.mobile.activity.driver;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.map.MapView;

import belnonix.iovpcv.mobile.R;

public class DriverTaskingActivity extends Activity implements View.OnClickListener {

    Button finishButton;

    private MapView mapView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_driver_tasking);
        finishButton = (Button) findViewById(R.id.finish_button);
        mapView = (MapView) findViewById(R.id.map_view);
        mapView.showZoomControls(false);
        finishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish_button:
                finish();
                break;
        }
    }
}
