/*
 * Draws animated precipitation over its own bounds. It is either slanted streaks or four-armed
 * flakes, depending on the current Precipitation, and it stays hidden when the effect is NONE.
 * generateParticles builds a fixed set of particles from a seed derived from the view size and
 * effect, so the same size and effect give the same layout. onDraw moves each particle from its
 * stored start using the shared progress field. The ValueAnimator runs a 4.6 s linear 0 to 1 loop
 * forever. setEffect, setAnimationSuspended and the attach and detach callbacks together decide
 * when that animator starts, pauses, resumes or is cancelled.
 */
package com.dorvetor.qyty.ui.event.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dorvetor.qyty.data.Particle;

import java.util.ArrayList;
import java.util.Random;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ParticleUpdateListener;
import unnamed.Precipitation;
import unnamed.ThrowHelper;

public final class WeatherParticleView extends View {
    public Precipitation effect = Precipitation.NONE;
    /**
     * When true, onDraw draws nothing and the animator is paused instead of running. Detaching
     * from the window clears it.
     */
    public boolean animationSuspended;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The fixed seed is overwritten in generateParticles before any particle is made.
     */
    public final Random random = new Random(20260502L);
    public final ArrayList<Particle> particles = new ArrayList<>();
    public final ValueAnimator animator;
    /**
     * Used by onDraw as the fraction of one loop. A value of 0.5 places every particle halfway
     * along its travel scaled by its speed.
     */
    public float progress;

    public WeatherParticleView(Context context) {
        // Mask 2 makes the bridge pass a null attribute set to the two-argument constructor.
        this(context, null, 2, null);
    }

    public WeatherParticleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(4600L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // The animator is built once here and reused for the whole life of the view. Other methods
        // only start, pause, resume or cancel it.
        animator.addUpdateListener(new ParticleUpdateListener(4, this));
        this.animator = animator;
    }

    // Default-argument bridge: bit 2 of the mask drops the attribute set.
    public WeatherParticleView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    /**
     * Called on every size change and effect change, so the list always matches the current
     * dimensions. With no effect or a zero-sized view, the list is left empty.
     */
    public final void generateParticles() {
        this.particles.clear();
        if (this.effect == Precipitation.NONE || this.getWidth() <= 0 || this.getHeight() <= 0) {
            return;
        }
        // The reseed below makes the layout depend only on width, height and effect. For example,
        // 1080 x 1920 with ordinal 1 gives 1080*31 + 1920*17 + 101 = 66221.
        int count;
        ((Random) this.random).setSeed((long) this.getWidth() * 31L + (long) this.getHeight() * 17L + (long) this.effect.ordinal() * 101L);
        if (this.effect == Precipitation.RAIN) {
            count = 58;
        } else {
            count = 34;
        }
        ArrayList<Particle> destination = this.particles;
        for (int index = 0; index < count; ++index) {
            float x = ((Random) this.random).nextFloat() * (float) this.getWidth();
            float y = ((Random) this.random).nextFloat() * (float) this.getHeight();
            float speed;
            if (this.effect == Precipitation.RAIN) {
                // Rain speeds fall in 0.5 to 0.86, other effects in 0.25 to 0.70. onDraw
                // multiplies the speed by the travel distance per loop.
                speed = 0.5f + (float) ((Random) this.random).nextFloat() * 0.36f;
            } else {
                speed = 0.25f + (float) ((Random) this.random).nextFloat() * 0.45f;
            }
            float drift;
            if (this.effect == Precipitation.RAIN) {
                // Drift is the sideways sway amplitude in px for flakes (1.8 to 4.4 dp) and the
                // stroke width for rain streaks.
                drift = this.dpToPx(0.9f + (float) ((Random) this.random).nextFloat() * 0.9f);
            } else {
                drift = this.dpToPx(1.8f + (float) ((Random) this.random).nextFloat() * 2.6f);
            }
            int alpha;
            if (this.effect == Precipitation.RAIN) {
                // nextInt(76) returns 0..75, so rain alpha is 72..147 and other alpha is 110..199
                // out of 255.
                alpha = 72 + ((Random) this.random).nextInt(76);
            } else {
                alpha = 110 + ((Random) this.random).nextInt(90);
            }
            // Random phase in 0 to 2π, so flakes sway out of step with each other.
            float phase = (float) ((Random) this.random).nextFloat() * 2.0f * (float) Math.PI;
            // 8 to 26 dp. Flakes use it as arm half-length.
            float size = this.dpToPx(8.0f + (float) ((Random) this.random).nextFloat() * 18.0f);
            destination.add(new Particle(x, y, speed, drift, alpha, phase, size));
        }
    }

