/*
 * Gives each particle a random scalar value, computed by StringUtils.lerp from the configured
 * range and a float in [0, 1).
 */
package app.particle.spawn;

import app.util.StringUtils;
import app.particle.Particle;

import java.util.Random;

public class ValuePlacer implements Placer {
   public float rangeMax;
   public float rangeMin;

   public ValuePlacer(float min, float max) {
      this.rangeMax = max;
      this.rangeMin = min;
   }

   @Override
   public void apply(Particle particle, Random random) {
      particle.value = StringUtils.lerp(this.rangeMax, this.rangeMin, random.nextFloat(), this.rangeMin);
   }
}
