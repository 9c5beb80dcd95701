// Stand-in for Fabric API's world render events.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public class WorldRenderEvents {
    public static final Event<Start> START = new Event<>();

    public interface Start {
        void onStart(WorldRenderContext context);
    }

    public interface WorldRenderContext {
    }
}
