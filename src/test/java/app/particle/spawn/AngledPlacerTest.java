/*
 * Checks that AngledPlacer keeps particle directions inside a sector that straddles 0 degrees.
 */
package app.particle.spawn;

import static org.junit.Assert.assertTrue;

import app.particle.Particle;

import java.util.Random;

import org.junit.Test;

public class AngledPlacerTest {
    /** A sector across 0 degrees, -30..30, accelerates every particle to the right. */
    @Test
    public void sectorAcrossZeroKeepsItsDirection() {
        AngledPlacer placer = new AngledPlacer(1f, 1f, -30, 30);
        Particle particle = new Particle();
        Random random = new Random(1);
        for (int i = 0; i < 50; i++) {
            placer.apply(particle, random);
            // 0.85 sits just below cos 30° ≈ 0.866, the x share of a unit vector at either edge of
            // the sector. The fixed seed makes the 50 draws repeatable.
            assertTrue(particle.angledX > 0.85f);
        }
    }
}
