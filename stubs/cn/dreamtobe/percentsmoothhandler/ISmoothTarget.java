package cn.dreamtobe.percentsmoothhandler;

/**
 * Stand-in for PercentSmoothHandler's target interface (not served by any registry here): a view
 * whose percent (0..1) can be set at once or moved there smoothly by a {@link SmoothHandler}.
 */
public interface ISmoothTarget {
    float getPercent();

    void setPercent(float percent);

    void setSmoothPercent(float percent);

    void setSmoothPercent(float percent, long duration);
}
