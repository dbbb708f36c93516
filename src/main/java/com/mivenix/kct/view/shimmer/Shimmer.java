/*
 * Holds the alpha range, period and other settings a ShimmerFrameLayout reads when it starts
 * animating; the nested builder fills one instance field by field. With the defaults the children
 * go from fully opaque to fully transparent and back once a second.
 */
package com.mivenix.kct.view.shimmer;

/**
 * How a ShimmerFrameLayout shines: its children fade from baseAlpha to highlightAlpha and back
 * over duration milliseconds, again and again.
 */
public class Shimmer {

    float baseAlpha = 1f;
    float highlightAlpha = 0f;
    int shape;
    long duration = 1000L;
    float tilt = 20f;

    public static class AlphaHighlightBuilder {

        /**
         * build() returns this same instance, not a copy, so a setter called after build() still
         * changes the Shimmer already handed out.
         */
        private final Shimmer shimmer = new Shimmer();

        public AlphaHighlightBuilder setBaseAlpha(float alpha) {
            shimmer.baseAlpha = alpha;
            return this;
        }

        public AlphaHighlightBuilder setHighlightAlpha(float alpha) {
            shimmer.highlightAlpha = alpha;
            return this;
        }

        public AlphaHighlightBuilder setShape(int shape) {
            shimmer.shape = shape;
            return this;
        }

        public AlphaHighlightBuilder setDuration(long millis) {
            shimmer.duration = millis;
            return this;
        }

        public AlphaHighlightBuilder setTilt(float angle) {
            shimmer.tilt = angle;
            return this;
        }

        public Shimmer build() {
            return shimmer;
        }
    }
}
