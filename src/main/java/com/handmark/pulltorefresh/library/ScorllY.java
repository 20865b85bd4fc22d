/*
 * An interface with one method that maps the given aimEleValue to a float y value.
 */
package com.handmark.pulltorefresh.library;

public interface ScorllY {
    public float getY(float aimEleValue);
}
