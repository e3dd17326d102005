/*
 * Collects a car-use application and posts it to the server's /carapply/commit endpoint. Times
 * come from one shared time picker, the riding count is typed in, and the other fields come from
 * child screens started with startActivityForResult; onActivityResult copies their extras into
 * text views and id fields by request code 0–6. applyType picks the mode: 0 sends type "1" without
 * driver or car, and 1 sends type "2" with driverId and carId. Switching mode clears both times,
 * and the user's uType adds behaviour: "1" fills in the driver and fetches a free car, and "3"
 * presets the checker in mode 1. The canSubmit flag and progressDialog keep a single commit in
 * flight, and each response callback dismisses the dialog.
 */
package belnonix.iovpcv.mobile.activity.passenger;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.activity.admin.AdminPersonActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminSelectCarInfoActivity;
import belnonix.iovpcv.mobile.activity.admin.AdminSelectPersonInfoActivity;
import belnonix.iovpcv.mobile.activity.driver.DriverPersonActivity;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.api.DateUtil;
import belnonix.iovpcv.mobile.bean.User;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UserCarApplyActivity extends Activity implements View.OnClickListener{
	private View headerBack, leaveTimePan, returnTimePan, leavePlacePan, destinationPan, useTypePan, checkerPan, reasonPan, classCarPan, myClassCarPan, myCarDriverPan, myCarCarPan; //头部返回view,出发时间view,返回时间view,乘车地点view,目的地view,用车类型view,审批人view,申请事由view,班车view,我的班车view,我的班车司机view,我的班车车辆view
	private TextView destinationText, useTypeText, accountText, phoneText, orgText, leavePlaceText, classCarText, myClassCarText;  //目的地,用车类型,姓名,电话,单位,乘车地点,班车,我的班车
	TextView driverText, carText;  //我的班车 司机,车牌
	EditText ridingNumEdit;  //乘车人数
	TextView checkerText;  //审批人
	TextView leaveTimeText, returnTimeText; //出发时间,返回时间
	private TextView reasonText;  //申请事由
	/**
	 * 0 routes the picked date to the leave time and any other value to the return time; onClick
	 * sets it just before timePicker.show().
	 */
	int timeType = 0;  //标记是点击的发车时间还是返回时间
	/**
	 * Read once when the activity object is built; the commit methods take org and name from it,
	 * while other methods fetch the user again from the application.
	 */
	private User user = IovpcApplication.getInstance().getUser();
	Date leaveTime, returnTime;  //选择的发车时间和返回时间
	private Button submitButton; //底部提交申请按钮
	/**
	 * Set false right before a commit call; failure, cancel and server-error paths set it back to
	 * true, and after a success it stays false unless clearInput runs.
	 */
	boolean  canSubmit = true;//标记可否提交申请操作
	private LinearLayout myCarPanel;//我的班车view
	/**
	 * Also decides which commit method runs and which driver/car picker branches apply in onClick.
	 */
	int applyType = 0;  // 申请类型 0表示班车 1表示我的班车
	String checkerAccId ;//选中的审批人
	private String useTypeId;//选中的用车类型
	/**
	 * In mode 1, a null driverId or carId makes submit stop with a prompt.
	 */
	String driverId, carId, driverName, carNumber ;  //司机id，车id，司机，车牌
	/**
	 * Created by the submit branch of onClick before a commit call; the commit callbacks dismiss
	 * it.
	 */
	public ProgressDialog progressDialog = null;  //提交申请框
	/**
	 * Read from the "AppoinType" extra in onCreate; it decides whether the header back view or the
	 * person-center button is shown.
	 */
	int appointType = 0;  //预约还是申请 0表示申请 1表示预约
	/**
	 * 时间选择器
	 */
	private TimePickerView timePicker;  
	/**
	 * One picker serves both time fields, so timeType must be set before each show(); it must also
	 * exist before clearInput runs, because clearInput resets it to now.
	 */
	private void initTimePicker() {
		timePicker = new TimePickerView(this, TimePickerView.Type.ALL);
		timePicker.setTime(new Date());
		timePicker.setCyclic(false);
		timePicker.setCancelable(true);
		timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				if(timeType==0){  //点击的发车时间
					// A leave time later than the return time is rejected and nothing changes; an
					// equal time is accepted. Example: return 10:00 and picked 10:30 shows the
					// toast.
					if(returnTime!=null&&date.getTime()>returnTime.getTime()){
						Toast.makeText(UserCarApplyActivity.this, "出发时间不能大于返回时间", Toast.LENGTH_SHORT).show();
					}
					else{
						leaveTime = date;
						leaveTimeText.setText(DateUtil.formatDateMinute(leaveTime));
						//如果返回时间为空则自动添加两个小时给出预计返回时间
						if(returnTime==null){
							// With no return time yet, the return is set to leave plus
							// 2*60*60*1000 = 7,200,000 ms, so leave 08:30 gives 10:30. The base
							// goes through the formatted minute text and DateUtil.parseDate; on a
							// ParseException returnTime stays null.
							String leaveTimeStr = DateUtil.formatDateMinute(leaveTime);
							if(leaveTimeStr!=null&&!leaveTimeStr.equals("")){
								try {
									Date leaveDate = DateUtil.parseDate(leaveTimeStr);
									long time = leaveDate.getTime();
									returnTime = new Date();
									returnTime.setTime(time+2*60*60*1000);
									returnTimeText.setText(DateUtil.formatDateMinute(returnTime));
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}	
						}
						// For uType "1", a changed time clears the chosen car without fetching a
						// new one, so a mode-1 submit is refused until a car is picked again.
						if(IovpcApplication.getInstance().getUser().getuType().equals("1")){  //如果是司机修改出发时间要清空选中的车
							carId = null;
							carNumber = "";
							carText.setText("");
						}
					}
					
				}
				else{//点击的预计返回时间
					// A return earlier than the leave time is rejected; an equal time is accepted.
					if(leaveTime!=null&&date.getTime()<leaveTime.getTime()){
						Toast.makeText(UserCarApplyActivity.this, "返回时间不能小于出发时间", Toast.LENGTH_SHORT).show();
					}else{
						returnTime = date;
						returnTimeText.setText(DateUtil.formatDateMinute(returnTime));
						if(IovpcApplication.getInstance().getUser().getuType().equals("1")){  //如果是司机修改返回时间要清空选中的车
							carId = null;
							carNumber = "";
							carText.setText(carNumber);
						}
					}
				}
			}
		});
		
	}
	/**
	 * 提交班车申请
	 */
	private void commitClassCarApply() {
		// Called only from the submit branch. The time texts are set only together with leaveTime
		// and returnTime, so both dates are non-null once those texts passed the non-empty check.
		RequestParams params = CommonUtil.buildRequestParams(UserCarApplyActivity.this, "/carapply/commit");
		params.addBodyParameter("orgId", user.getBelongOrgId());
		params.addBodyParameter("username", user.getRealName());
		params.addBodyParameter("preStartTime",DateUtil.formatDateMinute(leaveTime));  //预计出发时间
		params.addBodyParameter("preEndTime", DateUtil.formatDateMinute(returnTime));  //预计返回时间
		params.addBodyParameter("startBourn", leavePlaceText.getText().toString());  //乘车地点
		params.addBodyParameter("bourn", destinationText.getText().toString());  //目的地
		params.addBodyParameter("useType", useTypeId);  //用车类型
		params.addBodyParameter("chkMan", checkerAccId);  //审批人
		params.addBodyParameter("ridingNum", ridingNumEdit.getText().toString());  //乘坐人数
		params.addBodyParameter("type", "1");  //申请类型 1表示班车 2表示我的班车
		if(reasonText.getText().toString()!=null){
			params.addBodyParameter("reason", reasonText.getText().toString());  //申请事由
		}
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.v("TTT", result);
				progressDialog.dismiss();
				try {
					JSONObject jsonObject= new JSONObject(result);
					// Only status "success" counts as accepted; it returns RESULT_OK with
					// APPLYSTATE "Y" to the caller.
					if(jsonObject.getString("status").equals("success")){
						Toast.makeText(UserCarApplyActivity.this, "申请已成功提交,请留意消息", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						intent.putExtra("APPLYSTATE", "Y");
						setResult(RESULT_OK, intent);
						// A tab's finish() would finish the whole tab shell (Activity.finishFromChild),
						// so only a screen of its own closes.
						if(getParent()==null) finish();
						// headerBack is hidden only in application mode (appointType 0). There the
						// screen may stay open, so the form is cleared, and clearInput also
						// re-enables submit.
						if(headerBack.getVisibility()==View.GONE){
							clearInput();
						}
					}
					else {
						// A non-success status re-enables submit so the user can try again; the
						// form is kept.
						canSubmit = true;
						Toast.makeText(UserCarApplyActivity.this, "服务器繁忙,请稍后重新提交", Toast.LENGTH_SHORT).show();
						
					}
				} catch (JSONException e1) {
					// Unparsable JSON or a missing "status" key is treated like a network error
					// and re-enables submit.
					Toast.makeText(IovpcApplication.getInstance(), CommonUtil.ERROR, Toast.LENGTH_SHORT).show();
					canSubmit = true;
					e1.printStackTrace();
				}
				
              }
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(IovpcApplication.getInstance(), CommonUtil.ERROR, Toast.LENGTH_SHORT).show();
				canSubmit = true;
				progressDialog.dismiss();
			}
			
			@Override
			public void onCancelled(Callback.CancelledException cex) {
				// A cancelled request also closes the dialog and re-enables submit, so the button
				// is not left blocked.
				progressDialog.dismiss();
				canSubmit = true;
			}
			
			@Override
			public void onFinished() {
			}
		});
	}
