/*
 * Contract for code that updates a particle given a time value.
 */
package app.particle.tick;

import app.particle.Particle;

public interface TimedUpdater {
   void update(Particle particle, long time);
}
