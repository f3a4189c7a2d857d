/*
 * Hosts a RingFragment in the fl_map container under a title bar and shows or hides the title
 * bar's progress for it. onCreate gives the fragment this activity before adding it in a fade
 * transaction.
 */
package com.talriza.app.childguard_v2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.fragment.RingFragment;
import com.talriza.childguard.R;

public class RingActivity extends FragmentActivity {
	public TitleBar2 titleBar;
	RingFragment ringFragment = null;
	static RingActivity instance = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ring);
		titleBar = new TitleBar2(this);
		titleBar.setTitle(AppHolder.getInstance().getString(R.string.app_Ring));
		RingFragment fragment = new RingFragment();
		// The fragment gets its back-reference before the transaction is committed.
		fragment.setRingActivity(this);
		showFragment(R.id.fl_map, fragment);
	}
	public void showFragment(int id, RingFragment fragment) {
		FragmentManager fragmentMg = getSupportFragmentManager();
		FragmentTransaction trans = fragmentMg.beginTransaction();
		// Uses add, not replace, so the fragment is placed on top of anything already in the
		// container.
		trans.add(id, fragment);
		trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		trans.commit();
	}
	
	public void dismissLoading(){
		titleBar.hideProgress();
	}
	public void showLoading(){
		titleBar.showProgress();
	}
}
