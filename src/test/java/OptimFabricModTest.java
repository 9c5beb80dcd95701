/*
 * Exercises the mod's hooks against the stub client. @BeforeClass registers the mod once, in
 * static event lists, so every client built later fires its listeners on tick() and renderFrame().
 * tickWithWorld builds a client, loads a world holding only the player, ticks once, checks that
 * shadows are off and returns the options for further asserts.
 */
import static org.junit.Assert.*;

import net.minecraft.class_310;
import net.minecraft.class_4063;
import net.minecraft.class_4066;
import net.minecraft.class_5365;
import org.junit.BeforeClass;
import org.junit.Test;

public class OptimFabricModTest {
    @BeforeClass
    public static void start() {
        new OptimFabricMod().onInitializeClient();
    }

    private static class_310.Options tickWithWorld(int renderDistance) {
        class_310 client = new class_310(renderDistance);
        client.loadWorld();
        client.tick();
        assertFalse(client.method_1561().shadows);
        return client.field_1690;
    }

    @Test
    public void tickCapsRenderDistanceAndForcesGraphics() {
        var options = tickWithWorld(12);
        assertEquals(class_4063.field_18162, options.method_42528().method_41753());
        assertEquals(class_4066.field_18199, options.method_42475().method_41753());
        assertFalse(options.method_42435().method_41753() || options.method_42448().method_41753());
        assertEquals(class_5365.field_25427, options.method_42534().method_41753());
        assertEquals(0.0, options.method_42453().method_41753() + options.method_42454().method_41753(), 0);
        assertEquals(5, (int) options.method_42503().method_41753());

        // A distance of 3 is already below 5 and is kept, so the tick lowers large distances
        // rather than setting a fixed one.
        assertEquals(3, (int) tickWithWorld(3).method_42503().method_41753());

        // With no world loaded, the tick leaves render distance and shadows at their starting
        // values.
        class_310 noWorld = new class_310(12);
        noWorld.tick();
        assertEquals(12, (int) noWorld.field_1690.method_42503().method_41753());
        assertTrue(noWorld.method_1561().shadows);
    }

    @Test
    public void frameHidesFarEntitiesAndTurnsShadowsOff() {
        class_310 client = new class_310(12);
        // The entities are the player at the origin (index 0), then three at squared distances
        // 2209, 2401 and 1 from the camera.
        client.loadWorld(new class_310.Vec3d(47, 0, 0), new class_310.Vec3d(0, 0, 49), new class_310.Vec3d(1, 0, 0));
        var entities = client.field_1687.method_18112();
        // Pre-hiding the nearby entity checks that a frame never makes an already invisible entity
        // visible again.
        entities.get(3).invisible = true;
        client.renderFrame();
        assertFalse(entities.get(1).invisible);
        assertTrue(entities.get(2).invisible && entities.get(3).invisible);
        assertFalse(client.method_1561().shadows);
    }

    @Test
    public void compatModIsDetectedWhenItsClassLoads() {
        assertTrue(OptimFabricMod.RenderConfig.isMetalFabricPresent());
    }
}
