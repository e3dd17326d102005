package belnonix.iovpcv.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import belnonix.iovpcv.mobile.R;

/**
 * The four-tab bar of the passenger and driver shells, on AdminBottom's layout with their own
 * labels. A tap selects that tab's icon and label, then the subclass tells the tab's listener.
 */
abstract class BottomTabBar extends LinearLayout implements View.OnClickListener {

    private static final int[] TABS = {R.id.daliantoday_tab, R.id.message_tab, R.id.community_tab, R.id.me_tab};
    private static final int[] ICONS = {R.id.daliantoday_icon, R.id.message_icon, R.id.community_icon, R.id.me_icon};
    private static final int[] LABELS = {R.id.daliantoday_label, R.id.message_label, R.id.community_label, R.id.me_label};

    private final View[] icons = new View[4];
    private final View[] labels = new View[4];
    private final View redDotImage;

    BottomTabBar(Context context, AttributeSet attrs, String[] titles) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.fragment_bottom, this);
        for (int i = 0; i < 4; i++) {
            findViewById(TABS[i]).setOnClickListener(this);
            icons[i] = findViewById(ICONS[i]);
            labels[i] = findViewById(LABELS[i]);
            ((TextView) labels[i]).setText(titles[i]);
        }
        redDotImage = findViewById(R.id.reddot_image);
        select(0);
    }

    /**
     * Tells the listener of tab index (0 to 3) that it was selected.
     */
    abstract void onTabSelected(int index);

    @Override
    public void onClick(View v) {
        for (int i = 0; i < 4; i++) {
            if (v.getId() == TABS[i]) {
                select(i);
                onTabSelected(i);
            }
        }
    }

    private void select(int index) {
        for (int i = 0; i < 4; i++) {
            icons[i].setSelected(i == index);
            labels[i].setSelected(i == index);
        }
    }

    /**
     * Shows or removes the red dot of unread notices.
     */
    public void setImageRedVisibily(boolean visible) {
        redDotImage.setVisibility(visible ? VISIBLE : GONE);
    }
}