/**
 * 提交我的班车申请
 */
	private void commitMyCarApply() {
		// Same request as commitClassCarApply plus driverId and carId, with type "2". The submit
		// branch has already refused a null driverId or carId.
		RequestParams params = CommonUtil.buildRequestParams(UserCarApplyActivity.this, "/carapply/commit");
		params.addBodyParameter("orgId", user.getBelongOrgId()); 
		params.addBodyParameter("username", user.getRealName());
		params.addBodyParameter("preStartTime",DateUtil.formatDateMinute(leaveTime));  //预计出发时间
		params.addBodyParameter("preEndTime", DateUtil.formatDateMinute(returnTime));  //预计返回时间
		params.addBodyParameter("startBourn", leavePlaceText.getText().toString());  //乘车地点
		params.addBodyParameter("bourn", destinationText.getText().toString());  //目的地
		params.addBodyParameter("useType", useTypeId);  //用车类型
		params.addBodyParameter("chkMan", checkerAccId);  //审批人
		params.addBodyParameter("ridingNum", ridingNumEdit.getText().toString());  //乘坐人数
		params.addBodyParameter("driverId", driverId);  //司机id
		params.addBodyParameter("carId", carId);  //车id
		params.addBodyParameter("type", "2");  //申请类型 1表示班车 2表示我的班车
		if(reasonText.getText().toString()!=null){
			params.addBodyParameter("reason", reasonText.getText().toString());  //申请事由
		}
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.v("TTT", result);
				progressDialog.dismiss();
				try {
					JSONObject jsonObject= new JSONObject(result);
					if(jsonObject.getString("status").equals("success")){
						Toast.makeText(UserCarApplyActivity.this, "申请已成功提交,请留意消息", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						intent.putExtra("APPLYSTATE", "Y");
						setResult(RESULT_OK, intent);
						// Success, failure and cancel handling match the class-car callback,
						// including clearing the form when headerBack is hidden.
						if(getParent()==null) finish();
						if(headerBack.getVisibility()==View.GONE){
							clearInput();
						}
					}
					else {
						canSubmit = true;
						Toast.makeText(UserCarApplyActivity.this, "服务器繁忙,请稍后重新提交", Toast.LENGTH_SHORT).show();
						
					}
				} catch (JSONException e1) {
					Toast.makeText(IovpcApplication.getInstance(), CommonUtil.ERROR, Toast.LENGTH_SHORT).show();
					canSubmit = true;
					e1.printStackTrace();
				}
				
              }
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(IovpcApplication.getInstance(), CommonUtil.ERROR, Toast.LENGTH_SHORT).show();
				canSubmit = true;
				progressDialog.dismiss();
			}
			
			@Override
			public void onCancelled(Callback.CancelledException cex) {
				progressDialog.dismiss();
				canSubmit = true;
			}
			
			@Override
			public void onFinished() {
			}
		});
	}
