/*
 * Command-line driver: builds a client whose render distance is the first argument, and loads a
 * world only when more arguments give entity positions. It then initializes the mod, runs one tick
 * and one frame, and prints the options, each entity's visibility and the shadow state.
 */
import java.util.Arrays;

import net.minecraft.class_310;

public class ExampleClient {
    public static void main(String[] args) {
        class_310 client = new class_310(Integer.parseInt(args[0]));
        if (args.length > 1) {
            client.loadWorld(Arrays.stream(args, 1, args.length).map(arg -> {
                // Each argument must be three comma-separated numbers such as "47,0,0"; fewer
                // throw, and any extra are ignored.
                double[] xyz = Arrays.stream(arg.split(",")).mapToDouble(Double::parseDouble).toArray();
                return new class_310.Vec3d(xyz[0], xyz[1], xyz[2]);
            }).toArray(class_310.Vec3d[]::new));
        }
        new OptimFabricMod().onInitializeClient();
        client.tick();
        client.renderFrame();

        System.out.println(client.field_1690);
        if (client.field_1687 != null) {
            client.field_1687.method_18112().forEach(entity ->
                    System.out.println(entity.method_19538() + (entity.invisible ? " hidden" : " shown")));
        }
        System.out.println("entity shadows: " + (client.method_1561().shadows ? "on" : "off"));
        System.exit(0);
    }
}
