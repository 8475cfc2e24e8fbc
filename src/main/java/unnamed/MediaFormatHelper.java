/*
 * Static helpers that read MediaFormat keys with fixed fallbacks, and thin wrappers around
 * RenderNode, SurfaceControl and Intent calls. Each getter returns its fallback when the key is
 * absent, so callers can test for a sentinel instead of catching an exception. Most integer keys
 * fall back to -1.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.view.SurfaceControl;

public abstract class MediaFormatHelper {
  public static int getSampleRate(MediaFormat f) {
    return f.getInteger(MediaFormat.KEY_SAMPLE_RATE, -1);
  }

  public static int getWidth(MediaFormat f) {
    return f.getInteger(MediaFormat.KEY_WIDTH, -1);
  }

  public static int getPcmEncoding(MediaFormat f) {
    // This reads a custom key, not a platform constant, and gives -1 when it is not set.
    return f.getInteger("exo-pcm-encoding", -1);
  }

  public static int getBitrate(MediaFormat f) {
    return f.getInteger(MediaFormat.KEY_BIT_RATE, -1);
  }

  public static long getSubsampleOffsetUs(MediaFormat f) {
    // Long.MAX_VALUE marks an absent offset, because 0 or -1 could be real offsets.
    return f.getLong("subsample-offset-us-long", Long.MAX_VALUE);
  }

  public static int getRotationDegrees(MediaFormat f) {
    // A missing rotation means no rotation, so the fallback is 0, not -1.
    return f.getInteger(MediaFormat.KEY_ROTATION, 0);
  }

  public static int getMaxInputSize(MediaFormat f) {
    return f.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE, -1);
  }

  public static int getCaptionServiceNumber(MediaFormat f) {
    return f.getInteger(MediaFormat.KEY_CAPTION_SERVICE_NUMBER, -1);
  }

  public static int getChannelCount(MediaFormat f) {
    return f.getInteger(MediaFormat.KEY_CHANNEL_COUNT, -1);
  }

  public static float getFrameRate(MediaFormat f) {
    // Frame rate is a float key, so a missing value returns -1.0F.
    return f.getFloat(MediaFormat.KEY_FRAME_RATE, -1.0F);
  }

  public static int getEncoderDelay(MediaFormat f) {
    // Encoder delay and padding fall back to 0, because a missing value means no samples to trim.
    return getIntegerForKey(f, MediaFormat.KEY_ENCODER_DELAY);
  }

  public static int getEncoderPadding(MediaFormat f) {
    return getIntegerForKey(f, MediaFormat.KEY_ENCODER_PADDING);
  }

  public static int getIntegerForKey(MediaFormat f,String str) {
    return f.getInteger(str, 0);
  }

  public static int getHeight(MediaFormat f) {
    return f.getInteger(MediaFormat.KEY_HEIGHT, -1);
  }

  public static float getPixelAspectRatio(MediaFormat f) {
    // A missing ratio means square pixels, 1.0.
    return f.getFloat(
        "pixel-width-height-ratio-float", 1.0F);
  }

  public static RenderNode createShadowRenderNode() {
    // The names only label the two nodes: one is the shadow layer and the other is the main layer.
    return new RenderNode("OffscreenLayer.shadow");
  }

  public static RenderNode createMainRenderNode() {
    return new RenderNode("OffscreenLayer.main");
  }

  public static void setRenderNodeAlpha(RenderNode renderNode, float alpha) {
    renderNode.setAlpha(alpha);
  }

  public static void setRenderNodeBounds(
      RenderNode renderNode, int left, int top, int right, int bottom) {
    // setPosition takes the left, top, right and bottom edges, not a width and height.
    renderNode.setPosition(left, top, right, bottom);
  }

  public static void setSizeFromOrigin(RenderNode renderNode, int width, int height) {
    // Places the node at the origin, so width and height become the right and bottom edges.
    renderNode.setPosition(0, 0, width, height);
  }

  public static void enableCompositingLayer(RenderNode renderNode, Paint paint) {
    // Forces drawing into an offscreen layer that is composited with the given paint.
    renderNode.setUseCompositingLayer(true, paint);
  }

  public static SurfaceControl.Transaction createSurfaceTransaction() {
    return new SurfaceControl.Transaction();
  }

  public static void setIntentIdentifier(Intent intent, String identifier) {
    intent.setIdentifier(identifier);
  }

  public static void enableOverlappingRendering(RenderNode shadowRenderNode) {
    shadowRenderNode.setHasOverlappingRendering(true);
  }
}
