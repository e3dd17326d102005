/*
 * Loads the approvers for the user's org from /carapply/checkers and shows them in a list whose
 * taps go to PersonItemClickListener. One state view shows loading, empty or network-error states,
 * and tapping it reloads only after a failure. Back returns RESULT_CANCELED with empty PERSON and
 * ACCID extras, which the caller ignores.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.AccsByResAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.AccsByResResult.AccsByRes;
import belnonix.iovpcv.mobile.bean.User;
import belnonix.iovpcv.mobile.widget.BackListener;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UserCarApplyPersonActivity extends Activity implements View.OnClickListener{
	ListView checkerList;  //审批人listView
	/**
	 * Filled only by loadCheckers and shown through checkerAdapter.
	 */
	ArrayList<AccsByRes> checkers = new ArrayList<AccsByRes>();//审批人数据
  	AccsByResAdapter checkerAdapter = new AccsByResAdapter(this, checkers);  //审批人适配器
  	String checkerCode, checkerName;  //公务员代号，公务员名字
  	private User user = IovpcApplication.getInstance().getUser();
  	int fromType;  //从申请界面还是预约界面跳转过来的
  	private TextView hintText;  //加载提示语
  	private TextView retryHintText;  //加载提示语
  	View loadStateView;  //加载状态view
  	private ImageView loadStateImage;  //加载状态imageview
  	AnimationDrawable loadingAnim; //加载动画
    /**
     * True only after a network or parse error; an empty or non-success reply sets it false, so
     * tapping the state view then does nothing.
     */
    boolean loadFailed = false; //标记是否加载失败或者网络出现故障
    /**
     * 获取审批人
     */
	private void loadCheckers() {
		// Runs in onCreate and again on each retry, after showLoading has been called.
		RequestParams params = CommonUtil.buildRequestParams(UserCarApplyPersonActivity.this, "/carapply/checkers");
		params.addBodyParameter("orgId", user.getOrgId());
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
			  try {
				JSONObject jsonObject = new JSONObject(result);
				if(jsonObject.getString("status").equals("success"))
				{
					JSONArray array = jsonObject.getJSONArray("obj");
					for(int i=0;i<array.length();i++){
						// Appends without clearing first; each entry keeps the approver's name and
						// accId.
						checkers.add(new AccsByRes(array.getJSONObject(i).getString("name"),array.getJSONObject(i).getString("accId")));
					}
					// The list becomes visible and the state view is hidden only on success.
					checkerAdapter.notifyDataSetChanged();
					checkerList.setVisibility(View.VISIBLE);
					loadStateView.setVisibility(View.GONE);
				}else{
					//加载失败   空列表和没有数据都显示提示信息
					 showEmpty();
					loadFailed = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				showNetError();
				loadFailed = true;
			}
				
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				showNetError();
				loadFailed = true;
			}
			
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}
			
			@Override
			public void onFinished() {
			}
		});
	}
/**
 * 加载中
 */
	private void showLoading() {
		// Hides the list and shows the loading animation in the state view.
		checkerList.setVisibility(View.GONE);
		loadStateView.setVisibility(View.VISIBLE);
		loadStateImage.setBackgroundResource(R.drawable.anim_roaming);
		hintText.setText("数据加载中，请稍后");
		retryHintText.setText("");
		loadingAnim = (AnimationDrawable)loadStateImage.getBackground();
		// Starting is posted to the view's queue instead of called directly, because an
		// AnimationDrawable started during onCreate may not run.
		loadStateImage.post(new Runnable() {
			@Override
			public void run() {
				loadingAnim.start();
			}
		});
	}
/**
 * 加载失败
 */
	final void showNetError(){
		// The animation exists only after showLoading has run, hence the null check.
		if(loadingAnim!=null){
		   loadingAnim.stop();
		}
		checkerList.setVisibility(View.GONE);
		loadStateView.setVisibility(View.VISIBLE);
		loadStateImage.setBackgroundResource(R.mipmap.no_net_icon);
		hintText.setText("网络出现问题~请检查您的网络设置");
		retryHintText.setText("点击屏幕，重新加载");
	}
/**
 * 列表为空或拉取数据失败时显示 
 */
	final void showEmpty(){
		if(loadingAnim!=null){
		    loadingAnim.stop();
		}
		checkerList.setVisibility(View.GONE);
		loadStateView.setVisibility(View.VISIBLE);
		loadStateImage.setBackgroundResource(R.mipmap.no_reqult_icon);
		hintText.setText("没有查询到相关审批人信息");
		retryHintText.setText("");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.has_car_btn_on_rety:
			// Retries only after a failure, and clears the flag first so further taps during the
			// reload do nothing.
			if(loadFailed){
				    loadFailed = false;
				    showLoading();
					loadCheckers(); 
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercar_appointment_person);
		fromType = getIntent().getIntExtra("TYPE", 0);
		TitleAndBack back= (TitleAndBack) findViewById(R.id.appointment_title);
		back.setBackClickListener(new BackListener() {
			@Override
			public void onBack() {
				Intent intent = new Intent();
				intent.putExtra("PERSON", "");
				intent.putExtra("ACCID", "");
				setResult(RESULT_CANCELED, intent);
				finish();
			}
		});
		back.setTitle("审批人");
		loadStateView = findViewById(R.id.has_car_btn_on_rety);
		loadStateImage = (ImageView) findViewById(R.id.tk_msg_no_not_im);
		hintText = (TextView) findViewById(R.id.car_msg_no_not_tv);
		retryHintText = (TextView) findViewById(R.id.car_msg_no_not_tv_on_net);
		checkerList = (ListView) findViewById(R.id.destination_lv);
		checkerList.setOnItemClickListener(new PersonItemClickListener(this));
		checkerList.setAdapter(checkerAdapter);
		// The whole state view is the retry target, and its click routes to onClick.
		loadStateView.setOnClickListener(this);
		// The loading view is shown before the request so that its callbacks can replace it.
		showLoading();
		loadCheckers();
	}

}
