/*
 * Places a particle at a random polar offset, writing angledX and angledY. The constructor
 * normalises the angle bounds so that angleMin is non-negative and not above angleMax. apply then
 * picks a whole-degree angle in [angleMin, angleMax) and a radius from the radius bounds, and
 * converts them to Cartesian coordinates.
 */
package app.particle.spawn;

import app.util.StringUtils;
import app.particle.Particle;

import java.util.Random;

public class AngledPlacer implements Placer {
   public float radiusMax;
   public float radiusMin;
   public int angleMax;
   public int angleMin;

   public AngledPlacer(float min, float max, int angleMin, int angleMax) {
      this.radiusMax = max;
      this.radiusMin = min;
      this.angleMin = angleMin;
      this.angleMax = angleMax;

      // Lifts negative angles into the non-negative range, e.g. -90 becomes 270, so the ordering
      // below compares comparable values. The maximum moves with the minimum, so -30..30 becomes
      // 330..390 and keeps its sector.
      while(this.angleMin < 0) {
         this.angleMin += 360;
         this.angleMax += 360;
      }

      // Reached only when the minimum was already non-negative, e.g. 10 and -50 become 10 and 310.
      while(this.angleMax < 0) {
         this.angleMax += 360;
      }

      // Swapping keeps the nextInt bound positive, e.g. -30 and -100 become 330 and 260, then
      // 260..330.
      if (this.angleMin > this.angleMax) {
         int tmp = this.angleMin;
         this.angleMin = this.angleMax;
         this.angleMax = tmp;
      }

   }

   @Override
   public void apply(Particle particle, Random random) {
      float radius = StringUtils.lerp(this.radiusMax, this.radiusMin, random.nextFloat(), this.radiusMin);
      float angle;
      if (this.angleMax != this.angleMin) {
         // The upper bound is exclusive, e.g. 0..90 yields 0 to 89.
         angle = (float)(random.nextInt(this.angleMax - this.angleMin) + this.angleMin);
      } else {
         angle = (float)this.angleMin;
      }

      // Degrees to radians: 90 becomes π/2, giving x near 0 and y equal to the radius.
      angle = (float)((double)angle * Math.PI / 180.0D);
      particle.angledX = (float)((double)radius * Math.cos((double)angle));
      particle.angledY = (float)((double)radius * Math.sin((double)angle));
   }
}
