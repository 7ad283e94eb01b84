/*
 * Turns touches on one view into movement: one finger translates it, and two fingers scale and
 * rotate it. The scale and rotation are taken relative to the values the view had when the second
 * finger landed. Every event maps the first two pointers through the view's own matrix and then
 * derives the span and angle between them. ACTION_DOWN and ACTION_POINTER_DOWN store the baselines
 * that later ACTION_MOVE events compare against, so the gesture depends on that order. The fields
 * hold one gesture's state, so one instance shared by several views would mix their gestures.
 */
package com.drarinex.coupledresssuit;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on: one finger drags it, two fingers scale and rotate it. Touch points
 * are mapped into the parent's coordinates, so that the view moving under the fingers does not
 * feed back into the gesture.
 */
public class MultiTouchListener implements View.OnTouchListener {
    public float lastX, lastY;
    public float startSpan, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // With one finger the second point stays at the origin. Span and angle are then
        // meaningless, but they are read only when two fingers are down.
        float[] points = {event.getX(0), event.getY(0), 0, 0};
        if (event.getPointerCount() > 1) {
            points[2] = event.getX(1);
            points[3] = event.getY(1);
        }
        // getMatrix carries the view's translation, scale and rotation, so the mapped points do
        // not shift as the view moves. Example: a drag from (10,10) to (30,25) adds 20 and 15 to
        // the translation.
        view.getMatrix().mapPoints(points);
        float span = (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
        float angle = (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = points[0];
                lastY = points[1];
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span;
                startAngle = angle;
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from the finger that stays down.
                int stays = event.getActionIndex() == 0 ? 2 : 0;
                lastX = points[stays];
                lastY = points[stays + 1];
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Example: the fingers start 10 apart at angle 0 and move to 20 apart at angle
                    // 90. The scale becomes 1 * 20 / 10 = 2 and the rotation 0 + 90 - 0 = 90.
                    float scale = startScale * span / startSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle - startAngle);
                } else {
                    // Adding the change since the last event, rather than setting a position,
                    // keeps whatever translation the view already had.
                    view.setTranslationX(view.getTranslationX() + points[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + points[1] - lastY);
                    lastX = points[0];
                    lastY = points[1];
                }
                break;
        }
        // Returning true claims the gesture, so the view receives its later events as well.
        return true;
    }
}
