/*
 * Lets the user pick a place and returns it to the caller as the "DESTINATION" extra with
 * RESULT_OK, or RESULT_CANCELED on back or an empty confirm. Typing in the address field triggers
 * a suggestion search; onGetSuggestionResult refills destinas and the result list shows them. In
 * destination mode (TYPE 0), place names from /carapply/bourns fill a second list, with the entry
 * equal to the user's getZhxy() value added as a header row. In pick-up mode (any other TYPE), the
 * campus checkbox is checked at start and fills in a fixed address. Tapping any row or header
 * finishes the screen with its text.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.DestinaAdapter;
import belnonix.iovpcv.mobile.adapter.StringListAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.DestinaResult.Destina;
import belnonix.iovpcv.mobile.widget.BackListener;
import belnonix.iovpcv.mobile.widget.ConfirmClickListener;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UserCarApplyDestinationActivity extends Activity implements View.OnClickListener,OnGetSuggestionResultListener{
	ListView destinationList, addressList; //搜索结果列表listview,地点列表listview
	View recommendPan;  //推荐的校区view
	private CheckBox campusCheckBox;  //推荐的校区 checkbox
	private View checkBoxPan;  //推荐的校区点击view
	EditText addressEdit;  //地址搜索用编辑框
	/**
	 * Created in onCreate before the watcher is attached and destroyed in onDestroy.
	 */
	SuggestionSearch suggestionSearch= null;//检索模块
	List<String> addressNames = new ArrayList<String>();  //地点列表数据
	ArrayList<Destina> destinas = new ArrayList<Destina>();  //搜索结果适配器需要的数据
	/**
	 * The adapters wrap the lists built at field init; the lists are changed in place and then
	 * notifyDataSetChanged is called, and the list fields are never replaced.
	 */
	DestinaAdapter destinaAdapter = new DestinaAdapter(this, destinas);//搜索结果适配器
	private StringListAdapter addressAdapter = new StringListAdapter(this, addressNames);//地点列表适配器
	InputMethodManager inputManager;//输入法管理器
	/**
	 * Read from the TYPE extra in onCreate with a default of 0.
	 */
	int type;//标记乘车地还是目的地 0表示目的地,其他表示乘车地点
	private TextWatcher addressWatcher = new TextWatcher(){
		
		@Override
		public void afterTextChanged(Editable editable) {
			String addrStr = addressEdit.getText().toString();//用户输入的地址
			// Empty text hides the search results and the recommend panel, shows the preset list
			// in pick-up mode, and drops old suggestions so they do not come back on the next
			// search.
			if(addrStr.equals("")||addrStr==null){
				destinationList.setVisibility(View.GONE);
				recommendPan.setVisibility(View.GONE);
				if(type!=0){
					addressList.setVisibility(View.VISIBLE);
				}
				destinas.clear();
				destinaAdapter.notifyDataSetChanged();
				return;
			}
			else{
				// Non-empty text shows the search results; pick-up mode hides the preset list, and
				// destination mode shows the recommend panel.
				destinationList.setVisibility(View.VISIBLE);
				if(type!=0){
					addressList.setVisibility(View.GONE);
				}else{
					recommendPan.setVisibility(View.VISIBLE);
				}
				/**
				 * 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
				 */
				suggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(addrStr).city("宿州"));
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
	};
/**
 * 获取预置的地点
 */
	private void loadBourns() {
		// Runs only in destination mode and fills the preset list from the org's places.
		RequestParams params = CommonUtil.buildRequestParams(UserCarApplyDestinationActivity.this, "/carapply/bourns");
		params.addBodyParameter("orgId", IovpcApplication.getInstance().getUser().getOrgId());
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.v("UCADA", ""+result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					if(jsonObject.getString("status").equals("success"))
					{
						JSONArray array = jsonObject.getJSONArray("obj");
						for(int i=0;i<array.length();i++){
							
							// A name equal to the user's getZhxy() value becomes a header row
							// instead of a list item; if several names match, each one adds a
							// header.
							if(IovpcApplication.getInstance().getUser().getZhxy().equals(array.getJSONObject(i).getString("name"))){
								TextView textView = new TextView(UserCarApplyDestinationActivity.this);
								textView.setText(array.getJSONObject(i).getString("name"));
								textView.setTextSize(16f);
								AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
								// 15dp 转为像素
								int pad = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
								textView.setPadding(pad, pad, 0, pad);
								textView.setLayoutParams(layoutParams);
								// The header has its own click listener, which returns its text
								// and finishes the screen.
								textView.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										TextView textView = (TextView) v;
										Intent intent = new Intent();
										intent.putExtra("DESTINATION", textView.getText().toString());
										setResult(RESULT_OK, intent);
										finish();
									}
								});
								addressList.addHeaderView(textView);
							}
							if(!IovpcApplication.getInstance().getUser().getZhxy().equals(array.getJSONObject(i).getString("name"))){
								addressNames.add(array.getJSONObject(i).getString("name"));
							}
						}
						// Refreshes once after the loop. A non-success status leaves the list
						// empty with no message.
						addressAdapter.notifyDataSetChanged();
					}else{
						//加载失败   空列表和没有数据都显示提示信息
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(IovpcApplication.getInstance(), CommonUtil.NONET, Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onCancelled(Callback.CancelledException cex) {
				
			}
			
			@Override
			public void onFinished() {
				
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.checkBox_pan:  //校区View
			if(campusCheckBox.isChecked()){
				campusCheckBox.setChecked(false);
			}else{
				campusCheckBox.setChecked(true);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getIntExtra("TYPE", 0);  //标记乘车地还是目的(0表示目的地,其他表示乘车地点)
		setContentView(R.layout.activity_usercar_appointment_left);
		TitleAndBack back= (TitleAndBack) findViewById(R.id.appointment_title);
		// Back returns RESULT_CANCELED, which the caller's onActivityResult ignores.
		back.setBackClickListener(new BackListener() {
			@Override
			public void onBack() {
				Intent intent = new Intent();
				intent.putExtra("DESTINATION", "");
				setResult(RESULT_CANCELED, intent);
				finish();
			}
		});
		back.setOnRightClick(new ConfirmClickListener() {
			@Override
			public void onConfirm() {
				// Confirm returns the typed text as is, even if no suggestion was picked; empty
				// text is treated as cancel.
				if(addressEdit.getText().toString()==null||addressEdit.getText().toString().equals("")){
					Intent intent = new Intent();
					intent.putExtra("DESTINATION", "");
					setResult(RESULT_CANCELED, intent);
					finish();
				}else{
					Intent intent = new Intent();
					intent.putExtra("DESTINATION", addressEdit.getText().toString());
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		addressEdit = (EditText) findViewById(R.id.address_pan_edt);
		recommendPan = findViewById(R.id.desti_top_menu);
		checkBoxPan = findViewById(R.id.checkBox_pan);
		destinationList = (ListView) findViewById(R.id.destination_lv);
		addressList = (ListView) findViewById(R.id.addr_list_bottom);
		campusCheckBox = (CheckBox) findViewById(R.id.user_calend_select);
		campusCheckBox.setButtonDrawable(R.drawable.checbox_style);
		campusCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// Writing the text fires addressWatcher, which starts a suggestion search for
					// that address.
					addressEdit.setText("东校区成教楼宾馆");
				}
			}
		});
		addressList.setAdapter(addressAdapter);
		/**
		 * 创建建议检索并设置结果监听
		 */
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(this);
		addressEdit.addTextChangedListener(addressWatcher);
		inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Asks for the keyboard on the address field as soon as the screen opens.
		inputManager.showSoftInput(addressEdit, InputMethodManager.SHOW_FORCED);
        
		destinationList.setAdapter(destinaAdapter);
        destinationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// The position indexes destinas directly; this list has no header rows.
				intent.putExtra("DESTINATION", destinas.get(position).getAddress());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the text from the tapped view rather than indexing addressNames, because
				// header rows shift the list positions.
				TextView textView = (TextView) view;
				Intent intent = new Intent();
				intent.putExtra("DESTINATION", textView.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		checkBoxPan.setOnClickListener(this);
		if(type==0){   //目的地
			loadBourns();
			back.setTitle("目的地");
		}
		else{  //乘车点
			back.setTitle("乘车地点");
			// Checking the box here fires the watcher through the fixed address; the visibility
			// lines after it then override what the watcher set, so the preset list shows and the
			// search results are hidden.
			campusCheckBox.setChecked(true);
			addressEdit.setVisibility(View.VISIBLE);
			addressList.setVisibility(View.VISIBLE);
			destinationList.setVisibility(View.GONE);
			recommendPan.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the search before the activity is torn down.
		suggestionSearch.destroy();
		super.onDestroy();
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		// A null result or suggestion list leaves the current results on screen.
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		// Suggestions replace the search results that the watcher shows; entries with a null key
		// are skipped.
		destinas.clear();
		for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
			if (info.key != null) {
				Destina destina = new Destina();
				destina.setAddress(info.key);
				destinas.add(destina);
			}
		}
		destinaAdapter.notifyDataSetChanged();
	}

}