    public final float dpToPx(float dp) {
        // Scales by the display density, e.g. 8 dp at density 2.75 is 22 px.
        return dp * this.getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the loop after a reattach, because onDetachedFromWindow cancelled it and cleared
        // the suspension flag.
        if (this.effect != Precipitation.NONE && !this.animationSuspended && !this.animator.isStarted()) {
            this.animator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        this.animator.cancel();
        this.animationSuspended = false;
        super.onDetachedFromWindow();
    }

    /**
     * Each particle's position is its start plus progress times travel times speed, wrapped with a
     * float modulo and shifted up so it enters from above the top edge.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.effect != Precipitation.NONE && !this.animationSuspended && this.getWidth() > 0 && this.getHeight() > 0) {
            switch (this.effect.ordinal()) {
                case 0:
                    break;
                case 1:
                    // Travel is the height plus 46 dp. Example at density 1 with height 1000:
                    // start y 900, speed 0.5 and progress 0.6 give 900 + 313.8 = 1213.8, then
                    // 1213.8 % 1046 = 167.8, minus 26 gives 141.8.
                    float travel1 = (float) this.getHeight() + this.dpToPx(46.0f);
                    this.paint.setStyle(Paint.Style.STROKE);
                    for (Particle particle : this.particles) {
                        float y1 = particle.getY() + this.progress * travel1 * particle.getSpeed();
                        float positionY1 = y1 % travel1 - this.dpToPx(26.0f);
                        float x1 = particle.getX() + this.progress * (float) this.getWidth() * 0.12f;
                        // Horizontal drift of 12% of the width per loop wraps over width plus 24
                        // dp, so streaks can leave one side and reappear at the other.
                        float positionX1 = x1 % ((float) this.getWidth() + this.dpToPx(24.0f)) - this.dpToPx(12.0f);
                        this.paint.setColor(Color.argb(particle.getAlpha(), 255, 255, 255));
                        this.paint.setStrokeWidth(particle.getDrift());
                        // Each streak is a segment 4 dp right and 10 dp down from its position.
                        canvas.drawLine(positionX1, positionY1, positionX1 + this.dpToPx(4.0f), positionY1 + this.dpToPx(10.0f), this.paint);
                    }
                    break;
                case 2:
                    float travel2 = (float) this.getHeight() + this.dpToPx(40.0f);
                    this.paint.setStyle(Paint.Style.STROKE);
                    for (Particle particle : this.particles) {
                        float y2 = particle.getY() + this.progress * travel2 * particle.getSpeed();
                        float positionY2 = y2 % travel2 - this.dpToPx(20.0f);
                        // The sine completes one full swing per loop, offset by the particle's
                        // phase.
                        float waveOffset = (float) Math.sin((float) (this.progress * 2.0f * Math.PI + particle.getPhase()));
                        float x2 = particle.getX() + waveOffset * particle.getDrift();
                        this.paint.setColor(Color.argb(particle.getAlpha(), 255, 255, 255));
                        this.paint.setStrokeWidth(this.dpToPx(1.0f));
                        float size = particle.getSize();
                        // Four strokes through the centre form the flake: horizontal, vertical and
                        // two diagonals shortened to 0.72 of the arm length.
                        canvas.drawLine(x2 - size, positionY2, x2 + size, positionY2, this.paint);
                        canvas.drawLine(x2, positionY2 - size, x2, positionY2 + size, this.paint);
                        float offset = size * 0.72f;
                        canvas.drawLine(x2 - offset, positionY2 - offset, x2 + offset, positionY2 + offset, this.paint);
                        canvas.drawLine(x2 - offset, positionY2 + offset, x2 + offset, positionY2 - offset, this.paint);
                    }
                    break;
                default:
                    ThrowHelper.noWhenBranchMatched();
                    return;
            }
        }
    }

    /**
     * The old particles were built for the previous dimensions, so the set is rebuilt to cover the
     * new area.
     */
    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.generateParticles();
    }

    public final void setAnimationSuspended(boolean suspended) {
        // Repeated calls with the same value do nothing.
        if (this.animationSuspended != suspended) {
            this.animationSuspended = suspended;
            this.invalidate();
            if (this.effect != Precipitation.NONE) {
                if (suspended) {
                    if (this.animator.isStarted() && !this.animator.isPaused()) {
                        this.animator.pause();
                    }
                } else if (this.isAttachedToWindow()) {
                    if (this.animator.isStarted() && this.animator.isPaused()) {
                        this.animator.resume();
                    } else if (!this.animator.isStarted()) {
                        this.animator.start();
                    }
                }
            }
        }
    }

    public final void setEffect(Precipitation effect) {
        if (this.effect != effect) {
            this.effect = effect;
            // Hiding the view for NONE means it takes no layout space.
            this.setVisibility(this.effect == Precipitation.NONE ? GONE : VISIBLE);
            this.generateParticles();
            if (this.effect == Precipitation.NONE) {
                // Switching to NONE clears the suspension, so a later effect can start the
                // animator right away.
                this.animationSuspended = false;
                this.animator.cancel();
                this.invalidate();
            } else if (this.isAttachedToWindow() && !this.animationSuspended && !this.animator.isStarted()) {
                this.animator.start();
            }
        }
    }
}
