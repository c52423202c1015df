/*
 * Builds the request JSON whose keys are successive letters.
 */
package com.sydera.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	/** {"a":values[0],"b":values[1],…} */
	public static JSONObject String2JsonABC(String... values) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < values.length; i++) {
				// Key i is 'a' + i, so values[2] goes under "c"; from the 27th value on the keys
				// are characters past 'z'.
				json.put(String.valueOf((char) ('a' + i)), values[i]);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}
}
