/*
 * Feeds a list view with one row per car, showing its plate number and, when the car has a logo,
 * loading that logo through the xUtils image loader with the application's shared image options.
 * Rows are recycled: a new row is inflated once, its child views are cached in a CarInfoViewHolder
 * stored as the view tag, and later calls for that row only rebind the data.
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
import belnonix.iovpcv.mobile.bean.CarInfoResult.CarInfo;

import java.util.ArrayList;

import org.xutils.x;

public class CarInfoAdapter extends BaseAdapter {
	
	Context context;
	ArrayList<CarInfo> cars;
	
	public CarInfoAdapter(Context context, ArrayList<CarInfo> cars) {
		this.context = context;
		this.cars = cars;
	}

	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarInfoViewHolder carholder;
			
		// Inflation and findViewById run only for new rows; a recycled row gets its cached views
		// back from the tag, so binding a scrolled row costs no view lookups.
		if ( convertView == null )
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.mainmenu_activity_item, null);	
			
			carholder = new CarInfoViewHolder(this);
			
			carholder.plateNumberText = (TextView)convertView.findViewById(R.id.plateNumberText);
			carholder.logoImage = (ImageView)convertView.findViewById(R.id.logoImage);
			
			convertView.setTag(carholder);			
		}
		else
		{
			carholder = (CarInfoViewHolder)convertView.getTag();
		}	
		
		if(cars.get(position).getLogo() != null)
		{
			x.image().bind(carholder.logoImage, cars.get(position).getLogo(), IovpcApplication.getInstance().imageOptions);
		}
		
		carholder.plateNumberText.setText(cars.get(position).getPlateNumber());
		
		return convertView;
	}

}
