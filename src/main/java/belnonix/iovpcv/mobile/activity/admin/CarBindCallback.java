package belnonix.iovpcv.mobile.activity.admin;

import android.widget.Toast;

import com.google.gson.Gson;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.CarInfoSelectResult;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Handles the reply to the car lookup. On success it may preselect a car and enable the send
 * button on the owning activity.
 */
class CarBindCallback implements Callback.CommonCallback<String>
{
    final AdminCarSendInfoActivity activity;

    CarBindCallback(AdminCarSendInfoActivity paramAdminCarSendInfoActivity)
    {
        this.activity = paramAdminCarSendInfoActivity;
    }

    public void onCancelled(Callback.CancelledException paramCancelledException)
    {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    public void onError(Throwable paramThrowable, boolean paramBoolean)
    {
    }

    public void onFinished()
    {
    }

    public void onSuccess(String paramString)
    {
        CarInfoSelectResult localCarInfoSelectResult = new Gson().fromJson(paramString, CarInfoSelectResult.class);
        // The reply is used only when code is "0" and data is a non-empty list. Otherwise carId,
        // carNumber and the button are left as they were.
        if (localCarInfoSelectResult.getCode().equals("0") && (localCarInfoSelectResult.getData() != null) && (localCarInfoSelectResult.getData().size() != 0))
        {
            // j counts cars whose isBind is "1". carId and carNumber end up holding the last such
            // car in list order.
            int j = 0;
            for (int i = 0; i < localCarInfoSelectResult.getData().size(); i++)
            {
                if (localCarInfoSelectResult.getData().get(i).getIsBind().equals("1"))
                {
                    activity.carId = localCarInfoSelectResult.getData().get(i).getId();
                    activity.carNumber = localCarInfoSelectResult.getData().get(i).getNa();
                    j++;
                }
            }
            // A car is only preselected when exactly one bound car was found
            if (j == 1)
            {
                activity.carNumberText.setText(activity.carNumber);
                // Dispatch needs both a car and a driver. While driverId is null or empty, the
                // button and canDispatch stay unchanged.
                if ((activity.carId != null) && (activity.carId.length() > 0) && (activity.driverId != null) && (activity.driverId.length() > 0))
                {
                    activity.sendButton.setBackgroundResource(R.drawable.button_style);
                    activity.canDispatch = true;
                }
            }
            else
            {
                // With zero or several bound cars no car is chosen, so both fields are cleared.
                activity.carId = null;
                activity.carNumber = null;
            }
        }
    }
}
