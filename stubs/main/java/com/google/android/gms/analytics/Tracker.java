/*
 * Stand-in for Google Analytics (not rebuilt here): keeps the screen name and the hits it is sent,
 * each hit with the screen name it was sent on. No network.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	private final String trackingId;
	private String screenName;
	private final List<Map<String, String>> hits = new ArrayList<>();

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	/** Sets the screen name. */
	public void a(String screenName) {
		this.screenName = screenName;
	}

	/** Sends a hit. */
	public void a(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<>(hit);
		sent.put("&cd", screenName);
		hits.add(sent);
	}

}
