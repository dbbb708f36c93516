// Stand-in for MobLink's Scene (not served): a path in the app and its parameters, to be restored from a link.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {
    public String path;
    public HashMap<String, Object> params;
}
