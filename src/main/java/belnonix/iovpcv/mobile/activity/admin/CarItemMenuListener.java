/*
 * Acts on a swipe-menu button of a car row. It first copies the row's car id and license into the
 * activity's selectedCarId and carNum, so they are set before openCarStatus runs. It then
 * dispatches on the button index. Buttons 0, 1 and 2 call openCarStatus. Button 3 saves or deletes
 * the car's CarInfo record in the local xUtils database, depending on selectedTab.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.bean.CarInfo;
import belnonix.iovpcv.mobile.widget.OnMenuItemClickListener;
import belnonix.iovpcv.mobile.widget.SwipeMenu;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

class CarItemMenuListener implements OnMenuItemClickListener {

    final AdminCarActivity activity;

    CarItemMenuListener(AdminCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int i, SwipeMenu menu, int index) {
        // Row index i refers to allCars on tab 0 and to filteredCars otherwise, matching the list
        // behind the current tab.
        if (this.activity.selectedTab == 0) {
            this.activity.selectedCarId = this.activity.allCars.get(i).getCarId();
            this.activity.carNum = this.activity.allCars.get(i).getLicense();
        } else {
            this.activity.selectedCarId = this.activity.filteredCars.get(i).getCarId();
            this.activity.carNum = this.activity.filteredCars.get(i).getLicense();
        }
        // Indexes follow the order in which the menu builders add items: trajectory, dynamics,
        // stops, then the last button. Index 1 maps to mode 2 and index 2 maps to mode 1.
        if (index == 0) {
            this.activity.openCarStatus(0);
        } else if (index == 1) {
            this.activity.openCarStatus(2);
        } else if (index == 2) {
            this.activity.openCarStatus(1);
        } else if (index == 3) {
            if (this.activity.selectedTab == 0) {
                try {
                    // Looking the car up by carId first keeps a second record for the same car
                    // from being saved; an existing record only triggers a toast.
                    CarInfo carInfo = IovpcApplication.getInstance().getDbManager().selector(CarInfo.class).where("carId", "=", this.activity.allCars.get(i).getCarId()).findFirst();
                    if (carInfo != null) {
                        Toast.makeText(this.activity, "\u60a8\u5df2\u7ecf\u5173\u6ce8\u8fc7\u8be5\u8f66\u8f86\u4fe1\u606f\uff01", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        carInfo = new CarInfo();
                        carInfo.setCarId(this.activity.allCars.get(i).getCarId());
                        carInfo.setLicense(this.activity.allCars.get(i).getLicense());
                        IovpcApplication.getInstance().getDbManager().save(carInfo);
                        Toast.makeText(this.activity, "\u5173\u6ce8\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (DbException e) {
                    // On a database error the stack trace is printed and no message is shown.
                    e.printStackTrace();
                    return;
                }
            }
            // This is reached only when selectedTab is not 0, because every path of the tab-0
            // branch returns. It deletes every CarInfo with this carId, then drops the row at i
            // from filteredCars and refreshes the adapter.
            try {
                IovpcApplication.getInstance().getDbManager().delete(CarInfo.class, WhereBuilder.b("carId", "=", this.activity.filteredCars.get(i).getCarId()));
                this.activity.filteredCars.remove(i);
                this.activity.filteredAdapter.notifyDataSetChanged();
                // When the last filtered row is removed, followedCars is cleared too and the empty
                // state is shown.
                if (this.activity.filteredCars.size() == 0) {
                    this.activity.followedCars.clear();
                    this.activity.showEmptyState("\u60a8\u6682\u672a\u5173\u6ce8\u4efb\u4f55\u8f66\u8f86");
                }
            } catch (DbException e2) {
                e2.printStackTrace();
            }
        }
    }
}
