/*
 * Shows cars in car_list_item rows. The xUtils image loader loads each logo with the application's
 * shared imageOptions, the license is printed, and the alarm label "告警" appears when the car's num
 * count is above zero. Rows are recycled through a CarViewHolder kept in the view's tag.
 */
package belnonix.iovpcv.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.CarInfoResult;

import org.xutils.x;

import java.util.ArrayList;

public class CarListAdapter extends BaseAdapter {

    Context context;
    ArrayList<CarInfoResult.CarInfo> cars;

    public CarListAdapter(Context context,
                          ArrayList<CarInfoResult.CarInfo> cars) {
        this.context = context;
        this.cars = cars;
    }

    @Override
    public int getCount() {

        return cars.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position, boxed, rather than the CarInfo.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.car_list_item, null);
            holder = new CarViewHolder(this);
            holder.license = (TextView) convertView
                    .findViewById(R.id.car_list_item_text);
            holder.alarmText = (TextView) convertView
                    .findViewById(R.id.car_list_item_has_alarm);
            holder.logo = (ImageView) convertView.findViewById(R.id.car_list_item_icon);
            convertView.setTag(holder);


        } else {
            holder = (CarViewHolder) convertView.getTag();
        }
        // A null logo clears the image, so a recycled row does not keep another car's logo.
        if(cars.get(position).getLogo()!= null){
            x.image().bind(holder.logo, cars.get(position).getLogo(),
                    IovpcApplication.getInstance().imageOptions);
        }else{
            holder.logo.setImageDrawable(null);
        }
        holder.license.setText(cars.get(position).getLicense());
        // num is a string: null or empty means no alarm. Any other value must parse as a decimal
        // integer, or Integer.valueOf throws. Example: "2" shows the label and "0" clears it.
        if(cars.get(position).getNum() != null && !cars.get(position).getNum().equals("") && Integer.valueOf(cars.get(position).getNum()) > 0 )
        {
            holder.alarmText.setText("告警");
        }
        else {
            // Cleared explicitly, so a recycled row that showed an alarm loses it.
            holder.alarmText.setText("");
        }

        return convertView;
    }

}
