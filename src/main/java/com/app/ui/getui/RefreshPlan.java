package com.app.ui.getui;

import com.app.ui.data.RefreshItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen to open for a push plus the refresh events to send.
 */
public class RefreshPlan {
	public List<RefreshItem> items = new ArrayList<RefreshItem>();
	public Class<?>  activityClass;
}
