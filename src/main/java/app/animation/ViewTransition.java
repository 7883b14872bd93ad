/*
 * Contract that each view effect implements: an enabled flag, preview and immediate setters, a
 * click animation and a drag-progress mapping.
 */
package app.animation;

import android.view.View;

public interface ViewTransition {

    boolean isEnabled();

    /** 首帧 / 静态 */
    void setPreviewState(View view, boolean active);

    /** 立即设置状态（复用 / 同步） */
    void setState(View view, boolean active);

    /** 点击后的动画 */
    void animateState(View view, boolean active);

    /** 拖动进度（可选） */
    void applyProgress(View view, float progress);
}
