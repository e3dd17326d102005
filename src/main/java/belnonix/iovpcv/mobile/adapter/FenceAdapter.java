/*
 * Lists fences, each row showing a name and a toggle that reflects the fence's stored status, and
 * sends a server request when the user flips a toggle. Each bind attaches a FenceSwitchListener
 * for that position. The listener writes the chosen status and fence id into this adapter's shared
 * fields and then calls updateStatus. FenceUpdateCallback later reads the same fields and, on
 * success, copies the status into the list.
 */
package belnonix.iovpcv.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.bean.AdminFenceListResult.FenceMessage;
import belnonix.iovpcv.mobile.api.CommonUtil;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class FenceAdapter extends BaseAdapter {
	
	Context context;
	ArrayList<FenceMessage> fences;
	/**
	 * Scratch values for the latest toggle; updateStatus posts them and FenceUpdateCallback reads
	 * them when the reply arrives.
	 */
	String status;
	String fenceId;
	
	public FenceAdapter(Context context, ArrayList<FenceMessage> fences) {
		this.context = context;
		this.fences = fences;
	}

	@Override
	public int getCount() {
		return fences.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	boolean enabled = true;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if ( convertView == null )
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.fence_activity_item, null);	
		}	
		
		TextView fenceNameText = (TextView)convertView.findViewById(R.id.fenceNameText);
		ToggleButton fenceSwitch = (ToggleButton)convertView.findViewById(R.id.fenceSwitch);
		
		fenceNameText.setText(fences.get(position).getFenceName());
		
		// The listener is attached before setChecked, so setChecked fires it as well; because the
		// list's status already matches, no request goes out.
		fenceSwitch.setOnCheckedChangeListener(new FenceSwitchListener(this, position));
		
		if(fences.get(position).getStatus().equals("0"))
		{
			fenceSwitch.setChecked(false);
		}
		else
		{
			fenceSwitch.setChecked(true);
		}
		
		return convertView;
	}
	
	/**
	 * Callers must set fenceId and status first, since both are sent as body parameters.
	 */
	final void updateStatus(){
		RequestParams params = CommonUtil.buildRequestParams(context, "/fence/updatesta");
		params.addBodyParameter("fenceId", fenceId);
		params.addBodyParameter("status", status);
		x.http().post(params, new FenceUpdateCallback(this));
	}

}
