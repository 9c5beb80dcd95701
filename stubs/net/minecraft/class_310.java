// Stand-in for the Minecraft client, under the intermediary names the mod uses.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_310 {
    private static class_310 instance;

    public Entity field_1724;
    public World field_1687;
    public Entity field_1719;
    public final Options field_1690;
    public final GameRenderer field_1773 = new GameRenderer();
    private final class_898 entityRenderDispatcher = new class_898();

    public class_310(int renderDistance) {
        field_1690 = new Options(new Option<>(renderDistance), new Option<>(class_4063.field_18164),
                new Option<>(class_4066.field_18197), new Option<>(true), new Option<>(true),
                new Option<>(class_5365.field_25428), new Option<>(1.0), new Option<>(1.0));
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public void loadWorld(Vec3d... positions) {
        field_1724 = new Entity(new Vec3d(0, 0, 0));
        field_1719 = field_1724;
        field_1687 = new World(Stream.concat(Stream.of(field_1724), Stream.of(positions).map(Entity::new)).toList());
    }

    /**
     * Runs the task at once on the calling thread, whereas Minecraft's client queues it for its
     * own thread.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    public void renderFrame() {
        // Passes a null context, while Fabric hands each START listener a real render context.
        WorldRenderEvents.START.listeners().forEach(listener -> listener.onStart(null));
    }

    public record Vec3d(double x, double y, double z) {
    }

    public record World(List<Entity> method_18112) {
    }

    public record Camera(Vec3d method_19326) {
    }

    public record Options(Option<Integer> method_42503, Option<class_4063> method_42528, Option<class_4066> method_42475,
            Option<Boolean> method_42435, Option<Boolean> method_42448, Option<class_5365> method_42534,
            Option<Double> method_42453, Option<Double> method_42454) {
    }

    public static class Option<T> {
        private T value;

        Option(T value) {
            this.value = value;
        }

        public T method_41753() {
            return value;
        }

        public void method_41748(T value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public static class Entity {
        private final Vec3d position;
        public boolean invisible;

        Entity(Vec3d position) {
            this.position = position;
        }

        public Vec3d method_19538() {
            return position;
        }

        public double method_5707(Vec3d other) {
            double dx = position.x - other.x, dy = position.y - other.y, dz = position.z - other.z;
            return dx * dx + dy * dy + dz * dz;
        }

        public boolean method_5767() {
            return invisible;
        }

        public void method_5648(boolean invisible) {
            this.invisible = invisible;
        }
    }

    public class GameRenderer {
        public Camera method_19418() {
            // Builds a new Camera from the camera entity on each call, whereas Minecraft returns
            // one reused Camera instance.
            return new Camera(field_1719.method_19538());
        }
    }
}
