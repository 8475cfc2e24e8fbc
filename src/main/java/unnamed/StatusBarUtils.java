/*
 * Switches an activity's window between an edge-to-edge immersive mode and normal system bars.
 * Immersive mode lays content behind the bars and into the display cutout, blackens both bars and
 * hides them until swiped. It sets both the androidx insets controller and the older system UI
 * visibility flags. Turning it off shows the bars again, restores light styling and clears only
 * the immersive flags.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.dorvetor.tybase.R;

/**
 * 状态栏
 */
public abstract class StatusBarUtils {


    /**
     * 切换沉浸式状态栏
     */
    public static void setImmersive(Activity activity,boolean isImmersive){
        Window window = activity.getWindow();

        // 允许内容延伸到状态栏区域
        WindowCompat.setDecorFitsSystemWindows(window,!isImmersive);
        // The cutout layout mode exists only from API 28; 1 lets content use the cutout area and 0
        // restores the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 设置刘海屏模式
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.layoutInDisplayCutoutMode = isImmersive ? 1 : 0;
            window.setAttributes(attrs);
        }
        // The decor view is needed so the compat controller can act on older API levels.
        View decorView = window.getDecorView();
        // androidx picks the controller for the device's API level.
        WindowInsetsControllerCompat windowInsetsController1 = WindowCompat.getInsetsController(window, decorView);
        // Dark bar backgrounds come with light icons, so the light-appearance flags are turned
        // off.
        if (isImmersive) {
            window.setStatusBarColor(Color.BLACK);
            window.setNavigationBarColor(Color.BLACK);
            windowInsetsController1.setAppearanceLightStatusBars(false);
            windowInsetsController1.setAppearanceLightNavigationBars(false);
            // Hidden bars come back briefly when swiped, and the app stays immersive.
            windowInsetsController1.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // The same mask is passed to show() on the way out, so exiting brings back what this
            // hides.
            windowInsetsController1.hide(519);
            // This replaces all system UI flags, dropping any other flags that were set before.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | //隐藏虚拟按键(导航栏)
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        } else {
            // Shows the bars for the same mask that immersive mode hid. The flag update below ANDs
            // the current flags with the complement of the immersive ones, so unrelated flags
            // survive.
            windowInsetsController1.show(519); // 显示状态栏和底部导航栏
            window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.white)); // 设置导航栏白色
            windowInsetsController1.setAppearanceLightStatusBars(false); // 状态栏白色文字
            windowInsetsController1.setAppearanceLightNavigationBars(true); // 导航栏黑色图标/文字
            // 清除全屏和隐藏导航栏相关标志
            window.getDecorView().setSystemUiVisibility(
                    window.getDecorView().getSystemUiVisibility() &
                            ~(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            );
        }

    }


}
