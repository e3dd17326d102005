/*
 * Handles a tap on a car list row by opening AdminCarInfoDetailsActivity for that car, or by
 * showing a short toast instead. The row index is looked up in allCars when the activity's
 * selectedTab is 0, and in filteredCars for any other tab. A car qualifies only when its getNum
 * string parses to an integer above 0.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class CarItemClickListener implements AdapterView.OnItemClickListener {

    final AdminCarActivity activity;

    CarItemClickListener(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        intent.setClass(this.activity, AdminCarInfoDetailsActivity.class);
        if (this.activity.selectedTab == 0) {
            // A num of "3" opens the details screen with the CARID and CARNUM extras. A null, ""
            // or "0" num falls through to the toast. A non-numeric num makes Integer.valueOf throw
            // NumberFormatException.
            if (this.activity.allCars.get(i).getNum() != null && !this.activity.allCars.get(i).getNum().equals("") && Integer.valueOf(this.activity.allCars.get(i).getNum()).intValue() > 0) {
                intent.putExtra("CARID", this.activity.allCars.get(i).getCarId());
                intent.putExtra("CARNUM", this.activity.allCars.get(i).getLicense());
                this.activity.startActivity(intent);
                return;
            }
            Toast.makeText(this.activity, "\u8be5\u8f66\u6682\u65e0\u544a\u8b66\u4fe1\u606f\uff01", Toast.LENGTH_SHORT).show();
        } else if (this.activity.filteredCars.get(i).getNum() != null && !this.activity.filteredCars.get(i).getNum().equals("") && Integer.valueOf(this.activity.filteredCars.get(i).getNum()).intValue() > 0) {
            intent.putExtra("CARID", this.activity.filteredCars.get(i).getCarId());
            intent.putExtra("CARNUM", this.activity.filteredCars.get(i).getLicense());
            this.activity.startActivity(intent);
        } else {
            Toast.makeText(this.activity, "\u8be5\u8f66\u6682\u65e0\u544a\u8b66\u4fe1\u606f\uff01", Toast.LENGTH_SHORT).show();
        }
    }
}
