/*
 * Binds AdminCarInfo alert records to admin_car_alarm_item rows and reuses rows through an
 * ItemHolder stored as the view's tag. Each row shows the record's time as its subtitle, plus a
 * Chinese title and an icon chosen by the record's sign code. The category passed in is stored
 * alongside the list.
 */
package belnonix.iovpcv.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.AdminCarInfoResult;

import java.util.ArrayList;

public class CarViolationAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AdminCarInfoResult.AdminCarInfo> items;
    private String category;

    public CarViolationAdapter(Context context,
                               ArrayList<AdminCarInfoResult.AdminCarInfo> items,String category) {
        this.context = context;
        this.items=items;
        this.category=category;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, boxed, rather than the record; callers index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;

        if (convertView == null) {
            // Inflated with a null parent. The holder is built once per new row and afterwards
            // found through the tag.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.admin_car_alarm_item, null);

            holder = new ItemHolder(this);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.car_detail_item_text);
            holder.subtitleView = (TextView) convertView
                    .findViewById(R.id.car_detail_item_subtext);
            holder.iconView = (ImageView) convertView.findViewById(R.id.message_car_icon);
            convertView.setTag(holder);


        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        // A null time clears the text, so a recycled row does not keep its last use's time.
        if(items.get(position).getTime() != null){
            holder.subtitleView.setText(items.get(position).getTime());
        }else{
            holder.subtitleView.setText("");
        }
        // Sign codes are compared as exact strings: "0" overspeed, "1" excess fuel use, "2"
        // overdue return, "3" traffic violation, "4" abnormal outing, "5" collision, "6" vehicle
        // fault, "7" vehicle abnormal, "8" maintenance, "9" insurance, "10" road and bridge tolls,
        // "11" repair reminder, "12" geofence alarm. A value such as "03" or " 3" matches nothing,
        // and a null or unlisted sign changes neither the title nor the icon.
        if(items.get(position).getSign() != null)
        {
            if(items.get(position).getSign().equals("0")){
                holder.titleView.setText("超速");
                // The icon is set as the view's background, not as its image source.
                holder.iconView.setBackgroundResource(R.mipmap.car_over_speed);
            }
            else if(items.get(position).getSign().equals("1")){
                holder.titleView.setText("超油耗");
                holder.iconView.setBackgroundResource(R.mipmap.car_oil_concume_high);
            }
            else if(items.get(position).getSign().equals("2")){
                holder.titleView.setText("逾期未归");
                holder.iconView.setBackgroundResource(R.mipmap.car_over_night);
            }
            else if(items.get(position).getSign().equals("3")){
                holder.titleView.setText("违章");
                holder.iconView.setBackgroundResource(R.mipmap.car_offense);
            }
            else if(items.get(position).getSign().equals("4")){
                holder.titleView.setText("异常外出");
                holder.iconView.setBackgroundResource(R.mipmap.car_abnormal_out);
            }
            else if(items.get(position).getSign().equals("5")){
                holder.titleView.setText("碰撞");
                holder.iconView.setBackgroundResource(R.mipmap.car_collision);
            }
            else if(items.get(position).getSign().equals("6")){
                holder.titleView.setText("车故障");
                holder.iconView.setBackgroundResource(R.mipmap.car_fault);
            }
            else if(items.get(position).getSign().equals("7")){
                holder.titleView.setText("车异常");
                holder.iconView.setBackgroundResource(R.mipmap.car_abnormal);
            }
            else if(items.get(position).getSign().equals("8")){
                holder.titleView.setText("保养");
                holder.iconView.setBackgroundResource(R.mipmap.car_mantain);
            }
            else if(items.get(position).getSign().equals("9")){
                holder.titleView.setText("保险");
                holder.iconView.setBackgroundResource(R.mipmap.car_insurance);
            }
            else if(items.get(position).getSign().equals("10")){
                holder.titleView.setText("路桥");
                holder.iconView.setBackgroundResource(R.mipmap.car_toll_road);
            }
            else if(items.get(position).getSign().equals("11")){
                holder.titleView.setText("维修提醒");
                holder.iconView.setBackgroundResource(R.mipmap.car_repair_alert);
            }
            else if(items.get(position).getSign().equals("12")){
                holder.titleView.setText("围栏告警");
                holder.iconView.setBackgroundResource(R.mipmap.car_enclousure);
            }
            else if(items.get(position).getSign().equals("13")){
                holder.titleView.setText("插入告警");
                // Codes "13" and "14" both show the same insertion-alarm title and power-cut icon.
                holder.iconView.setBackgroundResource(R.mipmap.car_powercut);
            }
            else if(items.get(position).getSign().equals("14")){
                holder.titleView.setText("插入告警");
                holder.iconView.setBackgroundResource(R.mipmap.car_powercut);
            }

        }


        return convertView;
    }

}
