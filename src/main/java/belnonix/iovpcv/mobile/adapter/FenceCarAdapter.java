/*
 * Lists the cars assigned to a fence, reusing the main menu row layout so that each row shows the
 * car's license and logo. A FenceCarViewHolder is created when a row is first inflated and kept as
 * the view tag. It holds the row's views, so recycled rows skip the lookups and only rebind data.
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
import belnonix.iovpcv.mobile.bean.AdminFenceInfoResult.FenceInfo.FenceCar;

import java.util.ArrayList;

import org.xutils.x;

public class FenceCarAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<FenceCar> cars;
	
	public FenceCarAdapter(Context context,ArrayList<FenceCar> cars) {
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
		FenceCarViewHolder carholder;
		if ( convertView == null )
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.mainmenu_activity_item, null);	
			
			carholder = new FenceCarViewHolder(this);
			
			// The license text goes into the layout's plateNumberText view, the same view the car
			// list uses for plate numbers.
			carholder.licenseText = (TextView)convertView.findViewById(R.id.plateNumberText);
			carholder.hiddenImage = (ImageView)convertView.findViewById(R.id.hiddenImage);
			carholder.logoImage = (ImageView)convertView.findViewById(R.id.logoImage);
			
			convertView.setTag(carholder);			
		}
		else
		{
			carholder = (FenceCarViewHolder)convertView.getTag();
		}	
		
		if(cars.get(position).getLogo() != null)
		{
			x.image().bind(carholder.logoImage, cars.get(position).getLogo(), IovpcApplication.getInstance().imageOptions);
		}
		else
		{
			// Clearing the drawable keeps a recycled row from still showing the logo of the car it
			// displayed before.
			carholder.logoImage.setImageDrawable(null);
		}
		
		// This list never shows the layout's hiddenImage, so every bind sets it to GONE, including
		// on recycled rows.
		carholder.hiddenImage.setVisibility(View.GONE);
		carholder.licenseText.setText(cars.get(position).getLicense());
		
		return convertView;
	}
}
