package com.talriza.app.childguard_v2;

import android.widget.RadioGroup;

import com.talriza.app.childguard_v2.fragment.TrackFragment;
import com.talriza.childguard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.host.Screen;

@RunWith(RobolectricTestRunner.class)
public class TrackTest {

	@Before
	public void freshServer() {
		Screen.server().reset();
	}

	static void dump(android.view.View v, String ind) {
		String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
		System.out.println("T6V " + ind + v.getClass().getSimpleName() + " " + v.getVisibility() + t);
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
	}

	@Test
	public void explore() {
		MainActivity main = (MainActivity) Flows.login("13800000001", "123456");
		System.out.println("T6 calls0 " + Screen.server().calls());
		((RadioGroup) main.findViewById(R.id.rg_bottom)).check(R.id.rbt_track);
		System.out.println("T6 calls1 " + Screen.server().calls());
		Screen.settle(1500);
		TrackFragment f = TrackFragment.instance;
		System.out.println("T6 texts " + Screen.texts(main) + " dialog " + Screen.dialogTexts() + " toast " + ShadowToast.getTextOfLatestToast());
		System.out.println("T6 calls " + Screen.server().calls());
		dump(main.getWindow().getDecorView(), "");
		try {
			java.lang.reflect.Field fa = main.getSupportFragmentManager().getClass().getDeclaredField("mActive");
			fa.setAccessible(true);
			for (Object o : (java.util.List<?>) fa.get(main.getSupportFragmentManager())) {
				android.support.v4.app.Fragment fr = (android.support.v4.app.Fragment) o;
				System.out.println("T6F " + fr + " added " + (fr == null ? null : fr.isAdded() + " view " + fr.getView() + " parent " + (fr.getView() == null ? null : fr.getView().getParent())));
			}
			java.lang.reflect.Field fm = com.talriza.app.childguard_v2.base.BaseMapFragment.class.getDeclaredField("mapFragment");
			fm.setAccessible(true);
			System.out.println("T6 trackmap " + fm.get(TrackFragment.instance) + " mapmap " + fm.get(com.talriza.app.childguard_v2.fragment.MapFragment.instance));
		} catch (Exception e) { throw new RuntimeException(e); }
		System.out.println("T6 map " + f.map + " markers " + f.markers.size() + " screen " + (f.map == null ? null : f.map.getMapScreenMarkers().size()));
	}
}
