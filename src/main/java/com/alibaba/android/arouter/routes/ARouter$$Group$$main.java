/*
 * Registers the two chat activities as routes in the "main" group: loadInto puts one activity
 * entry per path into the caller's map, and a key already present is overwritten.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.renrira.com.ui.activity.ChatAnchorActivity;
import com.renrira.com.ui.activity.ChatAudienceActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps mixed case while the stored path is lowercase; neither route declares
    // parameter types.
    atlas.put("/main/ChatAnchorActivity", RouteMeta.build(RouteType.ACTIVITY, ChatAnchorActivity.class, "/main/chatanchoractivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/ChatAudienceActivity", RouteMeta.build(RouteType.ACTIVITY, ChatAudienceActivity.class, "/main/chataudienceactivity", "main", null, -1, Integer.MIN_VALUE));
  }
}
