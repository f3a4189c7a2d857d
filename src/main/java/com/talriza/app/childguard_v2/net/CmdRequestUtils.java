/*
 * Builds an outgoing command string and splits a URL-encoded response into twelve fields.
 * formatCommand turns null arguments into empty text, joins the four values with commas, and wraps
 * them in an "A," prefix and a "#" terminator. parseCommand first decodes the response as UTF-8.
 * It then takes three space-separated key=value parts, where each value holds two comma-separated
 * items and each item holds two dash-separated fields.
 */
package com.talriza.app.childguard_v2.net;

import com.talriza.kit.utils.util.Out;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CmdRequestUtils {
	private static String nullToEmpty(String txt) {
		return txt == null ? "" : txt;
	}

	public static String formatCommand(String dianleitemp, String phoneDianli,
			String temp, String zaixian) {
		dianleitemp = nullToEmpty(dianleitemp);
		phoneDianli = nullToEmpty(phoneDianli);
		temp = nullToEmpty(temp);
		zaixian = nullToEmpty(zaixian);

		// For example, formatCommand("80", null, "25", "1") returns "A,80,,25,1#", and the null
		// becomes an empty field between two commas.
		return "A," + dianleitemp + "," + phoneDianli + "," + temp + ","
				+ zaixian + "#";

	}

	public static String[] parseCommand(String response) {
		try {
			String decodeData = URLDecoder.decode(response, "utf-8");
			Out.debugWithTag("CmdRequestUtils URLDecoder.decode", decodeData);
			String raw[] = new String[12];
			String data[] = new String[6];
			// If there are fewer than three parts, or a part lacks "=", a comma item or a dash
			// field, an ArrayIndexOutOfBoundsException is raised, and it is not caught here.
			String[] keyValue = decodeData.split(" ");
			String[] temp1 = keyValue[0].split("=");
			String[] temp2 = keyValue[1].split("=");
			String[] temp3 = keyValue[2].split("=");
			String[] value1 = temp1[1].split(",");
			String[] value2 = temp2[1].split(",");
			String[] value3 = temp3[1].split(",");
			data[0] = value1[0];
			data[1] = value1[1];
			data[2] = value2[0];
			data[3] = value2[1];
			data[4] = value3[0];
			data[5] = value3[1];

			// Each data item fills two consecutive slots; for example, a first value "1-2,3-4"
			// puts 1, 2, 3 and 4 into raw[0] to raw[3].
			raw[0] = pickField(0, data[0]);
			raw[1] = pickField(1, data[0]);
			raw[2] = pickField(0, data[1]);
			raw[3] = pickField(1, data[1]);

			raw[4] = pickField(0, data[2]);
			raw[5] = pickField(1, data[2]);
			raw[6] = pickField(0, data[3]);
			raw[7] = pickField(1, data[3]);

			raw[8] = pickField(0, data[4]);
			raw[9] = pickField(1, data[4]);
			raw[10] = pickField(0, data[5]);
			raw[11] = pickField(1, data[5]);
			return raw;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// This is reached only when the UTF-8 charset is reported as unsupported.
		return null;
	}

	private static String pickField(int i, String string) {
		return string.split("-")[i];
	}
}
