// Stand-in for BlurView (not served): eightbitlab.com.blurview.BlurViewFacade.
package eightbitlab.com.blurview;

/** The settings of a BlurView once set up. */
public interface BlurViewFacade {
    BlurViewFacade setBlurRadius(float radius);
}
