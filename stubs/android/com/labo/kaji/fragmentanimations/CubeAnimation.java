/*
 * Stand-in for the FragmentAnimations library's CubeAnimation (no registry serves it): a fragment
 * enters or leaves as one face of a turning cube. The direction is the way the content moves:
 * UP 1, DOWN 2, LEFT 3, RIGHT 4 (LEFT and RIGHT turn opposite ways). The entering face comes in
 * from the side it moves away from and turns flat; the leaving face turns away on the other side;
 * both hinge on the same moving edge, drawn in perspective.
 */
package com.labo.kaji.fragmentanimations;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CubeAnimation extends Animation {

    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    private final int direction;
    private final boolean enter;
    private float width;
    private float height;

    private CubeAnimation(int direction, boolean enter, long duration) {
        this.direction = direction;
        this.enter = enter;
        setDuration(duration);
    }

    public static CubeAnimation create(int direction, boolean enter, long duration) {
        return new CubeAnimation(direction, enter, duration);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // f: where the face is, in face sizes from its resting place, positive = right / below.
        boolean towardsStart = direction == LEFT || direction == UP;
        float f;
        if (enter) {
            f = towardsStart ? 1f - interpolatedTime : interpolatedTime - 1f;
        } else {
            f = towardsStart ? -interpolatedTime : interpolatedTime;
        }
        boolean horizontal = direction == LEFT || direction == RIGHT;
        float size = horizontal ? width : height;
        if (size <= 0) {
            return;
        }
        double angle = Math.toRadians(90f * Math.abs(f));
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // The face hinges on the edge that faces its resting place.
        float hinge = f > 0 ? 0f : size;
        float distance = Math.max(width, height) * 2f;
        float cx = width / 2f;
        float cy = height / 2f;

        float[] src = {0, 0, width, 0, width, height, 0, height};
        float[] dst = new float[8];
        for (int i = 0; i < 8; i += 2) {
            float along = horizontal ? src[i] : src[i + 1];
            float across = horizontal ? src[i + 1] : src[i];
            float d = along - hinge;
            float moved = hinge + d * cos + f * size;
            float depth = Math.abs(d) * sin;
            float scale = distance / (distance + depth);
            if (horizontal) {
                dst[i] = cx + (moved - cx) * scale;
                dst[i + 1] = cy + (across - cy) * scale;
            } else {
                dst[i] = cx + (across - cx) * scale;
                dst[i + 1] = cy + (moved - cy) * scale;
            }
        }
        Matrix matrix = t.getMatrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
    }
}
