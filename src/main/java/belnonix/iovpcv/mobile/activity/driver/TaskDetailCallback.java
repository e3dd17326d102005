/*
 * Fills DriverTaskActivity's detail screen from a task detail reply parsed as UseCarDetialResult.
 * On code "0" with data present, it copies the applicant, times, addresses, user, passenger count,
 * remark, dispatcher, plate and driver into the activity's views. It also stores the applicant
 * phone in phoneNumber for TaskCallPhoneListener and builds the check list from the reply's check
 * persons. Any other code shows the server message in a toast.
 */
package belnonix.iovpcv.mobile.activity.driver;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.adapter.CheckPersonAdapter;
import belnonix.iovpcv.mobile.api.DateUtil;
import belnonix.iovpcv.mobile.api.ListViewUtil;
import belnonix.iovpcv.mobile.bean.UseCarDetialResult;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

class TaskDetailCallback implements CommonCallback<String> {

    final DriverTaskActivity activity;

    TaskDetailCallback(DriverTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        UseCarDetialResult usercar = gson.fromJson(result, UseCarDetialResult.class);
        // Only the string "0" is treated as success, and a non-null data object is also required
        // before any view changes.
        if (!usercar.getCode().equals("0")) {
            Toast.makeText(activity, usercar.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            //获取数据
            if (usercar.getData() != null) {
                activity.applyNameView.setText(usercar.getData().getApplyName());
                activity.applyPhoneView.setText(usercar.getData().getApplyPhone());
                // TaskCallPhoneListener reads this field when the call item is tapped, so the
                // field holds a number only after this reply has arrived.
                activity.phoneNumber=usercar.getData().getApplyPhone();
                activity.pstTimeView.setText(usercar.getData().getPstTime());
                activity.pedTimeView.setText(usercar.getData().getPedTime());
                activity.saddrView.setText(usercar.getData().getSaddr());
                activity.eaddrView.setText(usercar.getData().getEaddr());

                activity.useNameView.setText(usercar.getData().getUseName());
                // The count gets a 人 suffix, so 3 becomes 3人.
                activity.pnumView.setText(usercar.getData().getPnum() + "人");
                activity.remarkView.setText(usercar.getData().getRemark());
                activity.sendNameView.setText(usercar.getData().getSend().getName());

                // When dtime is absent, sendTimeView keeps whatever text it had.
                if (usercar.getData().getSend().getDtime() != null) {
                    activity.sendTimeView.setText(DateUtil.formatTimestamp(usercar.getData().getSend().getDtime()));

                }

                activity.plateView.setText(usercar.getData().getLisence());
                activity.driverNameView.setText(usercar.getData().getDriverName());
                // status is stored before the adapter is built because CheckPersonAdapter takes it.
                activity.status = usercar.getData().getStatus();
                if (usercar.getData().getCheck() != null) {
                    // New check persons are appended to the existing checkPersons list, and that
                    // same list object is passed to the adapter built next.
                    activity.checkPersons.addAll(usercar.getData().getCheck());

                    CheckPersonAdapter checkAdapter = new CheckPersonAdapter(activity, activity.checkPersons, activity.status);
                    activity.checkListView.setAdapter(checkAdapter);
                    // This runs after setAdapter, so it acts on checkListView with its new adapter
                    // already in place.
                    ListViewUtil.setListViewHeightToContent(activity.checkListView);
                }


            }

        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // An error raised from inside onSuccess, where isOnCallback is true, gets no network
        // toast.
        if (!isOnCallback) {
            Toast.makeText(x.app(), "网络异常，请检车您的网络设置！",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {
    }
}
