/*
 * A four-tab bottom bar that inflates its layout into itself, looks up each tab's container, icon
 * and label, and sends every tab tap through one onClick. A tap marks that tab's icon and label as
 * selected, clears the other three tabs, and then calls the listener stored for that tab.
 * Listeners are supplied through the setter methods, so the matching one must be set before its
 * tab can be tapped. The red dot and the "me" tab are shown or hidden by switching between VISIBLE
 * and GONE.
 */
package belnonix.iovpcv.mobile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;

public class AdminBottom extends LinearLayout implements View.OnClickListener {

    /**
     * Inflating with this as the root attaches the layout to this view and returns this view
     * itself, so the lookups below search this bar's own children.
     */
    private View rootView;

    private LinearLayout daliantodayTab, messageTab, communityTab, meTab;
    /**
     * Icons and labels are public, so outside code can change their look or selected state
     * directly, outside onClick.
     */
    public ImageView daliantodayIcon, messageIcon, communityIcon, meIcon;
    public TextView daliantodayLabel, messageLabel, communityLabel, meLabel;
    private PhotoClickListener photoClickListener;
    private DaliantodayClickListener daliantodayClickListener;
    /**
     * Public, so callers can also reach the red dot directly instead of going through
     * setRedDotVisible.
     */
    public ImageView redDotImage;
    private MessageClickListener messageClickListener;
    private CommunityClickListener communityClickListener;
    private MeClickListener meClickListener;

    /**
     * Every constructor ends in initView, so a bar made in code and one inflated from XML are
     * wired the same way.
     */
    public AdminBottom(Context context) {
        super(context);
        initView(context);
    }

    public AdminBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressLint("NewApi")
    public AdminBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_bottom, this);

        // Each cast assumes the view with that id in fragment_bottom has that type; a view of a
        // different type fails here with a ClassCastException.
        daliantodayTab = (LinearLayout) rootView.findViewById(R.id.daliantoday_tab);
        meTab = (LinearLayout) rootView.findViewById(R.id.me_tab);
        messageTab = (LinearLayout) rootView.findViewById(R.id.message_tab);
        communityTab = (LinearLayout) rootView.findViewById(R.id.community_tab);

        redDotImage = (ImageView) rootView.findViewById(R.id.reddot_image);

        daliantodayIcon = (ImageView) rootView.findViewById(R.id.daliantoday_icon);
        messageIcon = (ImageView) rootView.findViewById(R.id.message_icon);
        communityIcon = (ImageView) rootView.findViewById(R.id.community_icon);
        meIcon = (ImageView) rootView.findViewById(R.id.me_icon);

        daliantodayLabel = (TextView) rootView.findViewById(R.id.daliantoday_label);
        messageLabel = (TextView) rootView.findViewById(R.id.message_label);
        communityLabel = (TextView) rootView.findViewById(R.id.community_label);
        meLabel = (TextView) rootView.findViewById(R.id.me_label);

        //默认选中
        daliantodayIcon.setSelected(true);
        // Only the daliantoday pair starts selected, which matches the state after a tap on that
        // tab.
        daliantodayLabel.setSelected(true);

        // All four tabs share this one listener, and onClick tells them apart by view id.
        daliantodayTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);
        communityTab.setOnClickListener(this);
        meTab.setOnClickListener(this);

    }

    // Shows or hides the "me" tab
    public void setMeTabVisible(boolean visible) {
        // GONE, not INVISIBLE, so the hidden tab takes up no room in the bar.
        if (visible) {
            meTab.setVisibility(VISIBLE);
        } else {
            meTab.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case selects exactly one icon and label pair and clears the other three, so at most
        // one tab looks selected after any tap.
        switch (v.getId()) {
            case R.id.daliantoday_tab:
                daliantodayIcon.setSelected(true);
                daliantodayLabel.setSelected(true);
                messageIcon.setSelected(false);
                messageLabel.setSelected(false);
                communityIcon.setSelected(false);
                communityLabel.setSelected(false);
                meIcon.setSelected(false);
                meLabel.setSelected(false);
                // The visual state is updated before the callback, so the listener already sees
                // the new tab selected.
                daliantodayClickListener.onSelected();
                break;
            case R.id.message_tab:
                daliantodayIcon.setSelected(false);
                daliantodayLabel.setSelected(false);
                messageIcon.setSelected(true);
                messageLabel.setSelected(true);
                communityIcon.setSelected(false);
                communityLabel.setSelected(false);
                meIcon.setSelected(false);
                meLabel.setSelected(false);
                messageClickListener.onSelected();
                break;
            case R.id.community_tab:
                daliantodayIcon.setSelected(false);
                daliantodayLabel.setSelected(false);
                messageIcon.setSelected(false);
                messageLabel.setSelected(false);
                communityIcon.setSelected(true);
                communityLabel.setSelected(true);
                meIcon.setSelected(false);
                meLabel.setSelected(false);
                communityClickListener.onSelected();
                break;
            case R.id.me_tab:
                daliantodayIcon.setSelected(false);
                daliantodayLabel.setSelected(false);
                messageIcon.setSelected(false);
                messageLabel.setSelected(false);
                communityIcon.setSelected(false);
                communityLabel.setSelected(false);
                meIcon.setSelected(true);
                meLabel.setSelected(true);
                meClickListener.onSelected();
                break;
            // Only the four tab views are registered with this listener, so other ids only end up
            // here if outside code registers this bar on another view.
            default:
                break;
        }
    }


    /**
     * GONE keeps the hidden dot out of the layout.
     */
    public void setRedDotVisible(boolean visible) {
        if (visible) {
            redDotImage.setVisibility(VISIBLE);
        } else {
            redDotImage.setVisibility(GONE);
        }
    }

    /**
     * Each setter replaces any listener that was stored earlier; one listener is kept per tab.
     */
    public void setcommunityClick(CommunityClickListener listener) {
        communityClickListener = listener;
    }

    public void setdaliantodayClick(DaliantodayClickListener listener) {
        daliantodayClickListener = listener;
    }

    public void setmeClick(MeClickListener listener) {
        meClickListener = listener;
    }

    public void setmessageClick(MessageClickListener listener) {
        messageClickListener = listener;
    }

    public void setphotoClick(PhotoClickListener listener) {
        photoClickListener = listener;
    }

}
