/*
 * Shows four intro slides and decides where to go when the user moves on. The "TYPE" extra, read
 * when the slides are set up and 0 when absent, makes next and done open the login screen; any
 * other value just closes the intro. The getStarted view handler always opens the login screen.
 */
package belnonix.iovpcv.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import belnonix.iovpcv.mobile.R;
import belnonix.iovpcv.mobile.widget.AppIntro;

public class ProgressIndicator extends AppIntro {
    private int type;

    private void goToLogin() {
        Intent setupIntro = new Intent(this, LoginActivity.class);
        startActivity(setupIntro);
        // Finishing after starting the login screen keeps the intro off the back stack.
        finish();
    }

    @Override
    public void initSlides(Bundle savedInstanceState){
    	type = getIntent().getIntExtra("TYPE", 0);
        addSlide(SampleSlide.newInstance(R.layout.intro_slide_one));
        addSlide(SampleSlide.newInstance(R.layout.intro_slide_two));
        addSlide(SampleSlide.newInstance(R.layout.intro_slide_three));
        addSlide(SampleSlide.newInstance(R.layout.intro_slide_four));
        initController();
    }

    @Override
    public void onNextPressed() {
    	if (type == 0)
    		goToLogin();
    	else
    		finish();
    }

    @Override
    public void onPreviousPressed() {
    }

    @Override
    public void onDonePressed() {
    	if (type == 0)
    		goToLogin();
    	else
    		finish();
    }

    @Override
    public void onSlideSelected() {
    }

    public void getStarted(View v){
    	goToLogin();
    }
}
