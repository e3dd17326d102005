/*
 * Lets the user pick the target orgs of a notice, starting with a one-entry list holding the
 * logged-in user's own org. Item clicks, the select-all box and the confirm button are handled by
 * listener classes that receive this activity and share its selection fields. loadChildOrgs posts
 * orgId to "/info/childorgs", and NoticeObjectCallback receives the reply.
 */
package belnonix.iovpcv.mobile.activity.admin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import belnonix.iovpcv.mobile.IovpcApplication;
import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.SelectListAdapter;
import belnonix.iovpcv.mobile.api.CommonUtil;
import belnonix.iovpcv.mobile.bean.SelectObject;
import belnonix.iovpcv.mobile.widget.TitleAndBack;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *
 * @Description: 公告发布目标
 */
public class AdminMoreNoticeReleaseObjectActivity extends Activity implements View.OnClickListener {

    //组织列表适配器
    SelectListAdapter objectAdapter = null;
    //组织列表
    ArrayList<SelectObject> objects = new ArrayList<SelectObject>();

    /**
     * Starts empty and is never written in this file.
     */
    String selectedOrgIds = "";

    String selectedOrgNames = "";

    private ListView listView;
    private Context context;

    /**
     * Like clickedIndex, loading, clickedOrgId and childrenLoaded below, it is not written in this
     * file and is left for the listener and callback classes.
     */
    int childLevel;
    /*
     * 组织ID
     */
    String orgId = IovpcApplication.getInstance().getUser().getBelongOrgId();

    int clickedIndex;

    boolean loading = false;

    String clickedOrgId;

    boolean childrenLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_more_notice_release_object);
        context = this;

        TitleAndBack titlebar = (TitleAndBack) findViewById(R.id.titlebar);
        titlebar.setBackClickListener(new ObjectCloseListener(this));

        // 顶级组织, 取自登录用户
        SelectObject obj = new SelectObject();
        // The root entry uses the user's org id and name.
        obj.setOrgId(IovpcApplication.getInstance().getUser().getBelongOrgId());
        obj.setName(IovpcApplication.getInstance().getUser().getBeloingOrgName());
        objects.add(obj);

        titlebar.setOnRightClick(new SelectReleaseObjectConfirmListener(this));

        listView = (ListView) findViewById(R.id.dispatch_select_object_list);
        CheckBox checkAll = (CheckBox) findViewById(R.id.dispatch_select_object_check_toggle);
        checkAll.setButtonDrawable(R.drawable.check_all_button);
        checkAll.setOnCheckedChangeListener(new SelectAllCheckListener(this));
        //设置列表适配器
        objectAdapter = new SelectListAdapter(context, objects);
        // The adapter wraps the same objects list, so changes to that list need an adapter notify
        // to show.
        listView.setAdapter(objectAdapter);
        //设置监听
        listView.setOnItemClickListener(new ReleaseObjectItemClickListener(this));

    }

    /**
     * Sends the orgId field, which starts as the user's org; callers must set it first to load
     * another org's children.
     */
    final void loadChildOrgs() {
        RequestParams params = CommonUtil.buildRequestParams(this, "/info/childorgs");
        params.addBodyParameter("orgId", orgId);
        x.http().post(params, new NoticeObjectCallback(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishes without a result, so the release screen gets RESULT_CANCELED and keeps its
            // earlier target.
            case R.id.dispatch_select_object_back:
                // 返回
                finish();
                break;
            default:
                break;
        }
    }

}
