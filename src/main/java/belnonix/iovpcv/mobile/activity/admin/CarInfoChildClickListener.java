package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belnonix.iovpcv.mobile.widget.BaseItemClickListener;

class CarInfoChildClickListener extends BaseItemClickListener {
    final AdminSelectCarInfoActivity activity;

    CarInfoChildClickListener(AdminSelectCarInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Group clicks do nothing; only a car row returns a selection.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int groupPosition, long id) {

    }

    @Override
    public void onChildClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent();
        // groupPosition indexes carSections, which SelectCarInfoCallback builds in groupKeys order. The
        // car's na is returned as CARNUM and its id as CARID.
        intent.putExtra("CARNUM", activity.carSections.get(groupPosition).getData().get(childPosition).getNa());
        intent.putExtra("CARID", activity.carSections.get(groupPosition).getData().get(childPosition).getId());
        //设置返回码和返回信息
        activity.setResult(Activity.RESULT_OK, intent);
        //关闭Activity
        activity.finish();
    }
}