/**
 * 清除之前填写的数据
 */
	final void clearInput(){
		leavePlaceText.setText("");
		useTypeText.setText("");
		returnTimeText.setText("");
		destinationText.setText("");
		checkerText.setText("");
		reasonText.setText("");
		leaveTimeText.setText("");
		ridingNumEdit.setText("");
		driverText.setText("");
		carText.setText("");
		// The type and checker ids become "" while the driver and car fields become null; the
		// mode-1 submit checks test for null only.
		useTypeId = "";
		checkerAccId = "";
		driverId = null;
		carId = null;
		carNumber= null;
		driverName = null;
		// Needs initTimePicker to have run; the picker reopens at the current time.
		timePicker.setTime(new Date());
		leaveTime = null;
		returnTime = null;
		canSubmit = true;
	}
/**
 * 班车
 */
	private void selectClassCar(){
		// Mode 0. Both times are cleared on every mode switch, so they must be picked again.
		applyType = 0;
		leaveTime = null;
		returnTime= null;
		returnTimeText.setText("");
		leaveTimeText.setText("");
		// uType "1" clears the driver and then requests free cars while driverId is null; carId is
		// not cleared here.
		if(IovpcApplication.getInstance().getUser().getuType().equals("1")){
			driverId = null;
			driverName = null;
			driverText.setText("");
			loadFreeCars();
		}else if(IovpcApplication.getInstance().getUser().getuType().equals("3")){
			checkerAccId = null;
			checkerText.setText("");
		}
		classCarPan.setSelected(true);
		myClassCarPan.setSelected(false);
		classCarText.setSelected(true);
		myClassCarText.setSelected(false);
		// Hides the driver/car panel, which only mode 1 submits.
		myCarPanel.setVisibility(View.GONE);
	}
