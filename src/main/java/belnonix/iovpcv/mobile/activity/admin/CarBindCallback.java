/*
 * Parses the JSON reply of a car lookup into CarInfoSelectResult and, on a successful non-empty
 * reply, writes the bound car into the AdminCarSendInfoActivity passed to the constructor. It
 * reads and writes that activity's carId, carNumber, driverId, carNumberText, sendButton and
 * canDispatch fields directly, so they are state shared between the two classes. Cancellation
 * shows a toast, while the error and finish handlers have empty bodies.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.CarInfoSelectResult;

import org.xutils.common.Callback;
import org.xutils.x;

class CarBindCallback implements Callback.CommonCallback<String>
{
    final AdminCarSendInfoActivity activity;

    CarBindCallback(AdminCarSendInfoActivity activity)
    {
        this.activity = activity;
    }

    public void onCancelled(Callback.CancelledException cex)
    {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    public void onError(Throwable ex, boolean isOnCallback)
    {
    }

    public void onFinished()
    {
    }

    public void onSuccess(String result)
    {
        CarInfoSelectResult selectResult = new Gson().fromJson(result, CarInfoSelectResult.class);
        // Any code other than "0", a null list or an empty list returns without touching the
        // activity.
        if (selectResult.getCode().equals("0") && (selectResult.getData() != null) && (selectResult.getData().size() != 0))
        {
            // boundCount counts cars whose isBind is "1". carId and carNumber end up holding the
            // last such car in list order.
            int boundCount = 0;
            for (int i = 0; i < selectResult.getData().size(); i++)
            {
                if (selectResult.getData().get(i).getIsBind().equals("1"))
                {
                    activity.carId = selectResult.getData().get(i).getId();
                    activity.carNumber = selectResult.getData().get(i).getNa();
                    boundCount++;
                }
            }
            // A car is only preselected when exactly one bound car was found
            if (boundCount == 1)
            {
                activity.carNumberText.setText(activity.carNumber);
                // Dispatch is only enabled when a driver is also already chosen. For example, with
                // one bound car and a null driverId, the plate number is shown but the button
                // style and canDispatch are left as they were.
                if ((activity.carId != null) && (activity.carId.length() > 0) && (activity.driverId != null) && (activity.driverId.length() > 0))
                {
                    activity.sendButton.setBackgroundResource(R.drawable.button_style);
                    activity.canDispatch = true;
                }
            }
            else
            {
                // With zero bound cars, or with two or more (boundCount 2), the values written by
                // the loop are cleared, so no car stays selected.
                activity.carId = null;
                activity.carNumber = null;
            }
        }
    }
}
