package com.talriza.app.childguard_v2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talriza.childguard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.host.Screen;

@RunWith(RobolectricTestRunner.class)
public class ZoneTest {

	@Before
	public void freshServer() {
		Screen.server().reset();
	}

	static void p(String s) { System.out.println("T7 " + s); }

	static void dump(View v, String ind) {
		p(ind + v.getClass().getName() + " vis " + v.getVisibility() + " click " + v.isClickable() + " " + v.getWidth() + "x" + v.getHeight());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
	}

	static MainActivity zoneTab(String phone) {
		MainActivity main = (MainActivity) Flows.login(phone, "123456");
		((RadioButton) main.findViewById(R.id.rbt_zone)).performClick();
		Screen.settle(1000);
		return main;
	}

	@Test
	public void a_search() {
		MainActivity main = zoneTab("13800000001");
		main.pager.rightButton.performClick();
		ZoneMapActivity zm = (ZoneMapActivity) Screen.follow(main);
		zm.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
		Screen.settle(100);
		AutoCompleteTextView ac = zm.findViewById(R.id.acsearch);
		ac.requestFocus();
		p("wf " + ac.hasWindowFocus());
		ac.setText("青");
		Screen.settle(300);
		ac.append("岛");
		Screen.settle(500);
		ListPopupWindow lp = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
		p("lp " + lp + " " + (lp == null ? null : lp.isShowing()) + " showing " + ac.isPopupShowing());
		if (ac.isPopupShowing()) {
			ListView dd = lp.getListView();
			for (int i = 0; i < dd.getChildCount(); i++) p("dd " + ((TextView) dd.getChildAt(i)).getText());
			p("tips " + zm.zoneEditor.tips);
			dd.performItemClick(dd.getChildAt(5), 5, 5);
			Screen.settle(500);
			p("after pick text " + ac.getText() + " centre " + zm.zoneEditor.center + " toast " + ShadowToast.getTextOfLatestToast() + " circle " + (zm.zoneEditor.circle == null ? null : zm.zoneEditor.circle.getCenter() + " " + zm.zoneEditor.circle.getRadius() + " vis " + zm.zoneEditor.circle.isVisible()) + " markers " + zm.aMap.getMapScreenMarkers().size() + " popup " + ac.isPopupShowing() + " loading " + zm.zoneEditor.loadingDialog);
			p("zone px/py " + zm.zone.getPx() + " " + zm.zone.getPy());
		}
		ac.setText("");
		Screen.settle(300);
		p("blank toast " + ShadowToast.getTextOfLatestToast());
		ac.setText("火星");
		Screen.settle(300);
		ac.append("基地");
		Screen.settle(500);
		p("nomatch toast " + ShadowToast.getTextOfLatestToast() + " popup " + ac.isPopupShowing() + " adapter " + ac.getAdapter().getCount() + " dialog " + Screen.dialogTexts());
		((TextView) zm.findViewById(R.id.et_zone_name)).setText("广场");
		zm.zoneEditor.titleBar.rightButton.performClick();
		Screen.settle(1000);
		p("save toast " + ShadowToast.getTextOfLatestToast() + " fin " + zm.isFinishing());
		for (stub.server.Store.Zone z : Screen.server().store().zones) p("zone " + z.jianhuquyuid + " " + z.huiyuanid + " " + z.mingcheng + " " + z.py + "," + z.px + " r" + z.banjing + " f" + z.baojingflag + " s" + z.status);
	}

