/*
 * Places a particle at a random polar offset like AngledPlacer, but writes radialX and radialY and
 * uses the angle bounds exactly as given.
 */
package app.particle.spawn;

import app.util.StringUtils;
import app.particle.Particle;

import java.util.Random;

public class RadialPlacer implements Placer {
   public float radiusMax;
   public float radiusMin;
   public int angleMax;
   public int angleMin;

   public RadialPlacer(float min, float max, int angleMin, int angleMax) {
      this.radiusMax = max;
      this.radiusMin = min;
      this.angleMin = angleMin;
      this.angleMax = angleMax;
   }

   @Override
   public void apply(Particle particle, Random random) {
      // Requires angleMax >= angleMin, since nextInt throws IllegalArgumentException for a
      // negative bound; the maximum is never drawn, e.g. 0..360 yields 0 to 359.
      float angle = this.angleMin != this.angleMax 
              ? (float)(random.nextInt(this.angleMax - this.angleMin) + this.angleMin) 
              : (float)this.angleMin;
      angle = (float)((double)angle * Math.PI / 180.0D);
      float radius = StringUtils.lerp(this.radiusMax, this.radiusMin, random.nextFloat(), this.radiusMin);
      particle.radialX = (float)((double)radius * Math.cos((double)angle));
      particle.radialY = (float)((double)radius * Math.sin((double)angle));
   }
}
