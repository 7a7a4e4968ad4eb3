// Stand-in for the Leonids particle system's ParticleSystem (minified name b.i.a.f; Leonids is not on Maven
// Central): a burst of the given drawable drawn over the activity's content, built on app.particle.
package b.i.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import app.particle.Particle;
import app.particle.spawn.Placer;
import app.particle.spawn.RadialPlacer;
import app.particle.tick.TimedUpdater;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class f {
    /** The placers that set up each new particle. */
    public final ArrayList<Placer> m = new ArrayList<>();
    final Activity activity;
    final int max;
    final Drawable image;
    final long life;
    final ArrayList<Particle> particles = new ArrayList<>();
    final Random random = new Random();
    int emitted;

    /** Moves a particle t ms after its start: speed * t + acceleration * t * t from where it was emitted. */
    final TimedUpdater mover = new TimedUpdater() {
        @Override
        public void update(Particle p, long t) {
            p.x = p.startX + p.radialX * t + p.angledX * t * t;
            p.y = p.startY + p.radialY * t + p.angledY * t * t;
        }
    };

    /** At most max particles of the drawable, each living life ms. */
    public f(Activity activity, int max, int drawable, long life) {
        this.activity = activity;
        this.max = max;
        image = activity.getDrawable(drawable);
        this.life = life;
    }

    /** Speeds (px per ms) and directions (degrees) of the particles. */
    public void e(float speedMin, float speedMax, int angleMin, int angleMax) {
        m.add(new RadialPlacer(speedMin, speedMax, angleMin, angleMax));
    }

    /** Emits perSecond particles a second for ms milliseconds from the screen point (x, y). */
    public void b(int x, int y, final int perSecond, final int ms) {
        final ViewGroup parent = activity.findViewById(android.R.id.content);
        int[] at = new int[2];
        parent.getLocationOnScreen(at);
        final float x0 = x - at[0];
        final float y0 = y - at[1];
        final View view = new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                for (Particle p : particles) p.draw(canvas, image);
            }
        };
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) (ms + life));
        animator.setDuration(ms + life);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                int t = (Integer) a.getAnimatedValue();
                while (emitted < max && emitted < (long) perSecond * Math.min(t, ms) / 1000) {
                    Particle p = new Particle();
                    p.x = p.startX = x0;
                    p.y = p.startY = y0;
                    p.start = t;
                    for (Placer placer : m) placer.apply(p, random);
                    particles.add(p);
                    emitted++;
                }
                for (Iterator<Particle> i = particles.iterator(); i.hasNext(); ) {
                    Particle p = i.next();
                    if (t - p.start > life) i.remove();
                    else mover.update(p, t - p.start);
                }
                view.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                particles.clear();
                parent.removeView(view);
            }
        });
        animator.start();
    }
}