	@Test
	public void b_locButton() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		MainActivity main = zoneTab("13800000001");
		main.pager.rightButton.performClick();
		ZoneMapActivity zm = (ZoneMapActivity) Screen.follow(main);
		ViewGroup inner = (ViewGroup) ((ViewGroup) zm.findViewById(R.id.map)).getChildAt(0);
		for (int i = 0; i < inner.getChildCount(); i++) p("child " + i + " " + inner.getChildAt(i).getClass().getName());
		View ap = inner.getChildAt(7);
		((ViewGroup) ap).getChildAt(0).performClick();
		Screen.settle(300);
		p("my loc enabled " + zm.aMap.isMyLocationEnabled());
		LocationManager lm = (LocationManager) zm.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(36.06);
		here.setLongitude(120.37);
		here.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(here);
		Screen.settle(500);
		p("markers " + zm.markers + " cam " + zm.aMap.getCameraPosition().target + " screen " + zm.aMap.getMapScreenMarkers().size());
	}

	@Test
	public void c_nonAdmin() {
		MainActivity main = zoneTab("13800000003");
		p("texts " + Screen.texts(main) + " dialog " + Screen.dialogTexts());
		main.pager.rightButton.performClick();
		Screen.settle(200);
		p("after + next " + shadowOf(main).peekNextStartedActivity() + " dialog " + Screen.dialogTexts());
		ListView list = main.findViewById(R.id.list_zone);
		p("list count " + list.getChildCount() + " vis " + list.getVisibility());
	}

	@Test
	public void d_empty() {
		MainActivity main = zoneTab("13800000001");
		main.pager.vipImage.performClick();
		Screen.settle(1000);
		p("members " + Screen.texts(main));
		main.memberList.performItemClick(null, 1, 1);
		Screen.settle(1000);
		ListView list = main.findViewById(R.id.list_zone);
		p("after texts " + Screen.texts(main) + " dialog " + Screen.dialogTexts() + " list " + list.getChildCount() + " vis " + list.getVisibility() + " member " + main.appHolder2.getMember().getUserhuiyuanid());
	}

	@Test
	public void e_edit() {
		MainActivity main = zoneTab("13800000001");
		ListView list = main.findViewById(R.id.list_zone);
		list.performItemClick(list.getChildAt(2), 2, 0);
		Screen.settle(200);
		ZoneMapActivity zm = (ZoneMapActivity) Screen.follow(main);
		Screen.settle(200);
		p("texts " + Screen.texts(zm));
		ZoneMapActivity.ZoneEditor ed = zm.zoneEditor;
		p("name " + ed.zoneNameEdit.getText() + " bar " + ed.radiusBar.getProgress() + " circle " + ed.circle.getRadius() + " " + Integer.toHexString(ed.circle.getFillColor()) + " c " + ed.circle.getCenter() + " on " + ed.switchPanel.isOn() + " rb " + ((RadioButton) zm.findViewById(R.id.rbt_on)).isChecked() + " markers " + zm.aMap.getMapScreenMarkers().size() + " bg " + shadowOf(zm.findViewById(R.id.chb_isan).getBackground()).getCreatedFromResId() + " red " + R.drawable.mswitch_red);
		ed.radiusBar.setProgress(1200);
		zm.findViewById(R.id.chb_isan).performClick();
		zm.findViewById(R.id.rbt_off).performClick();
		((TextView) zm.findViewById(R.id.et_zone_name)).setText("河边");
		ed.titleBar.rightButton.performClick();
		Screen.settle(1000);
		p("save toast " + ShadowToast.getTextOfLatestToast() + " fin " + zm.isFinishing() + " calls " + Screen.server().calls());
		for (stub.server.Store.Zone z : Screen.server().store().zones) p("zone " + z.jianhuquyuid + " " + z.huiyuanid + " " + z.mingcheng + " " + z.py + "," + z.px + " r" + z.banjing + " f" + z.baojingflag + " s" + z.status);
	}

	@Test
	public void f_noCentre() {
		MainActivity main = zoneTab("13800000001");
		main.pager.rightButton.performClick();
		ZoneMapActivity zm = (ZoneMapActivity) Screen.follow(main);
		((TextView) zm.findViewById(R.id.et_zone_name)).setText("无中心");
		zm.zoneEditor.titleBar.rightButton.performClick();
		Screen.settle(1000);
		p("nocentre toast " + ShadowToast.getTextOfLatestToast() + " fin " + zm.isFinishing() + " dialog " + Screen.dialogTexts() + " zones " + Screen.server().store().zones.size());
	}
}
