/*
 * A base activity for an intro slideshow, with subclasses supplying the slides and the next,
 * previous, done and slide-selected callbacks. The final onCreate sets up the layout, buttons,
 * pager and adapter over the shared fragments list. It then restores saved state, lets the
 * subclass add slides in initSlides, counts the slides, and either shows the skip/done buttons for
 * a single slide or attaches a footer controller. onSaveInstanceState and restoreState use the
 * same string keys. The enter-type keys and permission request code 1 both move the pager forward
 * one page.
 */
package belnonix.iovpcv.mobile.widget;

import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.adapter.PagerAdapter;
import belnonix.iovpcv.mobile.bean.PermissionObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public abstract class AppIntro extends AppCompatActivity {

    // SET BY DEVELOPER
    protected List<Fragment> fragments = new Vector<>();
    /**
     * Set only in onCreate after initSlides returns, so it stays 0 while slides are being added.
     */
    protected int slideCount;

    protected View nextButton;
    protected View skipButton;
    protected View doneButton;
    protected PagerAdapter pagerAdapter;
    protected AppIntroViewPager viewPager;

    // CONTROLLERS
    protected Vibrator vibrator;
    protected boolean vibrationEnabled = false;
    protected int defaultScrollDuration = 20;
    protected boolean skipButtonEnabled = true;
    protected boolean baseProgressButtonEnabled = true;
    protected boolean progressButtonEnabled = true;
    /**
     * A value of 1 counts as the default and is never passed to the controller; only other values
     * are.
     */
    protected int indicatorStyle = 1;
    protected int buttonStyle = 1;
    protected IntroController introController;
    /**
     * Read from saved state and applied to the pager in onCreate, so the page survives recreation.
     */
    protected int currentItem;
    protected ArrayList<PermissionObject> permissions = new ArrayList<>();
    private static String TAG = "AppIntro1";

    /**
     * Used to enable/disable visibility of various View
     *
     * @param view       View to change
     * @param visibility Visible or not
     */
    final void setViewVisibility(View view, boolean visibility) {
        // INVISIBLE rather than GONE keeps the button's space, so the footer layout does not shift
        // when buttons swap.
        if (visibility) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Falls back to a SlideIntroController only when no controller was set, so a controller chosen
     * through initController or assigned directly is kept. It must run after slideCount is known,
     * because it passes the count on.
     */
    private void setupIntroController() {
        if (introController == null) {
            introController = new SlideIntroController();
        }
        FrameLayout frameLayout = (FrameLayout)findViewById(R.id.footer);
        frameLayout.addView(introController.createView(this));
        introController.setSlideCount(slideCount);

        if(indicatorStyle != 1)
            introController.setIndicatorStyle(indicatorStyle);
        if(buttonStyle != 1)
            introController.setButtonStyle(buttonStyle);
    }

    /**
     * Passed to the pager as a factor; onCreate uses 1.
     */
    protected void setScrollDuration(int scrollDuration) {
        viewPager.setScrollDurationFactor(scrollDuration);
    }

    public abstract void initSlides(Bundle savedInstanceState);

    /**
     * The adapter must be notified so the pager shows the new page. Slides added after initSlides
     * returns are not counted in slideCount.
     */
    public void addSlide(Fragment slide) {
        fragments.add(slide);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * When enabled, the last page shows done and hides skip, and any other page does the reverse;
     * with 3 slides on page 2, done is shown. When disabled, both are hidden. nextButton is never
     * touched here.
     */
    public void setProgressButtonEnabled(boolean progressButtonEnabled) {
        this.progressButtonEnabled = progressButtonEnabled;
        if(progressButtonEnabled) {
            if(viewPager.getCurrentItem() == slideCount -1) {
                setViewVisibility(skipButton, false);
                setViewVisibility(doneButton, true);
            } else {
                setViewVisibility(skipButton, true);
                setViewVisibility(doneButton, false);
            }
        } else {
            setViewVisibility(skipButton, false);
            setViewVisibility(doneButton, false);
        }

    }

    /**
     * Called from onCreate before the click listeners are set. Missing keys read as false or 0
     * through Bundle's defaults.
     */
    protected void restoreState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        baseProgressButtonEnabled = savedInstanceState.getBoolean("baseProgressButtonEnabled");
        progressButtonEnabled = savedInstanceState.getBoolean("progressButtonEnabled");
        skipButtonEnabled = savedInstanceState.getBoolean("skipButtonEnabled");
        currentItem = savedInstanceState.getInt("currentItem");
        // The "nextEnabled" key holds the pager's general paging flag, as saved from
        // isPagingEnabled.
        viewPager.setPagingEnabled(savedInstanceState.getBoolean("nextEnabled"));
        viewPager.setNextPagingEnabled(savedInstanceState.getBoolean("nextPagingEnabled"));
        viewPager.setLockPage(savedInstanceState.getInt("lockPage"));

    }

    public abstract void onNextPressed();

    public abstract void onPreviousPressed();

    public abstract void onDonePressed();

    public abstract void onSlideSelected();

    /**
     * Only assigns a controller; the footer view is still created in setupIntroController.
     */
    public void initController() {
        introController = new DefaultIntroController();
    }

    @Override
    final protected void onCreate(Bundle savedInstanceState) {

        // The window feature has to be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_intro);

        nextButton = findViewById(R.id.next);
        skipButton = findViewById(R.id.skip);
        doneButton = findViewById(R.id.done);

        vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));

        pagerAdapter = new PagerAdapter(getSupportFragmentManager(),fragments);

        viewPager = (AppIntroViewPager)findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);

        // Only a recreated activity has saved state to restore.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        nextButton.setOnClickListener(new NextClickListener(this));
        skipButton.setOnClickListener(new BackClickListener(this));
        doneButton.setOnClickListener(new DoneClickListener(this));

        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        // In case we recreated the adapter on rotation, we want to keep
        // the same item selected
        viewPager.setCurrentItem(currentItem);

        // Overrides any scroll duration factor that was restored or set before this point.
        setScrollDuration(1);

        initSlides(savedInstanceState); //这就是用户继承AppIntro，课堂设置数据源的地方

        slideCount = fragments.size();  //获取包含的页面总数量
        //显示控制器
        if(slideCount == 1) {
            // With one slide there is no footer controller; page 0 is also the last page, so done
            // is shown if progress buttons are enabled.
            setProgressButtonEnabled(progressButtonEnabled);
        } else {
            // Any count other than one, including zero, gets the footer controller.
            setupIntroController();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Enter, gamepad A and D-pad center move forward one page, or call onDonePressed on the
        // last page. The last page is found from the adapter's count, not from slideCount; with 4
        // pages, page 3 triggers done. Both paths return false.
        switch(keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
                if(pager.getCurrentItem() == pager.getAdapter().getCount() -1) {
                    onDonePressed();
                    return false;
                } else {
                    pager.setCurrentItem(pager.getCurrentItem()+1);
                }
                return false;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 moves forward one page whatever is in grantResults.
        switch (requestCode) {
            case 1: {
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                break;
            }
            default:
                // Other request codes are only logged.
                Log.e(TAG, "Unexpected request code");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("baseProgressButtonEnabled", baseProgressButtonEnabled);
        outState.putBoolean("progressButtonEnabled", progressButtonEnabled);
        outState.putBoolean("skipButtonEnabled", skipButtonEnabled);
        // Each key here must match the one read back in restoreState.
        outState.putBoolean("nextEnabled", viewPager.isPagingEnabled());
        outState.putBoolean("nextPagingEnabled", viewPager.isNextPagingEnabled());
        outState.putInt("lockPage", viewPager.getLockPage());
        outState.putInt("currentItem", viewPager.getCurrentItem());
    }

}
