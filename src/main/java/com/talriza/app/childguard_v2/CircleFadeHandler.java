/*
 * Animates a map circle by shrinking its radius in steps of 50 every 500 ms and alternating its
 * fill colour between two shades. Each step re-posts itself as a what=0 message through the
 * activity's handler.
 */
package com.talriza.app.childguard_v2;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.amap.api.maps2d.model.Circle;

class CircleFadeHandler extends Handler {

	final MyTestMapActivity activity;
	
	CircleFadeHandler(MyTestMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			Circle circle = (Circle) msg.obj;
			double radius = circle.getRadius();

			// The step stops once the radius is 10 or less. A radius of 200 goes 150, 100, 50, 0,
			// and then stops.
			if (radius > 10) {
				circle.setRadius(radius - 50);

				// arg1 counts the steps so the fill colour alternates
				if (msg.arg1 % 2 == 0) {
					circle.setFillColor(Color.parseColor("#eeffffff"));
				} else {
					circle.setFillColor(Color.parseColor("#ee3e3e3e"));
				}
				// arg1 is incremented on each step, so the fill colour flips on every message.
				Message next = activity.handler.obtainMessage(0, msg.arg1 + 1, 0, circle);
				activity.handler.sendMessageDelayed(next, 500);

			}
			break;

		default:
			break;
		}
	}

};
