// Stand-in for Minecraft's entity render dispatcher.
package net.minecraft;

public class class_898 {
    public boolean shadows = true;

    public void method_3948(boolean shadows) {
        this.shadows = shadows;
    }
}
