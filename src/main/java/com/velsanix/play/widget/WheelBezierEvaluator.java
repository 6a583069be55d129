/*
 * Computes points on a cubic Bézier curve for a property animation, using the animator's start and
 * end values as endpoints and the constructor's two points as fixed control points.
 */
package com.velsanix.play.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 计算三阶贝塞尔曲线坐标
 */
public class WheelBezierEvaluator implements TypeEvaluator<PointF> {
    private PointF control1;
    private PointF control2;
    
    public WheelBezierEvaluator(PointF p1, PointF p2) {
        control1 = p1;
        control2 = p2;
    }
    //计算算法类似为 (1-t)(1-t)(1-t)P1 + 3t(1-t)(1-t)P2 + 3tt(1-t)P3 + ttt*P4
    @Override
    public PointF evaluate(float t, PointF startValue,
            PointF endValue) {
        float rt = 1 - t;
        PointF point = new PointF();
        // At t=0.5 the four weights are 0.125, 0.375, 0.375 and 0.125. At t=0 the result is the
        // start point; at t=1 it is the end point.
        point.x = rt*rt*rt*startValue.x + 3*rt*rt*t*control1.x + 3*rt*t*t*control2.x + t*t*t*endValue.x;
        point.y = rt*rt*rt*startValue.y + 3*rt*rt*t*control1.y + 3*rt*t*t*control2.y + t*t*t*endValue.y;
        return point;
    }
}