/**
 * 我的班车
 */
	private void selectMyClassCar(){
		// Mode 1; it shows the driver/car panel and clears both times.
		applyType = 1;
		leaveTime = null;
		returnTime= null;
		returnTimeText.setText("");
		leaveTimeText.setText("");
		classCarPan.setSelected(false);
		myClassCarPan.setSelected(true);
		classCarText.setSelected(false);
		myClassCarText.setSelected(true);
		myCarPanel.setVisibility(View.VISIBLE);
		// uType "1" becomes its own driver; the car is cleared first so that only the free-cars
		// response can set it.
		if(IovpcApplication.getInstance().getUser().getuType().equals("1")){
			driverId = IovpcApplication.getInstance().getUser().getAccId();
			driverName = IovpcApplication.getInstance().getUser().getRealName();
			driverText.setText(driverName);
			carId = null;
			carNumber = null;
			carText.setText("");
			loadFreeCars();
		}else if(IovpcApplication.getInstance().getUser().getuType().equals("3")){
			checkerAccId = IovpcApplication.getInstance().getUser().getAccId();
			checkerText.setText(IovpcApplication.getInstance().getUser().getRealName());
		}
	} 
/**
 * 获取所选司机的空闲车辆
 */
	final void loadFreeCars(){
		// Sends getOrgId rather than the belong-org id used by the commits, together with the
		// current driverId, which may be null.
		RequestParams params = CommonUtil.buildRequestParams(UserCarApplyActivity.this, "/manager/index/freecars");
		params.addBodyParameter("orgId", IovpcApplication.getInstance().getUser().getOrgId());
		params.addBodyParameter("driverId", driverId);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.v("TTT", result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					if(jsonObject.getString("status").equals("success")){
						// Takes the first entry of "obj" as the car. With an empty array only a
						// toast shows: the callers in selectMyClassCar and onActivityResult
						// cleared carId first, so it stays null and a mode-1 submit is blocked.
						if(jsonObject.getJSONArray("obj").length()>0){
							carId = jsonObject.getJSONArray("obj").getJSONObject(0).getString("id");
							carNumber = jsonObject.getJSONArray("obj").getJSONObject(0).getString("number");
							carText.setText(carNumber);
						}else{
							Toast.makeText(UserCarApplyActivity.this, "该司机暂时还未停靠点,无法提交申请", Toast.LENGTH_SHORT).show();
							
						}
					}else {
						Toast.makeText(UserCarApplyActivity.this, "服务器繁忙,请重新选择司机", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A JSON error is only logged; carText and carId stay as they were.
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
/**
 * 跳转个人中心
 */
	private void toPersonCenter() {
		// Chooses the profile screen by uType: "3", "2" and "1" each map to one activity class.
		Intent intent = new Intent();
		User user = IovpcApplication.getInstance().getUser();
		if (user.getuType().equals("3")) {
			intent.setClass(UserCarApplyActivity.this, AdminPersonActivity.class);
		} else if (user.getuType().equals("2")) {
			intent.setClass(UserCarApplyActivity.this, PersonActivity.class);
		} else if (user.getuType().equals("1")) {
			intent.setClass(UserCarApplyActivity.this, DriverPersonActivity.class);
		}
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && resultCode == RESULT_OK) {
			// Codes 0 and 4 both come from UserCarApplyDestinationActivity and read its
			// "DESTINATION" extra.
			destinationText.setText(data.getStringExtra("DESTINATION"));//目的地
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			useTypeText.setText(data.getStringExtra("TYPE"));//用车类型
			useTypeId = data.getStringExtra("TYPEID");
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			checkerText.setText(data.getStringExtra("PERSON"));//审批人
			checkerAccId = data.getStringExtra("ACCID");
		} else if (requestCode == 3 && resultCode == RESULT_OK) {
			reasonText.setText(data.getStringExtra("REASON"));//申请事由
		}else if (requestCode == 4 && resultCode == RESULT_OK) {
			leavePlaceText.setText(data.getStringExtra("DESTINATION"));//乘车地点
		}else if (requestCode == 5 && resultCode == RESULT_OK) {   //我的班车 司机
			 // A new driver makes the old car invalid, so the car is cleared and the driver's
			 // first free car is fetched.
			 driverName = data.getStringExtra("PERSON");		
			 driverId = data.getStringExtra("ACCID");
			driverText.setText(driverName);
			carId = null;
			carNumber = null;
			carText.setText("");
			loadFreeCars();
		}else if (requestCode == 6 && resultCode == RESULT_OK) {  //我的班车 车
			carNumber = data.getStringExtra("CARNUM");
			carId = data.getStringExtra("CARID");
			carText.setText(carNumber);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:  //返回按钮
			finish();
			break;
		case R.id.app_car_menu_staff:  //个人中心
			toPersonCenter();
			break;
		case R.id.leave_tak_pan: //预计出发时间
			// Takes focusability away from the riding-count field before a picker opens; every
			// picker branch below does the same.
			ridingNumEdit.setFocusable(false);
			timeType = 0;
			timePicker.show();
			break;
		case R.id.returns_tak_pan: //预计返回时间
			ridingNumEdit.setFocusable(false);
			timeType = 1;
			timePicker.show();
			break;
		case R.id.app_car_menu_leave_pan://乘车地点
			ridingNumEdit.setFocusable(false); 
			Intent intent = new Intent();
			intent.setClass(UserCarApplyActivity.this, UserCarApplyDestinationActivity.class);
			// The TYPE extra and the request code are both 4, so the destination screen runs in
			// pick-up mode and the result comes back under code 4.
			intent.putExtra("TYPE", 4);
			startActivityForResult(intent, 4);
			break;
		case R.id.app_car_menu_destination_pan:  //目的地
			ridingNumEdit.setFocusable(false); 
			Intent destinationIntent = new Intent();
			destinationIntent.setClass(UserCarApplyActivity.this, UserCarApplyDestinationActivity.class);
			// TYPE 0 puts the destination screen in destination mode, which loads the preset
			// places.
			destinationIntent.putExtra("TYPE", 0);
			startActivityForResult(destinationIntent, 0);
			break;
		case R.id.app_car_menu_type_pan: //用车类型
			ridingNumEdit.setFocusable(false); 
			Intent typeIntent = new Intent();
			typeIntent.setClass(UserCarApplyActivity.this, UserCarApplyTypeActivity.class);
			startActivityForResult(typeIntent, 1);
			break;
		case R.id.app_car_menu_check_pan:// 审批人
			ridingNumEdit.setFocusable(false); 
			Intent checkerIntent = new Intent();
			checkerIntent.setClass(UserCarApplyActivity.this, UserCarApplyPersonActivity.class);
			startActivityForResult(checkerIntent, 2);
			break;
		case R.id.app_car_menu_reason_pan: //申请事由
			ridingNumEdit.setFocusable(false); 
			Intent reasonIntent = new Intent();
			reasonIntent.setClass(UserCarApplyActivity.this, UserCarApplyReasonActivity.class);
			startActivityForResult(reasonIntent, 3);
			break;
		case R.id.my_camemu_driver_pan:  //我的班车 司机
			// In mode 0 both times are needed and are passed as STAR and END; mode 1 opens the
			// picker without times; otherwise the user is asked to pick times first.
			if(leaveTime!=null&&returnTime!=null&&applyType==0){
				Intent driverIntent = new Intent();
				driverIntent.putExtra("STAR", DateUtil.formatDateMinute(leaveTime));
				driverIntent.putExtra("END", DateUtil.formatDateMinute(returnTime));
				driverIntent.setClass(UserCarApplyActivity.this, AdminSelectPersonInfoActivity.class);
				startActivityForResult(driverIntent, 5);
			}
			else if(applyType==1){
				Intent driverIntent = new Intent();
				driverIntent.setClass(UserCarApplyActivity.this, AdminSelectPersonInfoActivity.class);
				startActivityForResult(driverIntent, 5);
			}
			else{
				Toast.makeText(this, "请先选择时间", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.my_camemu_car_pan:  //我的班车 车
			// A driver is required first, and an empty id counts as none; the time rules then
			// match the driver branch, and DRIVERID is always passed.
			if(driverId==null||driverId.equals("")){
				Toast.makeText(this, "请先选择驾驶员", Toast.LENGTH_SHORT).show();
			}else 
				{
				if(leaveTime!=null&&returnTime!=null&&applyType==0){
					Intent carIntent = new Intent();
					carIntent.putExtra("STAR", DateUtil.formatDateMinute(leaveTime));
					carIntent.putExtra("END", DateUtil.formatDateMinute(returnTime));
					carIntent.putExtra("DRIVERID", driverId);
					carIntent.setClass(UserCarApplyActivity.this, AdminSelectCarInfoActivity.class);
					startActivityForResult(carIntent, 6);
				}else if(applyType==1){
					Intent carIntent = new Intent();
					carIntent.putExtra("DRIVERID", driverId);
					carIntent.setClass(UserCarApplyActivity.this, AdminSelectCarInfoActivity.class);
					startActivityForResult(carIntent, 6);
				}
				else{
					Toast.makeText(this, "请先选择时间", Toast.LENGTH_SHORT).show();
				}
             }
			break;
		case R.id.class_car:  //班车选择
            selectClassCar();
			break;
		case R.id.my_class_car://我的班车
            selectMyClassCar();
			break;
		case R.id.app_car_submit:// 提交申请
			// Checks the displayed texts, not the id fields, in a fixed order, and only the first
			// empty field is reported. Example: everything filled except the checker shows only
			// the checker prompt.
			if (leaveTimeText.getText().toString().length() <= 0) {
				Toast.makeText(UserCarApplyActivity.this, "请选择出发时间！",Toast.LENGTH_LONG).show();
			} else if (returnTimeText.getText().toString().length() <= 0) {
				Toast.makeText(UserCarApplyActivity.this, "请选择返回时间！",Toast.LENGTH_LONG).show();
			} else if (leavePlaceText.getText().toString().length() <= 0) {
				Toast.makeText(UserCarApplyActivity.this, "请选择乘车地！", Toast.LENGTH_LONG).show();
			} else if (destinationText.getText().toString().length() <= 0) {
				Toast.makeText(UserCarApplyActivity.this, "请选择目的地！", Toast.LENGTH_LONG).show();
			} else if (useTypeText.getText().toString().length() <= 0) {
				Toast.makeText(UserCarApplyActivity.this, "请选择用车类型！",Toast.LENGTH_LONG).show();
			} else if (ridingNumEdit.getText().toString().length() <= 0) {
				Toast.makeText(UserCarApplyActivity.this, "请填写乘车人数！", Toast.LENGTH_LONG).show();
			} else if (checkerText.getText().toString().length() <= 0) {
				Toast.makeText(UserCarApplyActivity.this, "请选择审批人！", Toast.LENGTH_LONG).show();
			}else {
				// When canSubmit is false, a tap while a request is running is ignored without any
				// message.
				if(canSubmit){
					    if(applyType==0){
					    	// The dialog is shown before canSubmit is cleared and the request is
					    	// posted; the callbacks dismiss it.
					    	progressDialog = ProgressDialog.show(this, null, "申请提交中！", false);
					    	canSubmit = false;
					    	commitClassCarApply();
					    }else{
					    	// The break leaves the whole switch, so no dialog is shown and
					    	// canSubmit stays true.
					    	if(driverId==null){
					    		Toast.makeText(UserCarApplyActivity.this, "请选择驾驶员!", Toast.LENGTH_LONG).show();
					    		break;
					    	}
					    	
					    	if(carId==null){
					    		Toast.makeText(UserCarApplyActivity.this, "请选择车辆!", Toast.LENGTH_LONG).show();
					    		break;
					    	}
					    	progressDialog = ProgressDialog.show(this, null, "申请提交中！", false);
					    	canSubmit = false;
					    	commitMyCarApply();
					    }
				   
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the application object.
		IovpcApplication.getInstance().addActivity(this);  
		appointType = getIntent().getIntExtra("AppoinType", 0);   //预约还是申请 0表示申请 1表示预约
		setContentView(R.layout.activity_usercar_appointment_info);
		submitButton = (Button) findViewById(R.id.app_car_submit);
		accountText = (TextView) findViewById(R.id.app_car_menu_account);
		phoneText = (TextView) findViewById(R.id.user_calemu_phone);
		orgText = (TextView) findViewById(R.id.user_calemu_org);
		accountText.setText(user.getRealName());
		// The phone is set only when the user has one, so the layout's own text stays otherwise.
		if  (user.getMobilePhone()!=null){
			phoneText.setText(user.getMobilePhone());
		}
		orgText.setText(user.getBeloingOrgName());
		leaveTimeText = (TextView) findViewById(R.id.leave_tak_txt);
		returnTimeText = (TextView) findViewById(R.id.returns_tak_txt);
		leavePlaceText = (TextView) findViewById(R.id.app_car_menu_leave_pan_tv);
		destinationText = (TextView) findViewById(R.id.app_car_menu_destination_pan_tv);
		useTypeText = (TextView) findViewById(R.id.app_car_menu_type_pan_tv);
		ridingNumEdit = (EditText) findViewById(R.id.app_car_menu_riding_pan_tv);
		checkerText = (TextView) findViewById(R.id.app_car_menu_check_pan_tv);
		reasonText = (TextView) findViewById(R.id.app_car_menu_reason_pan_tv);
		headerBack = findViewById(R.id.header_back);
		leaveTimePan = findViewById(R.id.leave_tak_pan);
		returnTimePan = findViewById(R.id.returns_tak_pan);
		leavePlacePan = findViewById(R.id.app_car_menu_leave_pan);
		destinationPan = findViewById(R.id.app_car_menu_destination_pan);
		useTypePan = findViewById(R.id.app_car_menu_type_pan);
		checkerPan = findViewById(R.id.app_car_menu_check_pan);
		reasonPan = findViewById(R.id.app_car_menu_reason_pan);
		myCarPanel = (LinearLayout) findViewById(R.id.my_car_pan);
		classCarPan = findViewById(R.id.class_car);
		myClassCarPan = findViewById(R.id.my_class_car);
		classCarText = (TextView) findViewById(R.id.class_car_tv);
		myClassCarText = (TextView) findViewById(R.id.my_class_car_tv);
		myCarDriverPan = findViewById(R.id.my_camemu_driver_pan);
		myCarCarPan = findViewById(R.id.my_camemu_car_pan);
		driverText = (TextView) findViewById(R.id.my_camemu_driver_tv);
		carText = (TextView) findViewById(R.id.my_camemu_car_tv);
		/**
		 * 个人中心按钮
		 */
		ImageView imageView = (ImageView) findViewById(R.id.app_car_menu_staff);
		// Application mode shows the person-center button and hides headerBack; the commit
		// callbacks test that hidden state to decide whether to clear the form.
		if (appointType==0){
			/**
			 * 申请
			 */
			imageView.setVisibility(View.VISIBLE);
			headerBack.setVisibility(View.GONE);
			imageView.setOnClickListener(this);
		}else{
			/**
			 * 预约
			 */
			imageView.setVisibility(View.GONE);
			findViewById(R.id.app_car_menu_staff_label).setVisibility(View.GONE);
			// Reservation mode shows a clickable back header instead of the person-center button
			// and its label.
			headerBack.setVisibility(View.VISIBLE);
			headerBack.setOnClickListener(this);
		}
		leavePlacePan.setOnClickListener(this);
		useTypePan.setOnClickListener(this);
		leaveTimePan.setOnClickListener(this);
		destinationPan.setOnClickListener(this);
		checkerPan.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		reasonPan.setOnClickListener(this);
		returnTimePan.setOnClickListener(this);
		myCarPanel.setOnClickListener(this); 
		myClassCarPan.setOnClickListener(this);
		classCarPan.setOnClickListener(this);
		myCarDriverPan.setOnClickListener(this);
		myCarCarPan.setOnClickListener(this);
		// The riding-count field gets its own click listener instead of onClick.
		ridingNumEdit.setOnClickListener(new UserCarApplyFocusListener(this));
		// selectClassCar runs before initTimePicker; this works because it does not touch the
		// picker. For uType "1" it also starts a free-cars request.
		selectClassCar();   //默认为班车模式
		initTimePicker();
	}
}
