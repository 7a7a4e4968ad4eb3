/*
 * Contract for placers that set a particle's fields from a supplied Random.
 */
package app.particle.spawn;

import app.particle.Particle;

import java.util.Random;

public interface Placer {
   void apply(Particle particle, Random random);
}
