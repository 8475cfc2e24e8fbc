/*
 * Turns vertical drags on a PlayerView into window brightness and stream 3 volume changes, showing
 * the level in one shared panel. The constructor caches the touch slop and the stream's maximum
 * volume, primes the bar from the current brightness without showing the panel, and installs
 * onTouch as the player's touch listener. onTouch carries state across events: down records the
 * start point, the first qualifying move fixes the gesture type and its start value, later moves
 * add the drag fraction to that start, and up or cancel schedules the panel's hide task.
 */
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

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;

import com.dorvetor.qyty.ui.live.LiveDetailActivity;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.utils.AppExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

/**
 * Brightness and volume gestures for the live player. A vertical drag on the left half of the
 * player changes the brightness and on the right half the volume; a tap runs the callback of the
 * half it landed in.
 */
public final class LivePlayerGestureController {
    public final LiveDetailActivity activity;
    public final Window window;
    public final LinearLayout brightnessPanel;
    public final SeekBar brightnessBar;
    public final TextView brightnessText;
    public final Function0 leftHalfRegion;
    public final Function0 rightHalfRegion;
    public final int touchSlop;
    public final AudioManager audioManager;
    public final int maxVolume;
    /**
     * Posted on the decor view when a gesture ends and removed when the next gesture starts, so a
     * pending hide cannot close the panel in the middle of a drag.
     */
    public final TaskRunnable2 hidePanelTask;

    public float touchStartX;
    public float touchStartY;
    /**
     * Holds the value at gesture start: a brightness percent for BRIGHTNESS or a volume step for
     * VOLUME. Each move adds its offset to this start rather than to the last value, so rounding
     * never accumulates.
     */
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
            @NonNull Function0 leftHalfRegion,
            @NonNull Function0 rightHalfRegion) {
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
        int systemMaxVolume = this.audioManager.getStreamMaxVolume(3);
        // A floor of 1 keeps fraction * maxVolume and volume * 100 / maxVolume from working with
        // zero when the stream reports no steps.
        this.maxVolume = systemMaxVolume >= 1 ? systemMaxVolume : 1;
        this.hidePanelTask = new TaskRunnable2(14, this);
        this.gestureType = GestureType.NONE;
        
        this.brightnessBar.setMax(100);
        this.brightnessBar.setClickable(false);
        this.brightnessBar.setFocusable(false);
        // Passing false primes the bar and label without making the panel visible.
        this.setBrightness(this.readCurrentBrightness(), false);
        
        playerView.setOnTouchListener(this::onTouch);
    }

    public final void setBrightness(int value, boolean visible) {
        // Example: 150 becomes 100, giving screenBrightness 1.0; 0 becomes 1, giving 0.01, so a
        // drag never sets the window fully dark.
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

    public final int readCurrentBrightness() {
        float currentBrightness = this.window.getAttributes().screenBrightness;

        // If brightness is within valid range [0.0, 1.0], use it directly
        if (currentBrightness >= 0.0F && currentBrightness <= 1.0F) {
            return MathUtils.clamp(MathKt.roundToInt(currentBrightness * 100.0F), 1, 100);
        }

        // Otherwise, read from system settings
        ContentResolver contentResolver = this.activity.getContentResolver();
        // The system setting is on a 0 to 255 scale, and 180 is used when it is missing: 180 / 255
        // * 100 = 70.6, which rounds to 71.
        int systemBrightness = Settings.System.getInt(contentResolver, "screen_brightness", 180);
        return MathUtils.clamp(MathKt.roundToInt(systemBrightness / 255.0F * 100.0F), 1, 100);
    }

    /**
     * The gesture is picked once the finger has moved past the touch slop, mostly vertically. A
     * drag over the full view height changes the value by the whole range; the panel hides 1500 ms
     * after the finger lifts.
     */
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.touchStartX = event.getX();
                this.touchStartY = event.getY();
                this.isGestureActive = false;
                this.gestureType = GestureType.NONE;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - this.touchStartX;
                // The sign is reversed so that an upward drag, which lowers Y, is positive and
                // raises the value.
                float dy = this.touchStartY - event.getY();
                if (!this.isGestureActive) {
                    // Example: with a slop of 24, a move of dx 10 and dy 20 is ignored; dy 30 with
                    // dx 10 starts a gesture.
                    if (Math.abs(dy) <= this.touchSlop || Math.abs(dy) <= Math.abs(dx)) {
                        return true;
                    }
                    this.isGestureActive = true;
                    this.activity.getWindow().getDecorView().removeCallbacks(this.hidePanelTask);
                    // The half is decided from where the finger went down, not from where it is
                    // now.
                    if (this.touchStartX < view.getWidth() / 2f) {
                        this.gestureType = GestureType.BRIGHTNESS;
                        this.volumeStep = this.readCurrentBrightness();
                    } else {
                        this.gestureType = GestureType.VOLUME;
                        this.volumeStep = this.audioManager.getStreamVolume(3);
                    }
                }
                // max(..., 1) guards against a zero-height view. Example: dy 250 on a 1000-pixel
                // view gives 0.25, which adds 25 to the brightness percent.
                float fraction = dy / Math.max(view.getHeight(), 1);
                if (this.gestureType == GestureType.BRIGHTNESS) {
                    this.setBrightness(this.volumeStep + MathKt.roundToInt(fraction * 100f), true);
                } else {
                    // Example: maxVolume 15, start 5 and fraction 0.2 give 5 + roundToInt(3.0) =
                    // 8; the panel then shows 8 * 100 / 15 = 53 with integer division.
                    int volume = MathUtils.clamp(this.volumeStep + MathKt.roundToInt(fraction * this.maxVolume), 0, this.maxVolume);
                    this.audioManager.setStreamVolume(3, volume, 0);
                    this.brightnessText.setText(this.activity.getString(R.string.live_brightness_value, volume * 100 / this.maxVolume));
                    this.brightnessBar.setProgress(volume * 100 / this.maxVolume);
                    AppExtKt.visible(this.brightnessPanel);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.isGestureActive) {
                    this.isGestureActive = false;
                    this.gestureType = GestureType.NONE;
                    // The hide is scheduled only after a real drag; a tap never shows or hides the
                    // panel.
                    this.activity.getWindow().getDecorView().postDelayed(this.hidePanelTask, 1500L);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    (this.touchStartX < view.getWidth() / 2f ? this.leftHalfRegion : this.rightHalfRegion).invoke();
                    view.performClick();
                }
                return true;
            default:
                // Returning false for other actions, such as extra pointers, lets them go
                // unhandled.
                return false;
        }
    }

    /** The gesture in progress on the player. */
    public enum GestureType {
        NONE,
        BRIGHTNESS,
        VOLUME
    }
}
