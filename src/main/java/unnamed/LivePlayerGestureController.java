package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;

import com.dorvetor.qyty.ui.live.LiveDetailActivity;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.utils.AppExtKt;

/**
 * Brightness gesture support for the live player. Touches on the player view go to a
 * ViewTouchListener bound to this controller.
 */
public final class LivePlayerGestureController {
    public final LiveDetailActivity activity;
    public final Window window;
    public final LinearLayout brightnessPanel;
    public final SeekBar brightnessBar;
    public final TextView brightnessText;
    public final MapProvider leftHalfRegion;
    public final MapProvider rightHalfRegion;
    public final int touchSlop;
    public final AudioManager audioManager;
    public final int maxVolume;
    public final TaskRunnable2 hidePanelTask;

    public float touchStartX;
    public float touchStartY;
    public int volumeStep;
    public boolean isGestureActive;
    @NonNull
    public GestureType gestureType;

    public LivePlayerGestureController(
            @NonNull LiveDetailActivity activity,
            @NonNull Window window,
            @NonNull PlayerView playerView,
            @NonNull LinearLayout brightnessPanel,
            @NonNull SeekBar brightnessBar,
            @NonNull TextView brightnessText,
            @NonNull MapProvider leftHalfRegion,
            @NonNull MapProvider rightHalfRegion) {
        super();
        this.activity = activity;
        this.window = window;
        this.brightnessPanel = brightnessPanel;
        this.brightnessBar = brightnessBar;
        this.brightnessText = brightnessText;
        this.leftHalfRegion = leftHalfRegion;
        this.rightHalfRegion = rightHalfRegion;
        this.touchSlop = ViewConfiguration.get((Context) activity).getScaledTouchSlop();
        Object audioService = activity.getSystemService(Context.AUDIO_SERVICE);
        this.audioManager = (AudioManager) audioService;
        // Stream 3 is STREAM_MUSIC. The maximum is floored at 1 so it is never zero, even when the
        // device reports 0.
        int systemMaxVolume = this.audioManager.getStreamMaxVolume(3);
        this.maxVolume = systemMaxVolume >= 1 ? systemMaxVolume : 1;
        this.hidePanelTask = new TaskRunnable2(14, this);
        this.gestureType = GestureType.NONE;
        
        // The slider range 0 to 100 matches the percent scale. Making it non-clickable and
        // non-focusable leaves it display-only.
        this.brightnessBar.setMax(100);
        this.brightnessBar.setClickable(false);
        this.brightnessBar.setFocusable(false);
        // The initial value comes from the window or the system setting, and the panel stays
        // hidden.
        this.setBrightness(this.readCurrentBrightness(), false);
        
        playerView.setOnTouchListener(new ViewTouchListener(2, this));
    }

    /**
     * Clamps to 1..100 and writes value / 100 to the window. An input of 0 becomes 1, which is
     * screenBrightness 0.01.
     */
    public final void setBrightness(int value, boolean visible) {
        int brightness = MathUtils.clamp(value, 1, 100);

        // Set window brightness
        Window window = this.window;
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = brightness / 100.0f;
        window.setAttributes(attributes);

        // Update brightness text display
        String brightnessLabel = this.activity.getString(R.string.live_brightness_value, brightness);
        this.brightnessText.setText(brightnessLabel);

        // Update brightness slider progress
        int clampedProgress = MathUtils.clamp(brightness, 0, 100);
        this.brightnessBar.setProgress(clampedProgress);

        // Show brightness panel if requested
        if (visible) {
            AppExtKt.visible(this.brightnessPanel);
        }
    }

    /**
     * Returns a percent in 1..100.
     */
    public final int readCurrentBrightness() {
        float currentBrightness = this.window.getAttributes().screenBrightness;

        // If brightness is within valid range [0.0, 1.0], use it directly
        if (currentBrightness >= 0.0F && currentBrightness <= 1.0F) {
            return MathUtils.clamp(PreconditionUtils.roundToInt(currentBrightness * 100.0F), 1, 100);
        }

        // Otherwise, read from system settings
        ContentResolver contentResolver = this.activity.getContentResolver();
        // The system value is on a 0..255 scale and defaults to 180 when missing. For example, 128
        // gives 50 and 180 gives 71.
        int systemBrightness = Settings.System.getInt(contentResolver, "screen_brightness", 180);
        return MathUtils.clamp(PreconditionUtils.roundToInt(systemBrightness / 255.0F * 100.0F), 1, 100);
    }
}
