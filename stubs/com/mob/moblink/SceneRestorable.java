// Stand-in for MobLink's SceneRestorable (not served): a screen that a link's scene is handed back to.
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
