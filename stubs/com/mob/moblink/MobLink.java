// Stand-in for MobLink (not served): getMobID keeps the scene under a new short id, as the service does;
// restoreScene hands the scene of an id back to a screen, as opening a shared link with ?mobid=... does.
package com.mob.moblink;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MobLink {
    private static final Map<String, Scene> SCENES = new HashMap<>();

    public static void getMobID(Scene scene, ActionListener<String> listener) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        synchronized (SCENES) {
            SCENES.put(id, scene);
        }
        listener.onResult(id);
    }

    public static boolean restoreScene(String mobId, SceneRestorable restorable) {
        Scene scene;
        synchronized (SCENES) {
            scene = SCENES.get(mobId);
        }
        if (scene == null) {
            return false;
        }
        restorable.onReturnSceneData(scene);
        return true;
    }
}
