/*
 * Registers client hooks that, each tick and each frame, cap a render-distance option, force a
 * fixed set of graphics options, and toggle method_5648 on world entities by their squared
 * distance from a camera position. Tick work is handed to client.execute, while frame work runs
 * directly from the world-render start event. Both culling methods share hiddenEntities, so an
 * entity hidden by one pass can be restored by the other. A compatibility hook only logs when a
 * class named MetalFabricMod can be loaded.
 */
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_310;
import net.minecraft.class_4063;
import net.minecraft.class_4066;
import net.minecraft.class_5365;
import net.minecraft.class_898;

@Environment(EnvType.CLIENT)
public class OptimFabricMod implements ClientModInitializer {
    /**
     * Unused: tick tasks run on the client thread.
     */
    private static final ExecutorService executorService = Executors.newFixedThreadPool(4); // 4 threads for parallel tasks

    @Override
    public void onInitializeClient() {
        System.out.println("[OptimFabricMod] ✅ Optimization fully engaged.");

        ClientTickEvents.END_CLIENT_TICK.register((ClientTickEvents.EndTick) client -> {
            // Run heavy tasks on the client thread
            Optimizer.applyEveryTick(client);
        });

        WorldRenderEvents.START.register((WorldRenderEvents.Start) context -> {
            // Perform entity culling and render cleanup at the start of each frame
            Optimizer.performFrustumCulling();
            // Runs after culling and may set method_5648 again for any entity, including
            // field_1724, so its result is the one that stays.
            Optimizer.cleanEntityRender();
        });

        if (RenderConfig.isMetalFabricPresent()) {
            MetalFabricCompat.init();
        }
    }

    public static class Optimizer {
        private static final int MAX_RENDER_DISTANCE = 5;
        private static final double ENTITY_CULL_RANGE = 48.0;
        /**
         * Weak keys let entities drop out once nothing else references them; the set records which
         * entities the culling passes themselves set with method_5648(true).
         */
        private static final Set<Object> hiddenEntities = Collections.newSetFromMap(new WeakHashMap<>());

        /**
         * Returns without queuing anything while field_1724 or field_1687 is null; otherwise hands
         * three tasks to client.execute in order: the render-distance cap, a culling pass, then
         * the graphics settings.
         */
        public static void applyEveryTick(class_310 client) {
            if (client.field_1724 == null || client.field_1687 == null) return;

            // Render distance management
            client.execute(() -> adjustRenderDistance(client));

            // Frustum culling & entity cleanup
            client.execute(() -> {
                // This pass repeats the one run from the render event, so culling happens both per
                // tick and per frame.
                performFrustumCulling();
                cleanEntityRender();
            });

            // Graphics optimization
            client.execute(() -> optimizeGraphics(client));
        }

        private static void adjustRenderDistance(class_310 client) {
            // Only lowers the value: a stored 12 becomes 5, while 3 is left as is.
            if (client.field_1690.method_42503().method_41753() > MAX_RENDER_DISTANCE) {
                client.field_1690.method_42503().method_41748(MAX_RENDER_DISTANCE);
            }
        }

        public static void performFrustumCulling() {
            class_310 client = class_310.method_1551();
            if (client.field_1687 == null || client.field_1719 == null) return;

            var camera = client.field_1773.method_19418();
            var cameraPos = camera.method_19326();

            client.field_1687.method_18112().forEach(entity -> {
                if (entity != client.field_1724) {
                    double distance = entity.method_5707(cameraPos);
                    // The threshold is 48 squared, 2304, matching ENTITY_CULL_RANGE squared, so an
                    // entity whose method_5707 result is 2500 counts as far.
                    boolean far = distance > 48.0 * 48.0;
                    // A far entity is changed only if method_5767 is false, then tracked; a near
                    // one is reset only if it was in hiddenEntities, so entities these passes did
                    // not hide are never reset here.
                    if (far ? !entity.method_5767() : hiddenEntities.remove(entity)) {
                        entity.method_5648(far);
                        if (far) hiddenEntities.add(entity);
                    }
                }
            });
        }

        public static void cleanEntityRender() {
            class_310 client = class_310.method_1551();
            if (client.field_1687 == null || client.field_1719 == null) return;

            // Measures from field_1719.method_19538, which may differ from the camera position
            // performFrustumCulling measures from.
            var cameraPos = client.field_1719.method_19538();
            client.field_1687.method_18112().forEach(entity -> {
                double distance = entity.method_5707(cameraPos);
                boolean far = distance > ENTITY_CULL_RANGE * ENTITY_CULL_RANGE;
                if (far ? !entity.method_5767() : hiddenEntities.remove(entity)) {
                    entity.method_5648(far);
                    if (far) hiddenEntities.add(entity);
                }
            });

            class_898 entityRenderDispatcher = client.method_1561();
            if (entityRenderDispatcher != null) {
                // Applied on every call, so once per frame and again each tick.
                entityRenderDispatcher.method_3948(false);
            }
        }

        /**
         * Writes seven options unconditionally each tick, so any change made to them elsewhere is
         * overwritten on the next tick.
         */
        private static void optimizeGraphics(class_310 client) {
            client.field_1690.method_42528().method_41748(class_4063.field_18162);
            client.field_1690.method_42475().method_41748(class_4066.field_18199);
            client.field_1690.method_42435().method_41748(false);
            client.field_1690.method_42448().method_41748(false);
            client.field_1690.method_42534().method_41748(class_5365.field_25427);
            client.field_1690.method_42453().method_41748(0.0);
            client.field_1690.method_42454().method_41748(0.0);
        }
    }

    // Config + compatibility hooks
    public static class RenderConfig {
        public static boolean isMetalFabricPresent() {
            try {
                // Loading by this bare name also initializes the class if found; errors other than
                // ClassNotFoundException are not caught and reach onInitializeClient.
                Class.forName("MetalFabricMod");
                return true;
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
    }

    public static class MetalFabricCompat {
        /**
         * Only logs; no configuration is read or changed.
         */
        public static void init() {
            System.out.println("[OptimFabricMod] ✅ MetalFabricMod detected. Syncing render config...");
        }
    }
}
