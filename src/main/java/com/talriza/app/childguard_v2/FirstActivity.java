/*
 * Full-screen host that swaps a single EmptyFragment into the tabcontent frame with a slide-in
 * animation. Key presses and Back are consumed without any action, so neither closes this screen
 * from here.
 */
package com.talriza.app.childguard_v2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;

import com.talriza.app.childguard_v2.fragment.EmptyFragment;
import com.talriza.childguard.R;

public class FirstActivity extends FragmentActivity implements OnClickListener{
	private FrameLayout contentFrame;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android throws if a window feature is requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_first);
		contentFrame = (FrameLayout) findViewById(R.id.tabcontent);
		showHomeFragment();
	}
	
	public void showHomeFragment() {
		
		getSupportFragmentManager().findFragmentByTag("0");
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);// 动画
		fragmentTransaction.replace(R.id.tabcontent, new EmptyFragment(),"0");
		// The transaction goes on the back stack, but the empty onBackPressed means Back never
		// pops it.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Returning true marks every key-down as handled, so no key, Back included, reaches the
		// default handling.
		return true;
	}

	@Override
	public void onBackPressed() {
		 
	};
	


	@Override
	public void onClick(View v) { 
		
	}

}
